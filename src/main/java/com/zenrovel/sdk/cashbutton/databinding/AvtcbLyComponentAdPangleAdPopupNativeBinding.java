/*
 * Gives typed access to the five views of a popup native-ad layout whose root is a RelativeLayout.
 * bind looks each one up by id, cta first and title last, and returns a binding only when all five
 * are present; otherwise it throws naming the first missing id.
 * AvtcbLyComponentAdPopupNativeBinding uses this bind for its avt_pangle_native_ad_view child.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentAdPangleAdPopupNativeBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout because bind casts the root to that type; a root of any other type
   * makes bind throw ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button avtPapnPangleNativeCta;

  public final ImageView avtPapnPangleNativeIconImage;

  public final ImageView avtPapnPangleNativeMainImage;

  public final TextView avtPapnPangleNativeText;

  public final TextView avtPapnPangleNativeTitle;

  private AvtcbLyComponentAdPangleAdPopupNativeBinding(RelativeLayout rootView,
      Button avtPapnPangleNativeCta, ImageView avtPapnPangleNativeIconImage,
      ImageView avtPapnPangleNativeMainImage, TextView avtPapnPangleNativeText,
      TextView avtPapnPangleNativeTitle) {
    this.rootView = rootView;
    this.avtPapnPangleNativeCta = avtPapnPangleNativeCta;
    this.avtPapnPangleNativeIconImage = avtPapnPangleNativeIconImage;
    this.avtPapnPangleNativeMainImage = avtPapnPangleNativeMainImage;
    this.avtPapnPangleNativeText = avtPapnPangleNativeText;
    this.avtPapnPangleNativeTitle = avtPapnPangleNativeTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentAdPangleAdPopupNativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentAdPangleAdPopupNativeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching is done by
    // addView below, and bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_pangle_ad_popup_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentAdPangleAdPopupNativeBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both the cta and
      // the title are absent, the error names avt_papn_pangle_native_cta.
      id = R.id.avt_papn_pangle_native_cta;
      Button avtPapnPangleNativeCta = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeCta == null) {
        break missingId;
      }

      id = R.id.avt_papn_pangle_native_icon_image;
      // A view with this id that is not an ImageView fails on this assignment with
      // ClassCastException, not with the missing-id error below.
      ImageView avtPapnPangleNativeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeIconImage == null) {
        break missingId;
      }

      id = R.id.avt_papn_pangle_native_main_image;
      ImageView avtPapnPangleNativeMainImage = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeMainImage == null) {
        break missingId;
      }

      id = R.id.avt_papn_pangle_native_text;
      TextView avtPapnPangleNativeText = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeText == null) {
        break missingId;
      }

      id = R.id.avt_papn_pangle_native_title;
      TextView avtPapnPangleNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtPapnPangleNativeTitle == null) {
        break missingId;
      }

      return new AvtcbLyComponentAdPangleAdPopupNativeBinding((RelativeLayout) rootView,
          avtPapnPangleNativeCta, avtPapnPangleNativeIconImage, avtPapnPangleNativeMainImage,
          avtPapnPangleNativeText, avtPapnPangleNativeTitle);
    }
    // Reached only through a break, when id holds the resource id that was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
