/*
 * Holds typed references to the views of the bz_fragment_feed layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up eleven child ids under that root, casts each result to its declared widget
 * type and passes them all to the private constructor. A missing id stops the lookups at that
 * point and throws a NullPointerException that names the resource. A view of the wrong class
 * throws ClassCastException from its cast, and the finished object only stores references.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardCtaButtonView;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButton;
import com.zenvitec.buzzad.benefit.presentation.feed.tab.FeedViewPager;
import com.zenvitec.buzzbanner.BuzzBannerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class BzFragmentFeedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, whose return type
   * narrows ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuzzBannerView buzzBannerView;

  @NonNull
  public final DailyRewardCtaButtonView dailyRewardCtaButtonView;

  @NonNull
  public final AppBarLayout feedAppBarLayout;

  @NonNull
  public final CoordinatorLayout feedCoordinatorLayout;

  @NonNull
  public final RelativeLayout feedFirstHeaderLayout;

  @NonNull
  public final FrameLayout feedNotificationLayout;

  @NonNull
  public final RelativeLayout feedSecondHeaderLayout;

  @NonNull
  public final TabLayout feedTabLayout;

  @NonNull
  public final FeedViewPager feedViewPager;

  @NonNull
  public final OptInAndShowPopButton optInAndShowPopButton;

  @NonNull
  public final View paddingView;

  /**
   * Private, so bind is the only way to build an instance, which means every field was found in
   * the same tree; the constructor stores the references and does no checks of its own.
   */
  private BzFragmentFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzBannerView buzzBannerView,
      @NonNull DailyRewardCtaButtonView dailyRewardCtaButtonView,
      @NonNull AppBarLayout feedAppBarLayout, @NonNull CoordinatorLayout feedCoordinatorLayout,
      @NonNull RelativeLayout feedFirstHeaderLayout,
      @NonNull FrameLayout feedNotificationLayout,
      @NonNull RelativeLayout feedSecondHeaderLayout, @NonNull TabLayout feedTabLayout,
      @NonNull FeedViewPager feedViewPager, @NonNull OptInAndShowPopButton optInAndShowPopButton,
      @NonNull View paddingView) {
    this.rootView = rootView;
    this.buzzBannerView = buzzBannerView;
    this.dailyRewardCtaButtonView = dailyRewardCtaButtonView;
    this.feedAppBarLayout = feedAppBarLayout;
    this.feedCoordinatorLayout = feedCoordinatorLayout;
    this.feedFirstHeaderLayout = feedFirstHeaderLayout;
    this.feedNotificationLayout = feedNotificationLayout;
    this.feedSecondHeaderLayout = feedSecondHeaderLayout;
    this.feedTabLayout = feedTabLayout;
    this.feedViewPager = feedViewPager;
    this.optInAndShowPopButton = optInAndShowPopButton;
    this.paddingView = paddingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build params
   * from, and nothing is attached.
   */
  @NonNull
  public static BzFragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching is always false here because
    // inflate with attach set to true would return the parent instead of the layout's own root, so
    // bind would get the wrong view; attaching is done separately below instead.
    View root = inflater.inflate(R.layout.bz_fragment_feed, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentFeedBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was absent.
    int id;
    // Each null lookup breaks out of this labeled block; the block ends in a return, so the code
    // after it runs only for a missing view.
    missingId: {
      // findViewById searches the root and its descendants and returns the first match. Lookups
      // run in this fixed order, so if several views are missing, only the earliest one here is
      // reported.
      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = (BuzzBannerView) rootView.findViewById(id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.dailyRewardCtaButtonView;
      DailyRewardCtaButtonView dailyRewardCtaButtonView = (DailyRewardCtaButtonView) rootView.findViewById(id);
      if (dailyRewardCtaButtonView == null) {
        break missingId;
      }

      id = R.id.feedAppBarLayout;
      AppBarLayout feedAppBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (feedAppBarLayout == null) {
        break missingId;
      }

      id = R.id.feedCoordinatorLayout;
      CoordinatorLayout feedCoordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (feedCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.feedFirstHeaderLayout;
      RelativeLayout feedFirstHeaderLayout = (RelativeLayout) rootView.findViewById(id);
      if (feedFirstHeaderLayout == null) {
        break missingId;
      }

      id = R.id.feedNotificationLayout;
      FrameLayout feedNotificationLayout = (FrameLayout) rootView.findViewById(id);
      if (feedNotificationLayout == null) {
        break missingId;
      }

      id = R.id.feedSecondHeaderLayout;
      RelativeLayout feedSecondHeaderLayout = (RelativeLayout) rootView.findViewById(id);
      if (feedSecondHeaderLayout == null) {
        break missingId;
      }

      id = R.id.feedTabLayout;
      TabLayout feedTabLayout = (TabLayout) rootView.findViewById(id);
      if (feedTabLayout == null) {
        break missingId;
      }

      id = R.id.feedViewPager;
      FeedViewPager feedViewPager = (FeedViewPager) rootView.findViewById(id);
      if (feedViewPager == null) {
        break missingId;
      }

      id = R.id.optInAndShowPopButton;
      OptInAndShowPopButton optInAndShowPopButton = (OptInAndShowPopButton) rootView.findViewById(id);
      if (optInAndShowPopButton == null) {
        break missingId;
      }

      id = R.id.paddingView;
      // paddingView is kept as a plain View, so a widget of any class with this id is accepted
      // without a cast.
      View paddingView = rootView.findViewById(id);
      if (paddingView == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-id error.
      return new BzFragmentFeedBinding((ConstraintLayout) rootView, buzzBannerView,
          dailyRewardCtaButtonView, feedAppBarLayout, feedCoordinatorLayout, feedFirstHeaderLayout,
          feedNotificationLayout, feedSecondHeaderLayout, feedTabLayout, feedViewPager,
          optInAndShowPopButton, paddingView);
    }
    // Turns the numeric id into its resource name for the message. For example, if only
    // feedTabLayout is absent, id still equals R.id.feedTabLayout, and the message ends with that
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
