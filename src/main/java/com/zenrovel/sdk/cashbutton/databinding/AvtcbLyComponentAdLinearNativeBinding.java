/*
 * Gives typed access to the views of one inflated native-ad layout. inflate builds the view tree
 * and passes it to bind. bind looks up each required child by id in a fixed order, binds the two
 * nested layouts through their own binding classes, and throws at the first id it cannot find. The
 * root must be an AdPopcornSSPNativeAd, and it is kept both as the root and as igawNativeAd.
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

public final class AvtcbLyComponentAdLinearNativeBinding implements ViewBinding {
  /**
   * Same object as igawNativeAd; getRoot returns it with its concrete type, so callers need no
   * cast.
   */
  private final AdPopcornSSPNativeAd rootView;

  public final AvtcbLyComponentAdApplovinBannerNativeBinding avtApplovinNativeBanner;

  public final AvtcbLyComponentAdPangleBannerNativeBinding avtPangleNativeBanner;

  public final NativeAdLayout fanNativeBannerAdView;

  public final AdPopcornSSPNativeAd igawNativeAd;

  public final ImageView ivNativeAdIcon;

  public final LinearLayout lyNativeAdView;

  public final TextView tvNativeAdCta;

  public final TextView tvNativeAdDescription;

  public final TextView tvNativeAdTitle;

  private AvtcbLyComponentAdLinearNativeBinding(AdPopcornSSPNativeAd rootView,
      AvtcbLyComponentAdApplovinBannerNativeBinding avtApplovinNativeBanner,
      AvtcbLyComponentAdPangleBannerNativeBinding avtPangleNativeBanner,
      NativeAdLayout fanNativeBannerAdView, AdPopcornSSPNativeAd igawNativeAd,
      ImageView ivNativeAdIcon, LinearLayout lyNativeAdView, TextView tvNativeAdCta,
      TextView tvNativeAdDescription, TextView tvNativeAdTitle) {
    this.rootView = rootView;
    this.avtApplovinNativeBanner = avtApplovinNativeBanner;
    this.avtPangleNativeBanner = avtPangleNativeBanner;
    this.fanNativeBannerAdView = fanNativeBannerAdView;
    this.igawNativeAd = igawNativeAd;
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

  public static AvtcbLyComponentAdLinearNativeBinding inflate(LayoutInflater inflater) {
    // With a null parent the layout is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentAdLinearNativeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so bind always receives the layout's own root rather
    // than the parent; attaching happens in the next step. If attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_linear_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentAdLinearNativeBinding bind(View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this block leaves id
    // naming the first missing view for the report below.
    missingId: {
      id = R.id.avt_applovin_native_banner;
      View avtApplovinNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtApplovinNativeBanner == null) {
        break missingId;
      }
      // The nested bind checks the child layout's own required views and throws its own exception
      // if one is missing, before this method looks at the rest.
      AvtcbLyComponentAdApplovinBannerNativeBinding binding_avtApplovinNativeBanner = AvtcbLyComponentAdApplovinBannerNativeBinding.bind(avtApplovinNativeBanner);

      id = R.id.avt_pangle_native_banner;
      View avtPangleNativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtPangleNativeBanner == null) {
        break missingId;
      }
      AvtcbLyComponentAdPangleBannerNativeBinding binding_avtPangleNativeBanner = AvtcbLyComponentAdPangleBannerNativeBinding.bind(avtPangleNativeBanner);

      id = R.id.fan_native_banner_ad_view;
      NativeAdLayout fanNativeBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeBannerAdView == null) {
        break missingId;
      }

      // The root is not looked up: findChildViewById searches only below rootView, so the root's
      // own view is taken by casting rootView. A root of any other type makes this cast throw
      // ClassCastException.
      AdPopcornSSPNativeAd igawNativeAd = (AdPopcornSSPNativeAd) rootView;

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

      return new AvtcbLyComponentAdLinearNativeBinding((AdPopcornSSPNativeAd) rootView,
          binding_avtApplovinNativeBanner, binding_avtPangleNativeBanner, fanNativeBannerAdView,
          igawNativeAd, ivNativeAdIcon, lyNativeAdView, tvNativeAdCta, tvNativeAdDescription,
          tvNativeAdTitle);
    }
    // For example, if every id up to tv_native_ad_cta resolves but that one does not, id still
    // holds R.id.tv_native_ad_cta, and getResourceName yields a name of the form
    // package:id/tv_native_ad_cta for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
