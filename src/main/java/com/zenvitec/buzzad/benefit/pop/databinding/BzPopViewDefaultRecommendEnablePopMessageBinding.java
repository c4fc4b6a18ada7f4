/*
 * Holds typed references to a layout whose root is a LinearLayout containing one icon ImageView.
 * inflate builds the tree and calls bind. bind finds the icon by id and reuses the root as
 * itemKeepIcon, throwing a NullPointerException if the icon is absent.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

@SuppressWarnings("all")
public final class BzPopViewDefaultRecommendEnablePopMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This uses the same id name, R.id.imageCustomPreviewMessageIcon, as the preview-message
   * binding, so the two layouts share that id for their icon.
   */
  @NonNull
  public final ImageView imageCustomPreviewMessageIcon;

  /**
   * Refers to the root LinearLayout itself; the same object is returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemKeepIcon;

  private BzPopViewDefaultRecommendEnablePopMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCustomPreviewMessageIcon, @NonNull LinearLayout itemKeepIcon) {
    this.rootView = rootView;
    this.imageCustomPreviewMessageIcon = imageCustomPreviewMessageIcon;
    this.itemKeepIcon = itemKeepIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzPopViewDefaultRecommendEnablePopMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzPopViewDefaultRecommendEnablePopMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_pop_view_default_recommend_enable_pop_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzPopViewDefaultRecommendEnablePopMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageCustomPreviewMessageIcon;
      ImageView imageCustomPreviewMessageIcon = rootView.findViewById(id);
      if (imageCustomPreviewMessageIcon == null) {
        break missingId;
      }

      // No lookup is made, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than the NullPointerException below.
      LinearLayout itemKeepIcon = (LinearLayout) rootView;

      return new BzPopViewDefaultRecommendEnablePopMessageBinding((LinearLayout) rootView,
          imageCustomPreviewMessageIcon, itemKeepIcon);
    }
    // Only R.id.imageCustomPreviewMessageIcon can reach this line, since it is the single id
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
