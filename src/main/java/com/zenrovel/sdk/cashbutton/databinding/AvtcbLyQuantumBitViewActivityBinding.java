/*
 * Wraps the layout R.layout.avtcb_ly_quantum_bit_view_activity in a binding with twelve typed,
 * non-null view fields. The fields cover a header, a close image, bubble-tip and progress
 * containers, a loader, a circular progress view, two text views and a scrolling web view. Control
 * always ends in bind, whether it starts in an inflate overload or in a caller that already holds
 * the inflated tree. bind resolves the ids one by one in a fixed order and either returns a fully
 * populated binding or throws naming the first id it could not find. The binding keeps only these
 * references and no other state.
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

public final class AvtcbLyQuantumBitViewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderSmallView avtCpQbvHeader;

  @NonNull
  public final ImageView avtCpQbvIvPageClose;

  @NonNull
  public final LinearLayout avtCpQbvLyBubbleTips;

  @NonNull
  public final RelativeLayout avtCpQbvLyHeaderContainer;

  @NonNull
  public final FrameLayout avtCpQbvLyHeaderProgressContainer;

  @NonNull
  public final FrameLayout avtCpQbvLyRewardProgress;

  @NonNull
  public final FrameLayout avtCpQbvLyRewardProgressAnimationGroup;

  @NonNull
  public final ProgressBar avtCpQbvProgressLoader;

  @NonNull
  public final CircleProgressView avtCpQbvRewardProgress;

  @NonNull
  public final TextView avtCpQbvTvBubble;

  @NonNull
  public final TextView avtCpQbvTvRewardTimeText;

  @NonNull
  public final ScrollWebView avtCpQbvWvView;

  private AvtcbLyQuantumBitViewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderSmallView avtCpQbvHeader, @NonNull ImageView avtCpQbvIvPageClose,
      @NonNull LinearLayout avtCpQbvLyBubbleTips,
      @NonNull RelativeLayout avtCpQbvLyHeaderContainer,
      @NonNull FrameLayout avtCpQbvLyHeaderProgressContainer,
      @NonNull FrameLayout avtCpQbvLyRewardProgress,
      @NonNull FrameLayout avtCpQbvLyRewardProgressAnimationGroup,
      @NonNull ProgressBar avtCpQbvProgressLoader,
      @NonNull CircleProgressView avtCpQbvRewardProgress, @NonNull TextView avtCpQbvTvBubble,
      @NonNull TextView avtCpQbvTvRewardTimeText, @NonNull ScrollWebView avtCpQbvWvView) {
    this.rootView = rootView;
    this.avtCpQbvHeader = avtCpQbvHeader;
    this.avtCpQbvIvPageClose = avtCpQbvIvPageClose;
    this.avtCpQbvLyBubbleTips = avtCpQbvLyBubbleTips;
    this.avtCpQbvLyHeaderContainer = avtCpQbvLyHeaderContainer;
    this.avtCpQbvLyHeaderProgressContainer = avtCpQbvLyHeaderProgressContainer;
    this.avtCpQbvLyRewardProgress = avtCpQbvLyRewardProgress;
    this.avtCpQbvLyRewardProgressAnimationGroup = avtCpQbvLyRewardProgressAnimationGroup;
    this.avtCpQbvProgressLoader = avtCpQbvProgressLoader;
    this.avtCpQbvRewardProgress = avtCpQbvRewardProgress;
    this.avtCpQbvTvBubble = avtCpQbvTvBubble;
    this.avtCpQbvTvRewardTimeText = avtCpQbvTvRewardTimeText;
    this.avtCpQbvWvView = avtCpQbvWvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyQuantumBitViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes yield no LayoutParams until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyQuantumBitViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attachment is done through addView below. The parent
    // therefore only shapes layout parameters during inflation, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_quantum_bit_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyQuantumBitViewActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error path below.
    int id;
    // ViewBindings.findChildViewById searches below the children of rootView, so the root itself
    // is never matched. Each lookup must succeed before the next one runs, and a missing view ends
    // the block at once.
    missingId: {
      id = R.id.avt_cp_qbv_header;
      // The generic lookup casts to the declared type, so a view whose type in the layout differs
      // from HeaderSmallView throws ClassCastException here rather than being reported as missing.
      HeaderSmallView avtCpQbvHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_iv_page_close;
      ImageView avtCpQbvIvPageClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvIvPageClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_ly_bubble_tips;
      LinearLayout avtCpQbvLyBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyBubbleTips == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_ly_header_container;
      RelativeLayout avtCpQbvLyHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyHeaderContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_ly_header_progress_container;
      FrameLayout avtCpQbvLyHeaderProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyHeaderProgressContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_ly_reward_progress;
      FrameLayout avtCpQbvLyRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyRewardProgress == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_ly_reward_progress_animation_group;
      FrameLayout avtCpQbvLyRewardProgressAnimationGroup = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvLyRewardProgressAnimationGroup == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_progress_loader;
      ProgressBar avtCpQbvProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvProgressLoader == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_reward_progress;
      CircleProgressView avtCpQbvRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvRewardProgress == null) {
        break missingId;
      }

      // Unlike the other ids in this file, this one is spelled in camel case, so the layout must
      // declare it with exactly that spelling or the lookup fails.
      id = R.id.avtCpQbvTvBubble;
      TextView avtCpQbvTvBubble = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvTvBubble == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_tv_reward_time_text;
      TextView avtCpQbvTvRewardTimeText = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvTvRewardTimeText == null) {
        break missingId;
      }

      id = R.id.avt_cp_qbv_wv_view;
      ScrollWebView avtCpQbvWvView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpQbvWvView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; a different root type fails
      // here with ClassCastException after all twelve lookups have passed.
      return new AvtcbLyQuantumBitViewActivityBinding((RelativeLayout) rootView, avtCpQbvHeader,
          avtCpQbvIvPageClose, avtCpQbvLyBubbleTips, avtCpQbvLyHeaderContainer,
          avtCpQbvLyHeaderProgressContainer, avtCpQbvLyRewardProgress,
          avtCpQbvLyRewardProgressAnimationGroup, avtCpQbvProgressLoader, avtCpQbvRewardProgress,
          avtCpQbvTvBubble, avtCpQbvTvRewardTimeText, avtCpQbvWvView);
    }
    // Because id is reassigned before each lookup, it names the first missing view in lookup
    // order. For example, if the loader and the web view are both absent, only the loader's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
