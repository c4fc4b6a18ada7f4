/*
 * Binds a native ad layout whose root is itself a NativeAdView to typed references for its text,
 * image, media, call-to-action and container children. inflate builds the layout and passes the
 * root to bind. bind casts the root, looks up sixteen children by id in a fixed order, and either
 * returns a fully populated binding or throws naming the first id it could not find. The root is
 * stored twice: as rootView for getRoot, and as the public avtCpCbnaLyNative field. Both
 * references point to the same NativeAdView object.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class AvtcbLyComponentBannerNativeAdBinding implements ViewBinding {
  /**
   * Same object as avtCpCbnaLyNative, since bind passes the one root view for both constructor
   * arguments.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * Never looked up by id: bind fills it with the root itself, so it is not a child of rootView.
   */
  @NonNull
  public final NativeAdView avtCpCbnaLyNative;

  @NonNull
  public final DefaultCtaView avtCpCbnlCta;

  @NonNull
  public final ImageView avtCpCbnlIvIcon;

  @NonNull
  public final ImageView avtCpCbnlIvMore;

  @NonNull
  public final View avtCpCbnlLineReward;

  @NonNull
  public final RelativeLayout avtCpCbnlLyMore;

  @NonNull
  public final LinearLayout avtCpCbnlLyReward;

  @NonNull
  public final LinearLayout avtCpCbnlLyTitle;

  @NonNull
  public final MediaView avtCpCbnlMedia;

  @NonNull
  public final TextView avtCpCbnlTvDescription;

  @NonNull
  public final TextView avtCpCbnlTvMore;

  @NonNull
  public final TextView avtCpCbnlTvReward;

  @NonNull
  public final TextView avtCpCbnlTvRewardTypeTitle;

  @NonNull
  public final TextView avtCpCbnlTvTitle;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final View viewBottomMargin;

  /**
   * Private, so every instance comes from bind after all sixteen lookups have returned non-null
   * views.
   */
  private AvtcbLyComponentBannerNativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView avtCpCbnaLyNative, @NonNull DefaultCtaView avtCpCbnlCta,
      @NonNull ImageView avtCpCbnlIvIcon, @NonNull ImageView avtCpCbnlIvMore,
      @NonNull View avtCpCbnlLineReward, @NonNull RelativeLayout avtCpCbnlLyMore,
      @NonNull LinearLayout avtCpCbnlLyReward, @NonNull LinearLayout avtCpCbnlLyTitle,
      @NonNull MediaView avtCpCbnlMedia, @NonNull TextView avtCpCbnlTvDescription,
      @NonNull TextView avtCpCbnlTvMore, @NonNull TextView avtCpCbnlTvReward,
      @NonNull TextView avtCpCbnlTvRewardTypeTitle, @NonNull TextView avtCpCbnlTvTitle,
      @NonNull ImageView ivError, @NonNull ImageView ivRewardIcon, @NonNull View viewBottomMargin) {
    this.rootView = rootView;
    this.avtCpCbnaLyNative = avtCpCbnaLyNative;
    this.avtCpCbnlCta = avtCpCbnlCta;
    this.avtCpCbnlIvIcon = avtCpCbnlIvIcon;
    this.avtCpCbnlIvMore = avtCpCbnlIvMore;
    this.avtCpCbnlLineReward = avtCpCbnlLineReward;
    this.avtCpCbnlLyMore = avtCpCbnlLyMore;
    this.avtCpCbnlLyReward = avtCpCbnlLyReward;
    this.avtCpCbnlLyTitle = avtCpCbnlLyTitle;
    this.avtCpCbnlMedia = avtCpCbnlMedia;
    this.avtCpCbnlTvDescription = avtCpCbnlTvDescription;
    this.avtCpCbnlTvMore = avtCpCbnlTvMore;
    this.avtCpCbnlTvReward = avtCpCbnlTvReward;
    this.avtCpCbnlTvRewardTypeTitle = avtCpCbnlTvRewardTypeTitle;
    this.avtCpCbnlTvTitle = avtCpCbnlTvTitle;
    this.ivError = ivError;
    this.ivRewardIcon = ivRewardIcon;
    this.viewBottomMargin = viewBottomMargin;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without parent-derived layout params.
   */
  @NonNull
  public static AvtcbLyComponentBannerNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentBannerNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.avtcb_ly_component_banner_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NativeAdView, and every id below must match a descendant of it, or this
   * method throws.
   */
  @NonNull
  public static AvtcbLyComponentBannerNativeAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching. For example, if every view through the title text view
    // is found but ivError is absent, id holds R.id.iv_error on exit and the message names that
    // entry; ivRewardIcon and viewBottomMargin are not searched.
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child exists. The cast value is later reused as the
      // avtCpCbnaLyNative argument.
      final NativeAdView rootView_ = (NativeAdView) rootView;
      id = R.id.avt_cp_cbnl_cta;
      DefaultCtaView avtCpCbnlCta = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlCta == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_iv_icon;
      ImageView avtCpCbnlIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlIvIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_iv_more;
      ImageView avtCpCbnlIvMore = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlIvMore == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_line_reward;
      View avtCpCbnlLineReward = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlLineReward == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_ly_more;
      RelativeLayout avtCpCbnlLyMore = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlLyMore == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_ly_reward;
      LinearLayout avtCpCbnlLyReward = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlLyReward == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_ly_title;
      LinearLayout avtCpCbnlLyTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlLyTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_media;
      MediaView avtCpCbnlMedia = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlMedia == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_tv_description;
      TextView avtCpCbnlTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlTvDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_tv_more;
      TextView avtCpCbnlTvMore = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlTvMore == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_tv_reward;
      TextView avtCpCbnlTvReward = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlTvReward == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_tv_reward_type_title;
      TextView avtCpCbnlTvRewardTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlTvRewardTypeTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbnl_tv_title;
      TextView avtCpCbnlTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbnlTvTitle == null) {
        break missingId;
      }

      // These last three ids do not share the avt_cp_cbnl_ naming of the ones above. Each must
      // still match a view in the layout, or bind throws here.
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.view_bottom_margin;
      View viewBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMargin == null) {
        break missingId;
      }

      // The first argument casts rootView again and the second passes rootView_, so both fields
      // refer to the same NativeAdView.
      return new AvtcbLyComponentBannerNativeAdBinding((NativeAdView) rootView, rootView_,
          avtCpCbnlCta, avtCpCbnlIvIcon, avtCpCbnlIvMore, avtCpCbnlLineReward, avtCpCbnlLyMore,
          avtCpCbnlLyReward, avtCpCbnlLyTitle, avtCpCbnlMedia, avtCpCbnlTvDescription,
          avtCpCbnlTvMore, avtCpCbnlTvReward, avtCpCbnlTvRewardTypeTitle, avtCpCbnlTvTitle, ivError,
          ivRewardIcon, viewBottomMargin);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message; no binding exists when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
