/*
 * Holds one notice item layout, a LinearLayout root containing a single text view. Each notice is
 * expected to get its own instance through inflate or bind. bind finds the text view by ID and
 * either builds the binding or throws NullPointerException naming the missing resource, so the
 * text field is never null on a returned binding.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView noticeItemText;

  private BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeItemText) {
    this.rootView = rootView;
    this.noticeItemText = noticeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params to the inflater, and the root is added to it only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.noticeItemText;
      TextView noticeItemText = rootView.findViewById(id);
      if (noticeItemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the text
      // lookup has already succeeded.
      return new BzvFragmentFeedDailyRewardDetailPageNoticeItemBinding((LinearLayout) rootView,
          noticeItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
