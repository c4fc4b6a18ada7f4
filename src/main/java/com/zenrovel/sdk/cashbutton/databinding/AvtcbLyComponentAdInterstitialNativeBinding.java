/*
 * Collects the views of an interstitial native layout under a RelativeLayout root: two nested
 * bindings, a NativeAdLayout, an AdPopcornSSPNativeAd, and a LinearLayout with close, content and
 * icon images and CTA, description and title texts. bind looks up eleven ids in a fixed order and
 * hands the two nested views to those bindings' own bind methods. It calls the private constructor
 * only once every lookup has succeeded, and inflate reaches the same path after building the
 * layout from its resource.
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
import com.facebook.ads.NativeAdLayout;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;

public final class AvtcbLyComponentAdInterstitialNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, so the popup layout's five views are reached through this field, not
   * directly from the root.
   */
  @NonNull
  public final AvtcbLyComponentAdApplovinPopupNativeBinding avtApplovinNativeAdView;

  /**
   * Another nested binding, built from the view found under R.id.avt_pangle_native_ad_view.
   */
  @NonNull
  public final AvtcbLyComponentAdPangleAdPopupNativeBinding avtPangleNativeAdView;

  @NonNull
  public final NativeAdLayout fanNativeAdView;

  @NonNull
  public final AdPopcornSSPNativeAd igawNativeAd;

  @NonNull
  public final ImageView ivNativeAdClose;

  @NonNull
  public final ImageView ivNativeAdContent;

  @NonNull
  public final ImageView ivNativeAdIcon;

  /**
   * A separate LinearLayout field, alongside the close, content, icon, CTA, description and title
   * views that are bound from the root.
   */
  @NonNull
  public final LinearLayout lyNativeAdView;

  @NonNull
  public final TextView tvNativeAdCta;

  @NonNull
  public final TextView tvNativeAdDescription;

  @NonNull
  public final TextView tvNativeAdTitle;

  private AvtcbLyComponentAdInterstitialNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull AvtcbLyComponentAdApplovinPopupNativeBinding avtApplovinNativeAdView,
      @NonNull AvtcbLyComponentAdPangleAdPopupNativeBinding avtPangleNativeAdView,
      @NonNull NativeAdLayout fanNativeAdView, @NonNull AdPopcornSSPNativeAd igawNativeAd,
      @NonNull ImageView ivNativeAdClose, @NonNull ImageView ivNativeAdContent,
      @NonNull ImageView ivNativeAdIcon, @NonNull LinearLayout lyNativeAdView,
      @NonNull TextView tvNativeAdCta, @NonNull TextView tvNativeAdDescription,
      @NonNull TextView tvNativeAdTitle) {
    this.rootView = rootView;
    this.avtApplovinNativeAdView = avtApplovinNativeAdView;
    this.avtPangleNativeAdView = avtPangleNativeAdView;
    this.fanNativeAdView = fanNativeAdView;
    this.igawNativeAd = igawNativeAd;
    this.ivNativeAdClose = ivNativeAdClose;
    this.ivNativeAdContent = ivNativeAdContent;
    this.ivNativeAdIcon = ivNativeAdIcon;
    this.lyNativeAdView = lyNativeAdView;
    this.tvNativeAdCta = tvNativeAdCta;
    this.tvNativeAdDescription = tvNativeAdDescription;
    this.tvNativeAdTitle = tvNativeAdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentAdInterstitialNativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentAdInterstitialNativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the false leaves attaching to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_interstitial_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentAdInterstitialNativeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.avt_applovin_native_ad_view;
      View avtApplovinNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (avtApplovinNativeAdView == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding; if any of the popup layout's five
      // children is missing, that bind throws with the inner id, and the outer lookups below never
      // run.
      AvtcbLyComponentAdApplovinPopupNativeBinding avtApplovinNativeAdView1 = AvtcbLyComponentAdApplovinPopupNativeBinding.bind(avtApplovinNativeAdView);

      id = R.id.avt_pangle_native_ad_view;
      View avtPangleNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (avtPangleNativeAdView == null) {
        break missingId;
      }
      // Same step for the second nested view; whatever that binding's bind requires of its root
      // must also hold here, or the outer bind fails at this point.
      AvtcbLyComponentAdPangleAdPopupNativeBinding avtPangleNativeAdView1 = AvtcbLyComponentAdPangleAdPopupNativeBinding.bind(avtPangleNativeAdView);

      id = R.id.fan_native_ad_view;
      // findChildViewById infers its return type from the assignment, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      NativeAdLayout fanNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeAdView == null) {
        break missingId;
      }

      id = R.id.igawNativeAd;
      // Same rule for the AdPopcornSSPNativeAd type.
      AdPopcornSSPNativeAd igawNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (igawNativeAd == null) {
        break missingId;
      }

      id = R.id.iv_native_ad_close;
      ImageView ivNativeAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeAdClose == null) {
        break missingId;
      }

      id = R.id.iv_native_ad_content;
      ImageView ivNativeAdContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeAdContent == null) {
        break missingId;
      }

      id = R.id.iv_native_ad_icon;
      ImageView ivNativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNativeAdIcon == null) {
        break missingId;
      }

      id = R.id.ly_native_ad_view;
      LinearLayout lyNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (lyNativeAdView == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_cta;
      TextView tvNativeAdCta = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeAdCta == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_description;
      TextView tvNativeAdDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeAdDescription == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_title;
      TextView tvNativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeAdTitle == null) {
        break missingId;
      }

      // The outer root must be a RelativeLayout, or this cast throws after all eleven lookups have
      // succeeded.
      return new AvtcbLyComponentAdInterstitialNativeBinding((RelativeLayout) rootView,
          avtApplovinNativeAdView1, avtPangleNativeAdView1, fanNativeAdView, igawNativeAd,
          ivNativeAdClose, ivNativeAdContent, ivNativeAdIcon, lyNativeAdView, tvNativeAdCta,
          tvNativeAdDescription, tvNativeAdTitle);
    }
    // Only outer lookups reach here: if fan_native_ad_view is absent, id holds
    // R.id.fan_native_ad_view when the break fires, and the message names it. A failure inside a
    // nested bind throws before this point and carries the inner id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
