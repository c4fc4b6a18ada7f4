/*
 * Holds one stamp item layout: a gift icon, a point label, a background view and a tomorrow bubble
 * under a ConstraintLayout root. inflate creates the layout and, if asked, adds it to a parent,
 * then hands the root to bind. bind looks up the four children by ID in a fixed order and throws
 * on the first that is absent. A returned binding always has all four child fields set.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzvFragmentFeedDailyRewardDetailPageStampItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView giftIcon;

  public final TextView pointText;

  /**
   * Typed as plain View, so any view class placed under this ID is accepted without a cast error.
   */
  public final View stampBackground;

  public final LinearLayout tomorrowBubble;

  private BzvFragmentFeedDailyRewardDetailPageStampItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftIcon, @NonNull TextView pointText, @NonNull View stampBackground,
      @NonNull LinearLayout tomorrowBubble) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.pointText = pointText;
    this.stampBackground = stampBackground;
    this.tomorrowBubble = tomorrowBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageStampItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. This method adds the root afterwards when attachToParent is true,
   * so that flag must not be combined with a null parent.
   */
  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageStampItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_stamp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageStampItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose ID is then reported.
    int id;
    // Checks run giftIcon, pointText, stampBackground, tomorrowBubble. Missing both pointText and
    // tomorrowBubble reports pointText.
    missingId: {
      id = R.id.giftIcon;
      ImageView giftIcon = rootView.findViewById(id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.pointText;
      TextView pointText = rootView.findViewById(id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.stampBackground;
      View stampBackground = rootView.findViewById(id);
      if (stampBackground == null) {
        break missingId;
      }

      id = R.id.tomorrowBubble;
      LinearLayout tomorrowBubble = rootView.findViewById(id);
      if (tomorrowBubble == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes all lookups
      // and then throws ClassCastException.
      return new BzvFragmentFeedDailyRewardDetailPageStampItemBinding((ConstraintLayout) rootView,
          giftIcon, pointText, stampBackground, tomorrowBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
