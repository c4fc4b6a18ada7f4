/*
 * Binds the nine child views of layout avtcb_ly_component_random_reward_popup to typed fields
 * under a FrameLayout root. Callers either use the inflate methods, which delegate to bind, or
 * pass an existing root straight to bind. bind checks the ids one at a time and throws on the
 * first absent one, so every field of a built instance is set.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentRandomRewardPopupBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final ImageView avtcbCrrBtClose;

  public final TextView avtcbCrrBtSnooze;

  public final ImageView avtcbCrrIvAdview;

  public final ImageView avtcbCrrIvBg;

  /**
   * Typed as the androidx CardView, so the layout must use that class, or a subclass, for this id.
   * Otherwise the typed assignment in bind throws ClassCastException.
   */
  public final CardView avtcbCrrLyAdContainer;

  public final RelativeLayout avtcbCrrLyContainer;

  /**
   * Only a reference is stored; nothing here changes the WebView's settings or content.
   */
  public final WebView avtcbCrrWbAdview;

  public final ImageView avtcbLyCrrDescription;

  public final ImageView avtcbLyCrrTitle;

  private AvtcbLyComponentRandomRewardPopupBinding(FrameLayout rootView,
      ImageView avtcbCrrBtClose, TextView avtcbCrrBtSnooze, ImageView avtcbCrrIvAdview,
      ImageView avtcbCrrIvBg, CardView avtcbCrrLyAdContainer,
      RelativeLayout avtcbCrrLyContainer, WebView avtcbCrrWbAdview,
      ImageView avtcbLyCrrDescription, ImageView avtcbLyCrrTitle) {
    this.rootView = rootView;
    this.avtcbCrrBtClose = avtcbCrrBtClose;
    this.avtcbCrrBtSnooze = avtcbCrrBtSnooze;
    this.avtcbCrrIvAdview = avtcbCrrIvAdview;
    this.avtcbCrrIvBg = avtcbCrrIvBg;
    this.avtcbCrrLyAdContainer = avtcbCrrLyAdContainer;
    this.avtcbCrrLyContainer = avtcbCrrLyContainer;
    this.avtcbCrrWbAdview = avtcbCrrWbAdview;
    this.avtcbLyCrrDescription = avtcbLyCrrDescription;
    this.avtcbLyCrrTitle = avtcbLyCrrTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentRandomRewardPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentRandomRewardPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false, so the returned view is the layout root and not parent; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.avtcb_ly_component_random_reward_popup, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentRandomRewardPopupBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, and the first view that is not found decides which id the
      // exception reports.
      id = R.id.avtcb_crr_bt_close;
      ImageView avtcbCrrBtClose = ViewBindings.findChildViewById(rootView, id);
      if (avtcbCrrBtClose == null) {
        break missingId;
      }

      id = R.id.avtcb_crr_bt_snooze;
      TextView avtcbCrrBtSnooze = ViewBindings.findChildViewById(rootView, id);
      if (avtcbCrrBtSnooze == null) {
        break missingId;
      }

      id = R.id.avtcb_crr_iv_adview;
      ImageView avtcbCrrIvAdview = ViewBindings.findChildViewById(rootView, id);
      if (avtcbCrrIvAdview == null) {
        break missingId;
      }

      id = R.id.avtcb_crr_iv_bg;
      ImageView avtcbCrrIvBg = ViewBindings.findChildViewById(rootView, id);
      if (avtcbCrrIvBg == null) {
        break missingId;
      }

      id = R.id.avtcb_crr_ly_ad_container;
      CardView avtcbCrrLyAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtcbCrrLyAdContainer == null) {
        break missingId;
      }

      id = R.id.avtcb_crr_ly_container;
      RelativeLayout avtcbCrrLyContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtcbCrrLyContainer == null) {
        break missingId;
      }

      id = R.id.avtcb_crr_wb_adview;
      WebView avtcbCrrWbAdview = ViewBindings.findChildViewById(rootView, id);
      if (avtcbCrrWbAdview == null) {
        break missingId;
      }

      id = R.id.avtcb_ly_crr_description;
      ImageView avtcbLyCrrDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtcbLyCrrDescription == null) {
        break missingId;
      }

      id = R.id.avtcb_ly_crr_title;
      ImageView avtcbLyCrrTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtcbLyCrrTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all nine views are found, so a root of another
      // type with every child present throws ClassCastException here.
      return new AvtcbLyComponentRandomRewardPopupBinding((FrameLayout) rootView, avtcbCrrBtClose,
          avtcbCrrBtSnooze, avtcbCrrIvAdview, avtcbCrrIvBg, avtcbCrrLyAdContainer,
          avtcbCrrLyContainer, avtcbCrrWbAdview, avtcbLyCrrDescription, avtcbLyCrrTitle);
    }
    // Example: only the WebView is absent. The first six lookups pass, id is left at
    // R.id.avtcb_crr_wb_adview, and that entry's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
