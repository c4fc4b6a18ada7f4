/*
 * Binds a popup native layout's body text, call-to-action Button, icon, main-image FrameLayout and
 * title to typed fields under a RelativeLayout root. inflate creates the view tree and passes it
 * to bind. bind can also run on a view that already exists, as
 * AvtcbLyComponentAdInterstitialNativeBinding does for its nested avt_applovin_native_ad_view. The
 * private constructor only stores the views, and bind builds an instance only after all five are
 * found.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentAdApplovinPopupNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avtApnApplovinNativeBodyText;

  @NonNull
  public final Button avtApnApplovinNativeCta;

  @NonNull
  public final ImageView avtApnApplovinNativeIconImage;

  /**
   * This is a FrameLayout, so callers treat it as a container and cannot set an image on it
   * directly.
   */
  @NonNull
  public final FrameLayout avtApnApplovinNativeMainImage;

  @NonNull
  public final TextView avtApnApplovinNativeTitle;

  private AvtcbLyComponentAdApplovinPopupNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView avtApnApplovinNativeBodyText, @NonNull Button avtApnApplovinNativeCta,
      @NonNull ImageView avtApnApplovinNativeIconImage,
      @NonNull FrameLayout avtApnApplovinNativeMainImage,
      @NonNull TextView avtApnApplovinNativeTitle) {
    this.rootView = rootView;
    this.avtApnApplovinNativeBodyText = avtApnApplovinNativeBodyText;
    this.avtApnApplovinNativeCta = avtApnApplovinNativeCta;
    this.avtApnApplovinNativeIconImage = avtApnApplovinNativeIconImage;
    this.avtApnApplovinNativeMainImage = avtApnApplovinNativeMainImage;
    this.avtApnApplovinNativeTitle = avtApnApplovinNativeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentAdApplovinPopupNativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload is the same as passing a null parent and no attach, so no parent-derived
    // layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentAdApplovinPopupNativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater size the root, but the false defers attaching to the addView
    // below; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_applovin_popup_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentAdApplovinPopupNativeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup leaves this block at once, so later ids are never looked up and the code
    // after the block sees the id that failed.
    missingId: {
      id = R.id.avt_apn_applovin_native_body_text;
      TextView avtApnApplovinNativeBodyText = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeBodyText == null) {
        break missingId;
      }

      id = R.id.avt_apn_applovin_native_cta;
      Button avtApnApplovinNativeCta = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeCta == null) {
        break missingId;
      }

      id = R.id.avt_apn_applovin_native_icon_image;
      ImageView avtApnApplovinNativeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeIconImage == null) {
        break missingId;
      }

      id = R.id.avt_apn_applovin_native_main_image;
      FrameLayout avtApnApplovinNativeMainImage = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeMainImage == null) {
        break missingId;
      }

      id = R.id.avt_apn_applovin_native_title;
      TextView avtApnApplovinNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtApnApplovinNativeTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; when this class binds a nested view for the
      // interstitial layout, that nested view must be a RelativeLayout too.
      return new AvtcbLyComponentAdApplovinPopupNativeBinding((RelativeLayout) rootView,
          avtApnApplovinNativeBodyText, avtApnApplovinNativeCta, avtApnApplovinNativeIconImage,
          avtApnApplovinNativeMainImage, avtApnApplovinNativeTitle);
    }
    // If only the title is absent, the four earlier lookups succeed and id holds
    // R.id.avt_apn_applovin_native_title, so the NullPointerException names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
