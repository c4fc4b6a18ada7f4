/*
 * Binds layout avtcb_ly_feed_main_fragment, which has a RelativeLayout root, to thirteen typed
 * child views: two buttons, two text views, two image views, three LinearLayout containers, a
 * TickerView, a SwipeLockableViewPager, an AppCompatTextView and a HeaderBaseView. inflate builds
 * the tree and passes it to bind, and bind is also the entry point for a tree that is already
 * inflated. bind resolves the children one at a time in a fixed order and stops at the first
 * missing one, so a returned binding has every field non-null.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.ticker.TickerView;
import com.zenrovel.sdk.cashbutton.core.widget.viewpager.SwipeLockableViewPager;

public final class AvtcbLyFeedMainFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpCfhlButtonFeed;

  @NonNull
  public final Button avtCpCfhlButtonNews;

  @NonNull
  public final TextView avtCpCfhlFeedAside;

  @NonNull
  public final LinearLayout avtCpCfhlFeedHeader;

  @NonNull
  public final ImageView avtCpCfhlFeedInquiry;

  @NonNull
  public final ImageView avtCpCfhlIvBubbleNotifyClose;

  @NonNull
  public final TextView avtCpCfhlIvBubbleNotifyMessage;

  @NonNull
  public final LinearLayout avtCpCfhlLyBubbleTips;

  @NonNull
  public final LinearLayout avtCpCfhlLyTop;

  @NonNull
  public final TickerView avtCpCfhlTvTotalReward;

  @NonNull
  public final SwipeLockableViewPager avtCpCfhlVpContent;

  @NonNull
  public final AppCompatTextView avtCpCpfhlTvRewardAside;

  @NonNull
  public final HeaderBaseView avtCpFmfHeader;

  /**
   * Private, so bind is the only way to obtain an instance. It stores the references it is given
   * without checking them, relying on bind having already rejected nulls.
   */
  private AvtcbLyFeedMainFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpCfhlButtonFeed, @NonNull Button avtCpCfhlButtonNews,
      @NonNull TextView avtCpCfhlFeedAside, @NonNull LinearLayout avtCpCfhlFeedHeader,
      @NonNull ImageView avtCpCfhlFeedInquiry, @NonNull ImageView avtCpCfhlIvBubbleNotifyClose,
      @NonNull TextView avtCpCfhlIvBubbleNotifyMessage, @NonNull LinearLayout avtCpCfhlLyBubbleTips,
      @NonNull LinearLayout avtCpCfhlLyTop, @NonNull TickerView avtCpCfhlTvTotalReward,
      @NonNull SwipeLockableViewPager avtCpCfhlVpContent,
      @NonNull AppCompatTextView avtCpCpfhlTvRewardAside, @NonNull HeaderBaseView avtCpFmfHeader) {
    this.rootView = rootView;
    this.avtCpCfhlButtonFeed = avtCpCfhlButtonFeed;
    this.avtCpCfhlButtonNews = avtCpCfhlButtonNews;
    this.avtCpCfhlFeedAside = avtCpCfhlFeedAside;
    this.avtCpCfhlFeedHeader = avtCpCfhlFeedHeader;
    this.avtCpCfhlFeedInquiry = avtCpCfhlFeedInquiry;
    this.avtCpCfhlIvBubbleNotifyClose = avtCpCfhlIvBubbleNotifyClose;
    this.avtCpCfhlIvBubbleNotifyMessage = avtCpCfhlIvBubbleNotifyMessage;
    this.avtCpCfhlLyBubbleTips = avtCpCfhlLyBubbleTips;
    this.avtCpCfhlLyTop = avtCpCfhlLyTop;
    this.avtCpCfhlTvTotalReward = avtCpCfhlTvTotalReward;
    this.avtCpCfhlVpContent = avtCpCfhlVpContent;
    this.avtCpCpfhlTvRewardAside = avtCpCpfhlTvRewardAside;
    this.avtCpFmfHeader = avtCpFmfHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyFeedMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no container is used to create layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyFeedMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, when given, only supplies layout params.
    // addView below does the attaching, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.avtcb_ly_feed_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyFeedMainFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below assigns id before searching, so on any break the variable already names
    // the view that was not found.
    missingId: {
      id = R.id.avt_cp_cfhl_button_feed;
      Button avtCpCfhlButtonFeed = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlButtonFeed == null) {
        break missingId;
      }

      id = R.id.avt_cp_cfhl_button_news;
      Button avtCpCfhlButtonNews = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlButtonNews == null) {
        break missingId;
      }

      // This ID is written in camel case, unlike its neighbours. The lookup uses it as declared,
      // so the layout must use the same spelling.
      id = R.id.avtCpCfhlFeedAside;
      TextView avtCpCfhlFeedAside = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlFeedAside == null) {
        break missingId;
      }

      id = R.id.avt_cp_cfhl_feed_header;
      LinearLayout avtCpCfhlFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlFeedHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_cfhl_feed_inquiry;
      ImageView avtCpCfhlFeedInquiry = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlFeedInquiry == null) {
        break missingId;
      }

      id = R.id.avt_cp_cfhl_iv_bubble_notify_close;
      ImageView avtCpCfhlIvBubbleNotifyClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlIvBubbleNotifyClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cfhl_iv_bubble_notify_message;
      TextView avtCpCfhlIvBubbleNotifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlIvBubbleNotifyMessage == null) {
        break missingId;
      }

      id = R.id.avt_cp_cfhl_ly_bubble_tips;
      LinearLayout avtCpCfhlLyBubbleTips = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlLyBubbleTips == null) {
        break missingId;
      }

      id = R.id.avt_cp_cfhl_ly_top;
      LinearLayout avtCpCfhlLyTop = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlLyTop == null) {
        break missingId;
      }

      // If a view with this ID exists but is not a TickerView, the assignment from the generic
      // lookup fails with ClassCastException rather than taking the missing-view path.
      id = R.id.avt_cp_cfhl_tv_total_reward;
      TickerView avtCpCfhlTvTotalReward = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlTvTotalReward == null) {
        break missingId;
      }

      id = R.id.avt_cp_cfhl_vp_content;
      SwipeLockableViewPager avtCpCfhlVpContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCfhlVpContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpfhl_tv_reward_aside;
      AppCompatTextView avtCpCpfhlTvRewardAside = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpfhlTvRewardAside == null) {
        break missingId;
      }

      id = R.id.avt_cp_fmf_header;
      HeaderBaseView avtCpFmfHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpFmfHeader == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast also needs the root
      // itself to be a RelativeLayout.
      return new AvtcbLyFeedMainFragmentBinding((RelativeLayout) rootView, avtCpCfhlButtonFeed,
          avtCpCfhlButtonNews, avtCpCfhlFeedAside, avtCpCfhlFeedHeader, avtCpCfhlFeedInquiry,
          avtCpCfhlIvBubbleNotifyClose, avtCpCfhlIvBubbleNotifyMessage, avtCpCfhlLyBubbleTips,
          avtCpCfhlLyTop, avtCpCfhlTvTotalReward, avtCpCfhlVpContent, avtCpCpfhlTvRewardAside,
          avtCpFmfHeader);
    }
    // Only the first missing ID is reported. If both avt_cp_cfhl_button_news and
    // avt_cp_cfhl_vp_content are absent, the break at the news button wins, and the message names
    // that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
