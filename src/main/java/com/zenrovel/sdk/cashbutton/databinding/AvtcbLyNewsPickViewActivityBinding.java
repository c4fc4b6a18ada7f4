/*
 * Holds typed references to the views of the avtcb_ly_news_pick_view_activity layout, whose root
 * is a RelativeLayout, so callers reach the header, bubble tip, reward cash and time texts, circle
 * progress view, loader and ScrollWebView without doing their own ID lookups. Both inflate
 * overloads end in bind, and bind can also wrap a tree inflated elsewhere. bind resolves all
 * fifteen child IDs in a fixed order and is the only caller of the private constructor. The fields
 * are final, so a binding never changes after construction.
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

public final class AvtcbLyNewsPickViewActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower RelativeLayout type; it is the same
   * object passed to bind, cast and not copied.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null while a binding exists, because bind returns a binding
   * only after every lookup has succeeded, so callers need no null checks.
   */
  @NonNull
  public final HeaderSmallView avtCpNpvaHeader;

  @NonNull
  public final ImageView avtCpNpvaIvBubbleClose;

  @NonNull
  public final ImageView avtCpNpvaIvRewardCashIcon;

  @NonNull
  public final LinearLayout avtCpNpvaLyBubbleTips;

  @NonNull
  public final LinearLayout avtCpNpvaLyHeaderContainer;

  @NonNull
  public final FrameLayout avtCpNpvaLyHeaderProgressContainer;

  @NonNull
  public final LinearLayout avtCpNpvaLyRewardCashInfo;

  @NonNull
  public final FrameLayout avtCpNpvaLyRewardProgress;

  @NonNull
  public final FrameLayout avtCpNpvaLyRewardProgressAnimationGroup;

  @NonNull
  public final ProgressBar avtCpNpvaProgressLoader;

  @NonNull
  public final CircleProgressView avtCpNpvaRewardProgress;

  @NonNull
  public final TextView avtCpNpvaTvBubble;

  @NonNull
  public final TextView avtCpNpvaTvRewardCashText;

  @NonNull
  public final TextView avtCpNpvaTvRewardTimeText;

  @NonNull
  public final ScrollWebView avtCpNpvaWvView;

  /**
   * Private so that a binding can only come from bind, which guarantees that every argument is
   * non-null.
   */
  private AvtcbLyNewsPickViewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderSmallView avtCpNpvaHeader, @NonNull ImageView avtCpNpvaIvBubbleClose,
      @NonNull ImageView avtCpNpvaIvRewardCashIcon, @NonNull LinearLayout avtCpNpvaLyBubbleTips,
      @NonNull LinearLayout avtCpNpvaLyHeaderContainer,
      @NonNull FrameLayout avtCpNpvaLyHeaderProgressContainer,
      @NonNull LinearLayout avtCpNpvaLyRewardCashInfo, @NonNull FrameLayout avtCpNpvaLyRewardProgress,
      @NonNull FrameLayout avtCpNpvaLyRewardProgressAnimationGroup,
      @NonNull ProgressBar avtCpNpvaProgressLoader,
      @NonNull CircleProgressView avtCpNpvaRewardProgress, @NonNull TextView avtCpNpvaTvBubble,
      @NonNull TextView avtCpNpvaTvRewardCashText, @NonNull TextView avtCpNpvaTvRewardTimeText,
      @NonNull ScrollWebView avtCpNpvaWvView) {
    this.rootView = rootView;
    this.avtCpNpvaHeader = avtCpNpvaHeader;
    this.avtCpNpvaIvBubbleClose = avtCpNpvaIvBubbleClose;
    this.avtCpNpvaIvRewardCashIcon = avtCpNpvaIvRewardCashIcon;
    this.avtCpNpvaLyBubbleTips = avtCpNpvaLyBubbleTips;
    this.avtCpNpvaLyHeaderContainer = avtCpNpvaLyHeaderContainer;
    this.avtCpNpvaLyHeaderProgressContainer = avtCpNpvaLyHeaderProgressContainer;
    this.avtCpNpvaLyRewardCashInfo = avtCpNpvaLyRewardCashInfo;
    this.avtCpNpvaLyRewardProgress = avtCpNpvaLyRewardProgress;
    this.avtCpNpvaLyRewardProgressAnimationGroup = avtCpNpvaLyRewardProgressAnimationGroup;
    this.avtCpNpvaProgressLoader = avtCpNpvaProgressLoader;
    this.avtCpNpvaRewardProgress = avtCpNpvaRewardProgress;
    this.avtCpNpvaTvBubble = avtCpNpvaTvBubble;
    this.avtCpNpvaTvRewardCashText = avtCpNpvaTvRewardCashText;
    this.avtCpNpvaTvRewardTimeText = avtCpNpvaTvRewardTimeText;
    this.avtCpNpvaWvView = avtCpNpvaWvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's XML layout params against, and
   * nothing is attached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static AvtcbLyNewsPickViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that the root gets layout params that fit it,
   * with attach always false. Attaching is done afterwards through addView, so the root is added
   * once. A true attachToParent needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static AvtcbLyNewsPickViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.avtcb_ly_news_pick_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already in the parent.
    return bind(root);
  }

  /**
   * Each required child ID is looked up in turn. The first one that is missing ends the search and
   * is reported by name. For example, if avt_cp_npva_progress_loader is absent, the nine earlier
   * lookups succeed, id still holds the loader ID at the break, and the message ends with that
   * resource name.
   */
  @NonNull
  public static AvtcbLyNewsPickViewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw. Because
    // id is assigned before every lookup, at that point it identifies the view that was missing.
    missingId: {
      id = R.id.avt_cp_npva_header;
      HeaderSmallView avtCpNpvaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_iv_bubble_close;
      ImageView avtCpNpvaIvBubbleClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaIvBubbleClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_iv_reward_cash_icon;
      ImageView avtCpNpvaIvRewardCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaIvRewardCashIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_ly_bubble_tips;
      LinearLayout avtCpNpvaLyBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaLyBubbleTips == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_ly_header_container;
      LinearLayout avtCpNpvaLyHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaLyHeaderContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_ly_header_progress_container;
      FrameLayout avtCpNpvaLyHeaderProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaLyHeaderProgressContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_ly_reward_cash_info;
      LinearLayout avtCpNpvaLyRewardCashInfo = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaLyRewardCashInfo == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_ly_reward_progress;
      FrameLayout avtCpNpvaLyRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaLyRewardProgress == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_ly_reward_progress_animation_group;
      FrameLayout avtCpNpvaLyRewardProgressAnimationGroup = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaLyRewardProgressAnimationGroup == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_progress_loader;
      ProgressBar avtCpNpvaProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaProgressLoader == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_reward_progress;
      CircleProgressView avtCpNpvaRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaRewardProgress == null) {
        break missingId;
      }

      id = R.id.avtCpNpvaTvBubble;
      TextView avtCpNpvaTvBubble = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaTvBubble == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_tv_reward_cash_text;
      TextView avtCpNpvaTvRewardCashText = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaTvRewardCashText == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_tv_reward_time_text;
      TextView avtCpNpvaTvRewardTimeText = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaTvRewardTimeText == null) {
        break missingId;
      }

      id = R.id.avt_cp_npva_wv_view;
      ScrollWebView avtCpNpvaWvView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNpvaWvView == null) {
        break missingId;
      }

      // The cast assumes that the layout root is a RelativeLayout; a root of another type fails
      // here with ClassCastException after all lookups have passed.
      return new AvtcbLyNewsPickViewActivityBinding((RelativeLayout) rootView, avtCpNpvaHeader,
          avtCpNpvaIvBubbleClose, avtCpNpvaIvRewardCashIcon, avtCpNpvaLyBubbleTips,
          avtCpNpvaLyHeaderContainer, avtCpNpvaLyHeaderProgressContainer, avtCpNpvaLyRewardCashInfo,
          avtCpNpvaLyRewardProgress, avtCpNpvaLyRewardProgressAnimationGroup, avtCpNpvaProgressLoader,
          avtCpNpvaRewardProgress, avtCpNpvaTvBubble, avtCpNpvaTvRewardCashText,
          avtCpNpvaTvRewardTimeText, avtCpNpvaWvView);
    }
    // Converts the numeric id into its package:type/entry name, so the message says which view is
    // missing instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time and not at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
