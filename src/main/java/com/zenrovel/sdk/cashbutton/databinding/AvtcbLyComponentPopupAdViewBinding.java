/*
 * Wraps a popup banner layout with a FrameLayout root holding a close ImageView, a LinearLayout
 * container, a FrameLayout content area and two children bound only as View. The inflate overloads
 * pass the new root to bind, which looks up all five children in order and either returns the
 * binding or throws naming the first absent id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentPopupAdViewBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final ImageView avtCpCpavlIvPopupBannerClose;

  /**
   * Bound as plain View, so any view class in the layout under this id is accepted without a cast.
   */
  public final View avtCpCpavlIvPopupBannerClosePosition;

  public final LinearLayout avtCpCpavlLyPopupBannerContainer;

  public final FrameLayout avtCpCpavlLyPopupBannerContent;

  public final View avtCpCpavlLyPopupBannerPosition;

  private AvtcbLyComponentPopupAdViewBinding(FrameLayout rootView,
      ImageView avtCpCpavlIvPopupBannerClose, View avtCpCpavlIvPopupBannerClosePosition,
      LinearLayout avtCpCpavlLyPopupBannerContainer, FrameLayout avtCpCpavlLyPopupBannerContent,
      View avtCpCpavlLyPopupBannerPosition) {
    this.rootView = rootView;
    this.avtCpCpavlIvPopupBannerClose = avtCpCpavlIvPopupBannerClose;
    this.avtCpCpavlIvPopupBannerClosePosition = avtCpCpavlIvPopupBannerClosePosition;
    this.avtCpCpavlLyPopupBannerContainer = avtCpCpavlLyPopupBannerContainer;
    this.avtCpCpavlLyPopupBannerContent = avtCpCpavlLyPopupBannerContent;
    this.avtCpCpavlLyPopupBannerPosition = avtCpCpavlLyPopupBannerPosition;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentPopupAdViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentPopupAdViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the returned View the layout's root, which bind casts to FrameLayout; attaching
    // happens by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_popup_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentPopupAdViewBinding bind(View rootView) {
    int id;
    // With five checks in sequence, the first null decides the message: if only the content frame
    // is absent, the block exits at the fourth check and names
    // avt_cp_cpavl_ly_popup_banner_content.
    missingId: {
      id = R.id.avt_cp_cpavl_iv_popup_banner_close;
      ImageView avtCpCpavlIvPopupBannerClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpavlIvPopupBannerClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpavl_iv_popup_banner_close_position;
      // No cast here, unlike the typed lookups, since the field type is View; only absence can
      // fail this step.
      View avtCpCpavlIvPopupBannerClosePosition = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpavlIvPopupBannerClosePosition == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpavl_ly_popup_banner_container;
      LinearLayout avtCpCpavlLyPopupBannerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpavlLyPopupBannerContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpavl_ly_popup_banner_content;
      FrameLayout avtCpCpavlLyPopupBannerContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpavlLyPopupBannerContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpavl_ly_popup_banner_position;
      // As with the close-position lookup, only a missing view stops the bind here.
      View avtCpCpavlLyPopupBannerPosition = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpavlLyPopupBannerPosition == null) {
        break missingId;
      }

      return new AvtcbLyComponentPopupAdViewBinding((FrameLayout) rootView,
          avtCpCpavlIvPopupBannerClose, avtCpCpavlIvPopupBannerClosePosition,
          avtCpCpavlLyPopupBannerContainer, avtCpCpavlLyPopupBannerContent,
          avtCpCpavlLyPopupBannerPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
