/*
 * Holds typed references to the views of the bz_view_cta layout: a LinearLayout root with a reward
 * image, a padding view and two text views. inflate creates the layout and passes it to bind,
 * which looks up each child by ID and throws if any is absent.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.media.ParticipatableImageView;

public final class BzViewCtaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ParticipatableImageView imageReward;

  public final View rewardPadding;

  public final TextView textCta;

  public final TextView textReward;

  private BzViewCtaBinding(LinearLayout rootView, ParticipatableImageView imageReward,
      View rewardPadding, TextView textCta, TextView textReward) {
    this.rootView = rootView;
    this.imageReward = imageReward;
    this.rewardPadding = rewardPadding;
    this.textCta = textCta;
    this.textReward = textReward;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  public static BzViewCtaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzViewCtaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and attaching is done separately by addView,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bz_view_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzViewCtaBinding bind(View rootView) {
    int id;
    // id always holds the ID of the view looked up last, so on a break it names the first missing
    // view; lookups run in field order.
    missingId: {
      id = R.id.imageReward;
      ParticipatableImageView imageReward = rootView.findViewById(id);
      if (imageReward == null) {
        break missingId;
      }

      id = R.id.rewardPadding;
      View rewardPadding = rootView.findViewById(id);
      if (rewardPadding == null) {
        break missingId;
      }

      id = R.id.textCta;
      TextView textCta = rootView.findViewById(id);
      if (textCta == null) {
        break missingId;
      }

      id = R.id.textReward;
      TextView textReward = rootView.findViewById(id);
      if (textReward == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new BzViewCtaBinding((LinearLayout) rootView, imageReward, rewardPadding, textCta,
          textReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
