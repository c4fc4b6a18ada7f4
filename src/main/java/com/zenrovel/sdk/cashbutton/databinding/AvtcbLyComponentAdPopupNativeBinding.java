/*
 * Gives typed access to the views of a popup native-ad layout whose root is an
 * AdPopcornSSPNativeAd. bind resolves ten references: two nested layouts bound through their own
 * binding classes, a NativeAdLayout, the root itself as igawNativeAd, and the remaining image,
 * layout and text views. Lookups run in a fixed order, and the first missing id ends bind with an
 * exception, so a returned binding always has every field set.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.facebook.ads.NativeAdLayout;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;

public final class AvtcbLyComponentAdPopupNativeBinding implements ViewBinding {
  private final AdPopcornSSPNativeAd rootView;

  /**
   * Bound through AvtcbLyComponentAdApplovinPopupNativeBinding.bind on the child with id
   * avt_applovin_native_ad_view; that bind may throw for its own missing views.
   */
  public final AvtcbLyComponentAdApplovinPopupNativeBinding avtApplovinNativeAdView;

  public final NativeAdLayout avtFanNativePopupAdView;

  /**
   * Bound the same way, through AvtcbLyComponentAdPangleAdPopupNativeBinding.bind on the
   * avt_pangle_native_ad_view child, which must hold that class's five required views.
   */
  public final AvtcbLyComponentAdPangleAdPopupNativeBinding avtPangleNativeAdView;

  public final AdPopcornSSPNativeAd igawNativeAd;

  public final ImageView ivNativeAdContent;

  public final ImageView ivNativeAdIcon;

  public final LinearLayout lyNativeAdView;

  public final TextView tvNativeAdCta;

  public final TextView tvNativeAdDescription;

  public final TextView tvNativeAdTitle;

  private AvtcbLyComponentAdPopupNativeBinding(AdPopcornSSPNativeAd rootView,
      AvtcbLyComponentAdApplovinPopupNativeBinding avtApplovinNativeAdView,
      NativeAdLayout avtFanNativePopupAdView,
      AvtcbLyComponentAdPangleAdPopupNativeBinding avtPangleNativeAdView,
      AdPopcornSSPNativeAd igawNativeAd, ImageView ivNativeAdContent,
      ImageView ivNativeAdIcon, LinearLayout lyNativeAdView, TextView tvNativeAdCta,
      TextView tvNativeAdDescription, TextView tvNativeAdTitle) {
    this.rootView = rootView;
    this.avtApplovinNativeAdView = avtApplovinNativeAdView;
    this.avtFanNativePopupAdView = avtFanNativePopupAdView;
    this.avtPangleNativeAdView = avtPangleNativeAdView;
    this.igawNativeAd = igawNativeAd;
    this.ivNativeAdContent = ivNativeAdContent;
    this.ivNativeAdIcon = ivNativeAdIcon;
    this.lyNativeAdView = lyNativeAdView;
    this.tvNativeAdCta = tvNativeAdCta;
    this.tvNativeAdDescription = tvNativeAdDescription;
    this.tvNativeAdTitle = tvNativeAdTitle;
  }

  @Override
  public AdPopcornSSPNativeAd getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentAdPopupNativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentAdPopupNativeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_popup_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentAdPopupNativeBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the first view not found.
    // Nested bindings are checked in this same order, so a fault inside the
    // avt_applovin_native_ad_view child surfaces before any later id is examined.
    missingId: {
      id = R.id.avt_applovin_native_ad_view;
      View avtApplovinNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (avtApplovinNativeAdView == null) {
        break missingId;
      }
      AvtcbLyComponentAdApplovinPopupNativeBinding binding_avtApplovinNativeAdView = AvtcbLyComponentAdApplovinPopupNativeBinding.bind(avtApplovinNativeAdView);

      id = R.id.avt_fan_native_popup_ad_view;
      NativeAdLayout avtFanNativePopupAdView = ViewBindings.findChildViewById(rootView, id);
      if (avtFanNativePopupAdView == null) {
        break missingId;
      }

      id = R.id.avt_pangle_native_ad_view;
      View avtPangleNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (avtPangleNativeAdView == null) {
        break missingId;
      }
      AvtcbLyComponentAdPangleAdPopupNativeBinding binding_avtPangleNativeAdView = AvtcbLyComponentAdPangleAdPopupNativeBinding.bind(avtPangleNativeAdView);

      // The root is not searched for: findChildViewById only looks below rootView, so igawNativeAd
      // is rootView cast, and a root of another type throws ClassCastException.
      AdPopcornSSPNativeAd igawNativeAd = (AdPopcornSSPNativeAd) rootView;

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

      // Same object as igawNativeAd, cast again for the root field.
      return new AvtcbLyComponentAdPopupNativeBinding((AdPopcornSSPNativeAd) rootView,
          binding_avtApplovinNativeAdView, avtFanNativePopupAdView, binding_avtPangleNativeAdView,
          igawNativeAd, ivNativeAdContent, ivNativeAdIcon, lyNativeAdView, tvNativeAdCta,
          tvNativeAdDescription, tvNativeAdTitle);
    }
    // For example, if only tv_native_ad_description is missing, every earlier lookup succeeds, id
    // is left at R.id.tv_native_ad_description, and the NullPointerException message ends with
    // package:id/tv_native_ad_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
