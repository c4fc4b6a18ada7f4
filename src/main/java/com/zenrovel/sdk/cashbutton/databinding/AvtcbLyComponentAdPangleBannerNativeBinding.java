/*
 * Gives typed access to the five views of a banner-style native-ad layout rooted at a
 * LinearLayout. bind checks each required id in turn and either returns a complete binding or
 * throws naming the first id that is missing. AvtcbLyComponentAdLinearNativeBinding binds its
 * avt_pangle_native_banner child through this class, so a missing view here aborts that outer bind
 * as well.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentAdPangleBannerNativeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView avtPapnPangleNativeBannerBodyText;

  public final Button avtPapnPangleNativeBannerCta;

  public final ImageView avtPapnPangleNativeBannerIconImage;

  /**
   * Typed as a FrameLayout rather than an ImageView, so callers get a container here, and bind
   * fails with ClassCastException if the view with this id is not a FrameLayout.
   */
  public final FrameLayout avtPapnPangleNativeBannerMainImage;

  public final TextView avtPapnPangleNativeBannerTitle;

  private AvtcbLyComponentAdPangleBannerNativeBinding(LinearLayout rootView,
      TextView avtPapnPangleNativeBannerBodyText, Button avtPapnPangleNativeBannerCta,
      ImageView avtPapnPangleNativeBannerIconImage,
      FrameLayout avtPapnPangleNativeBannerMainImage,
      TextView avtPapnPangleNativeBannerTitle) {
    this.rootView = rootView;
    this.avtPapnPangleNativeBannerBodyText = avtPapnPangleNativeBannerBodyText;
    this.avtPapnPangleNativeBannerCta = avtPapnPangleNativeBannerCta;
    this.avtPapnPangleNativeBannerIconImage = avtPapnPangleNativeBannerIconImage;
    this.avtPapnPangleNativeBannerMainImage = avtPapnPangleNativeBannerMainImage;
    this.avtPapnPangleNativeBannerTitle = avtPapnPangleNativeBannerTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentAdPangleBannerNativeBinding inflate(LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the returned root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentAdPangleBannerNativeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honoured by hand below; with attachToParent true
    // and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_pangle_banner_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentAdPangleBannerNativeBinding bind(View rootView) {
    int id;
    // Every lookup assigns id first, so after any break id identifies the view that was not found.
    // The order (body text, cta, icon, main image, title) decides which view is reported when
    // several are absent.
    missingId: {
      id = R.id.avt_papn_pangle_native_banner_body_text;
      TextView avtPapnPangleNativeBannerBodyText = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeBannerBodyText == null) {
        break missingId;
      }

      id = R.id.avt_papn_pangle_native_banner_cta;
      Button avtPapnPangleNativeBannerCta = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeBannerCta == null) {
        break missingId;
      }

      id = R.id.avt_papn_pangle_native_banner_icon_image;
      ImageView avtPapnPangleNativeBannerIconImage = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeBannerIconImage == null) {
        break missingId;
      }

      id = R.id.avt_papn_pangle_native_banner_main_image;
      FrameLayout avtPapnPangleNativeBannerMainImage = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeBannerMainImage == null) {
        break missingId;
      }

      id = R.id.avt_papn_pangle_native_banner_title;
      TextView avtPapnPangleNativeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeBannerTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root passed to bind to
      // be a LinearLayout.
      return new AvtcbLyComponentAdPangleBannerNativeBinding((LinearLayout) rootView,
          avtPapnPangleNativeBannerBodyText, avtPapnPangleNativeBannerCta,
          avtPapnPangleNativeBannerIconImage, avtPapnPangleNativeBannerMainImage,
          avtPapnPangleNativeBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
