/*
 * Binds R.layout.avtcb_ly_random_reward_view_activity to a final object with fourteen typed,
 * non-null view fields. These are a header, two images, several linear and frame containers, a
 * loader, a circular progress view, two text views and a scrolling web view. The inflate overloads
 * create the tree and forward its root to bind. Callers with an existing tree may call bind
 * themselves. bind checks each id in a fixed sequence and constructs the binding only after all
 * fourteen are present. Otherwise it throws, naming the first missing one. Apart from those
 * references the object holds no state, so it is valid as long as the tree it points into.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView;
import com.zenrovel.sdk.cashbutton.core.widget.circleprogress.CircleProgressView;

public final class AvtcbLyRandomRewardViewActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderSmallView avtCpRrvaHeader;

  @NonNull
  public final ImageView avtCpRrvaIvBubbleClose;

  @NonNull
  public final ImageView avtCpRrvaIvRewardCashIcon;

  @NonNull
  public final LinearLayout avtCpRrvaLyBubbleTips;

  /**
   * Declared as LinearLayout, so the layout must use that type for this id or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout avtCpRrvaLyHeaderContainer;

  @NonNull
  public final FrameLayout avtCpRrvaLyHeaderProgressContainer;

  @NonNull
  public final LinearLayout avtCpRrvaLyRewardCashInfo;

  @NonNull
  public final FrameLayout avtCpRrvaLyRewardProgress;

  @NonNull
  public final FrameLayout avtCpRrvaLyRewardProgressAnimationGroup;

  @NonNull
  public final ProgressBar avtCpRrvaProgressLoader;

  @NonNull
  public final CircleProgressView avtCpRrvaRewardProgress;

  @NonNull
  public final TextView avtCpRrvaTvRewardCashText;

  @NonNull
  public final TextView avtCpRrvaTvRewardTimeText;

  @NonNull
  public final ScrollWebView avtCpRrvaWvView;

  /**
   * Private, so every instance comes from bind, after each argument has been null-checked there.
   */
  private AvtcbLyRandomRewardViewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderSmallView avtCpRrvaHeader, @NonNull ImageView avtCpRrvaIvBubbleClose,
      @NonNull ImageView avtCpRrvaIvRewardCashIcon, @NonNull LinearLayout avtCpRrvaLyBubbleTips,
      @NonNull LinearLayout avtCpRrvaLyHeaderContainer,
      @NonNull FrameLayout avtCpRrvaLyHeaderProgressContainer,
      @NonNull LinearLayout avtCpRrvaLyRewardCashInfo,
      @NonNull FrameLayout avtCpRrvaLyRewardProgress,
      @NonNull FrameLayout avtCpRrvaLyRewardProgressAnimationGroup,
      @NonNull ProgressBar avtCpRrvaProgressLoader,
      @NonNull CircleProgressView avtCpRrvaRewardProgress,
      @NonNull TextView avtCpRrvaTvRewardCashText, @NonNull TextView avtCpRrvaTvRewardTimeText,
      @NonNull ScrollWebView avtCpRrvaWvView) {
    this.rootView = rootView;
    this.avtCpRrvaHeader = avtCpRrvaHeader;
    this.avtCpRrvaIvBubbleClose = avtCpRrvaIvBubbleClose;
    this.avtCpRrvaIvRewardCashIcon = avtCpRrvaIvRewardCashIcon;
    this.avtCpRrvaLyBubbleTips = avtCpRrvaLyBubbleTips;
    this.avtCpRrvaLyHeaderContainer = avtCpRrvaLyHeaderContainer;
    this.avtCpRrvaLyHeaderProgressContainer = avtCpRrvaLyHeaderProgressContainer;
    this.avtCpRrvaLyRewardCashInfo = avtCpRrvaLyRewardCashInfo;
    this.avtCpRrvaLyRewardProgress = avtCpRrvaLyRewardProgress;
    this.avtCpRrvaLyRewardProgressAnimationGroup = avtCpRrvaLyRewardProgressAnimationGroup;
    this.avtCpRrvaProgressLoader = avtCpRrvaProgressLoader;
    this.avtCpRrvaRewardProgress = avtCpRrvaRewardProgress;
    this.avtCpRrvaTvRewardCashText = avtCpRrvaTvRewardCashText;
    this.avtCpRrvaTvRewardTimeText = avtCpRrvaTvRewardTimeText;
    this.avtCpRrvaWvView = avtCpRrvaWvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyRandomRewardViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams; the container
    // that adds the root later sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyRandomRewardViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens through addView below, and
    // parent then must be non-null. The parent here only lets the inflater build layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.avtcb_ly_random_reward_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyRandomRewardViewActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error path below.
    int id;
    // Each findChildViewById call searches the descendants of rootView's children, not rootView
    // itself. The block is left at the first null result, so later lookups are skipped.
    missingId: {
      id = R.id.avt_cp_rrva_header;
      // The generic lookup casts to the declared type; if the layout holds a different view type
      // under this id, ClassCastException is thrown here instead of the missing-view error.
      HeaderSmallView avtCpRrvaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_iv_bubble_close;
      ImageView avtCpRrvaIvBubbleClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaIvBubbleClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_iv_reward_cash_icon;
      ImageView avtCpRrvaIvRewardCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaIvRewardCashIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_ly_bubble_tips;
      LinearLayout avtCpRrvaLyBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaLyBubbleTips == null) {
        break missingId;
      }

      // The lookup type must match the field type LinearLayout declared for this container; a
      // mismatch fails at this assignment.
      id = R.id.avt_cp_rrva_ly_header_container;
      LinearLayout avtCpRrvaLyHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaLyHeaderContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_ly_header_progress_container;
      FrameLayout avtCpRrvaLyHeaderProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaLyHeaderProgressContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_ly_reward_cash_info;
      LinearLayout avtCpRrvaLyRewardCashInfo = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaLyRewardCashInfo == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_ly_reward_progress;
      FrameLayout avtCpRrvaLyRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaLyRewardProgress == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_ly_reward_progress_animation_group;
      FrameLayout avtCpRrvaLyRewardProgressAnimationGroup = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaLyRewardProgressAnimationGroup == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_progress_loader;
      ProgressBar avtCpRrvaProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaProgressLoader == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_reward_progress;
      CircleProgressView avtCpRrvaRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaRewardProgress == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_tv_reward_cash_text;
      TextView avtCpRrvaTvRewardCashText = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaTvRewardCashText == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_tv_reward_time_text;
      TextView avtCpRrvaTvRewardTimeText = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaTvRewardTimeText == null) {
        break missingId;
      }

      id = R.id.avt_cp_rrva_wv_view;
      ScrollWebView avtCpRrvaWvView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRrvaWvView == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups have returned non-null values. The cast requires a
      // RelativeLayout root, otherwise ClassCastException is thrown.
      return new AvtcbLyRandomRewardViewActivityBinding((RelativeLayout) rootView, avtCpRrvaHeader,
          avtCpRrvaIvBubbleClose, avtCpRrvaIvRewardCashIcon, avtCpRrvaLyBubbleTips,
          avtCpRrvaLyHeaderContainer, avtCpRrvaLyHeaderProgressContainer,
          avtCpRrvaLyRewardCashInfo, avtCpRrvaLyRewardProgress,
          avtCpRrvaLyRewardProgressAnimationGroup, avtCpRrvaProgressLoader, avtCpRrvaRewardProgress,
          avtCpRrvaTvRewardCashText, avtCpRrvaTvRewardTimeText, avtCpRrvaWvView);
    }
    // id keeps the value set just before the failing lookup. For example, with the header and both
    // images present but the bubble-tip container absent, the message names that container's id,
    // and the remaining ten ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
