/*
 * Exposes the five views of a native banner layout (body text, call-to-action Button, icon
 * ImageView, main-image FrameLayout and title) as final typed fields, beside the LinearLayout
 * root. inflate builds the layout from its resource and passes the result to bind, which also
 * works on a view inflated elsewhere; the private constructor only stores what bind found. bind
 * checks all five children before it constructs anything, so every instance it returns holds all
 * five, none null.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentAdApplovinBannerNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avtApnApplovinNativeBannerBodyText;

  @NonNull
  public final Button avtApnApplovinNativeBannerCta;

  @NonNull
  public final ImageView avtApnApplovinNativeBannerIconImage;

  /**
   * This field is typed as a FrameLayout container, not an ImageView, so ImageView methods are not
   * available on it.
   */
  @NonNull
  public final FrameLayout avtApnApplovinNativeBannerMainImage;

  @NonNull
  public final TextView avtApnApplovinNativeBannerTitle;

  private AvtcbLyComponentAdApplovinBannerNativeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avtApnApplovinNativeBannerBodyText,
      @NonNull Button avtApnApplovinNativeBannerCta,
      @NonNull ImageView avtApnApplovinNativeBannerIconImage,
      @NonNull FrameLayout avtApnApplovinNativeBannerMainImage,
      @NonNull TextView avtApnApplovinNativeBannerTitle) {
    this.rootView = rootView;
    this.avtApnApplovinNativeBannerBodyText = avtApnApplovinNativeBannerBodyText;
    this.avtApnApplovinNativeBannerCta = avtApnApplovinNativeBannerCta;
    this.avtApnApplovinNativeBannerIconImage = avtApnApplovinNativeBannerIconImage;
    this.avtApnApplovinNativeBannerMainImage = avtApnApplovinNativeBannerMainImage;
    this.avtApnApplovinNativeBannerTitle = avtApnApplovinNativeBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentAdApplovinBannerNativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, so the root's own
    // layout attributes are not turned into params, and the caller sizes the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentAdApplovinBannerNativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps attaching out of the inflater, and the addView below does it instead; a true
    // attachToParent with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_applovin_banner_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentAdApplovinBannerNativeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookups run in declared order, and each failure breaks out of this labeled block and
    // skips the rest; only a run in which all five are found reaches the return inside it.
    missingId: {
      id = R.id.avt_apn_applovin_native_banner_body_text;
      // findChildViewById returns a type inferred from this assignment, so a view of another class
      // under this id fails here with ClassCastException rather than counting as missing.
      TextView avtApnApplovinNativeBannerBodyText = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeBannerBodyText == null) {
        break missingId;
      }

      id = R.id.avt_apn_applovin_native_banner_cta;
      Button avtApnApplovinNativeBannerCta = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeBannerCta == null) {
        break missingId;
      }

      id = R.id.avt_apn_applovin_native_banner_icon_image;
      ImageView avtApnApplovinNativeBannerIconImage = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeBannerIconImage == null) {
        break missingId;
      }

      id = R.id.avt_apn_applovin_native_banner_main_image;
      FrameLayout avtApnApplovinNativeBannerMainImage = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeBannerMainImage == null) {
        break missingId;
      }

      id = R.id.avt_apn_applovin_native_banner_title;
      TextView avtApnApplovinNativeBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeBannerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // even when all five children were found.
      return new AvtcbLyComponentAdApplovinBannerNativeBinding((LinearLayout) rootView,
          avtApnApplovinNativeBannerBodyText, avtApnApplovinNativeBannerCta,
          avtApnApplovinNativeBannerIconImage, avtApnApplovinNativeBannerMainImage,
          avtApnApplovinNativeBannerTitle);
    }
    // If the CTA button is missing, id was last set to R.id.avt_apn_applovin_native_banner_cta,
    // and getResourceName turns it into the full package:type/entry name used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
