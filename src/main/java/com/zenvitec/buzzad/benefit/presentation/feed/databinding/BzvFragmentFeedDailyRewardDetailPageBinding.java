/*
 * Holds the daily reward detail page layout: title and description, a banner view, a notice panel
 * with its own back button and list, a stamp list container, and a tooltip button with its
 * message. Both inflate methods end in bind, which uses the root itself as the background and then
 * looks up the eleven children by ID in a fixed order. The first missing child aborts the bind
 * with a NullPointerException naming its resource. A returned binding therefore has all twelve
 * view fields non-null and final.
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
import com.zenvitec.buzzbanner.BuzzBannerView;

public final class BzvFragmentFeedDailyRewardDetailPageBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as background.
   */
  private final ConstraintLayout rootView;

  /**
   * Filled from the root with no findViewById call, so it can never be the cause of a missing-view
   * error.
   */
  public final ConstraintLayout background;

  public final BuzzBannerView buzzBannerView;

  public final ImageView closeButton;

  public final TextView description;

  public final ImageView noticeBackButton;

  public final LinearLayout noticeButton;

  public final LinearLayout noticeLayout;

  public final LinearLayout noticeList;

  public final LinearLayout stampListLayout;

  public final TextView title;

  public final ImageView tooltipButton;

  public final TextView tooltipMessage;

  private BzvFragmentFeedDailyRewardDetailPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull BuzzBannerView buzzBannerView,
      @NonNull ImageView closeButton, @NonNull TextView description,
      @NonNull ImageView noticeBackButton, @NonNull LinearLayout noticeButton,
      @NonNull LinearLayout noticeLayout, @NonNull LinearLayout noticeList,
      @NonNull LinearLayout stampListLayout, @NonNull TextView title,
      @NonNull ImageView tooltipButton, @NonNull TextView tooltipMessage) {
    this.rootView = rootView;
    this.background = background;
    this.buzzBannerView = buzzBannerView;
    this.closeButton = closeButton;
    this.description = description;
    this.noticeBackButton = noticeBackButton;
    this.noticeButton = noticeButton;
    this.noticeLayout = noticeLayout;
    this.noticeList = noticeList;
    this.stampListLayout = stampListLayout;
    this.title = title;
    this.tooltipButton = tooltipButton;
    this.tooltipMessage = tooltipMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by this method, not by the inflater, so parent only shapes layout params
   * unless attachToParent is true. In that case parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bzv_fragment_feed_daily_reward_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvFragmentFeedDailyRewardDetailPageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view message.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // The order runs buzzBannerView, closeButton, description, the three notice views,
      // stampListLayout, title, tooltipButton, tooltipMessage. With both noticeList and
      // tooltipMessage absent, only noticeList is reported.
      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = rootView.findViewById(id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.noticeBackButton;
      ImageView noticeBackButton = rootView.findViewById(id);
      if (noticeBackButton == null) {
        break missingId;
      }

      id = R.id.noticeButton;
      LinearLayout noticeButton = rootView.findViewById(id);
      if (noticeButton == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      LinearLayout noticeLayout = rootView.findViewById(id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.noticeList;
      LinearLayout noticeList = rootView.findViewById(id);
      if (noticeList == null) {
        break missingId;
      }

      id = R.id.stampListLayout;
      LinearLayout stampListLayout = rootView.findViewById(id);
      if (stampListLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tooltipButton;
      ImageView tooltipButton = rootView.findViewById(id);
      if (tooltipButton == null) {
        break missingId;
      }

      id = R.id.tooltipMessage;
      TextView tooltipMessage = rootView.findViewById(id);
      if (tooltipMessage == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through background, as a field, so the binding
      // refers to one view under two names.
      return new BzvFragmentFeedDailyRewardDetailPageBinding((ConstraintLayout) rootView, background,
          buzzBannerView, closeButton, description, noticeBackButton, noticeButton, noticeLayout,
          noticeList, stampListLayout, title, tooltipButton, tooltipMessage);
    }
    // Reached only from a break, with id set to the lookup that returned null just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
