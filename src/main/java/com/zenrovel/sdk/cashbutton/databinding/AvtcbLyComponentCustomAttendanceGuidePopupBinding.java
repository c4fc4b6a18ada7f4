/*
 * Binds the custom attendance guide popup layout. Its RelativeLayout root is both the value of
 * getRoot and the avtCpBaseLyAttendancePopup field. inflate builds the tree and passes it to bind,
 * which looks up six child views in order and throws a NullPointerException naming the first
 * missing one. Only when all six are found does the private constructor store them, and the fields
 * stay fixed for the life of the object.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentCustomAttendanceGuidePopupBinding implements ViewBinding {
  /**
   * Same object as avtCpBaseLyAttendancePopup, so changes through either reference affect one
   * view.
   */
  private final RelativeLayout rootView;

  public final ImageView avtCagpCustomCashbutton;

  public final RelativeLayout avtCagpLyCustomContainer;

  /**
   * Not looked up by id; bind assigns the root view itself here.
   */
  public final RelativeLayout avtCpBaseLyAttendancePopup;

  public final ImageView avtCpCagpIvAttendanceClose;

  public final ImageView avtCpCagpIvAttendanceContents;

  public final ImageView avtCpCagpIvAttendanceContentsEventItem;

  public final LinearLayout avtCpCagpLyAttendanceContents;

  private AvtcbLyComponentCustomAttendanceGuidePopupBinding(RelativeLayout rootView,
      ImageView avtCagpCustomCashbutton, RelativeLayout avtCagpLyCustomContainer,
      RelativeLayout avtCpBaseLyAttendancePopup, ImageView avtCpCagpIvAttendanceClose,
      ImageView avtCpCagpIvAttendanceContents, ImageView avtCpCagpIvAttendanceContentsEventItem,
      LinearLayout avtCpCagpLyAttendanceContents) {
    this.rootView = rootView;
    this.avtCagpCustomCashbutton = avtCagpCustomCashbutton;
    this.avtCagpLyCustomContainer = avtCagpLyCustomContainer;
    this.avtCpBaseLyAttendancePopup = avtCpBaseLyAttendancePopup;
    this.avtCpCagpIvAttendanceClose = avtCpCagpIvAttendanceClose;
    this.avtCpCagpIvAttendanceContents = avtCpCagpIvAttendanceContents;
    this.avtCpCagpIvAttendanceContentsEventItem = avtCpCagpIvAttendanceContentsEventItem;
    this.avtCpCagpLyAttendanceContents = avtCpCagpLyAttendanceContents;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentCustomAttendanceGuidePopupBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  public static AvtcbLyComponentCustomAttendanceGuidePopupBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_component_custom_attendance_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentCustomAttendanceGuidePopupBinding bind(View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.avt_cagp_custom_cashbutton;
      ImageView avtCagpCustomCashbutton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCagpCustomCashbutton == null) {
        break missingId;
      }

      id = R.id.avt_cagp_ly_custom_container;
      RelativeLayout avtCagpLyCustomContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCagpLyCustomContainer == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a RelativeLayout passes the two
      // checks above and then throws ClassCastException here, before the close, contents and event
      // item lookups run. A missing custom container, by contrast, is reported first as a
      // NullPointerException.
      RelativeLayout avtCpBaseLyAttendancePopup = (RelativeLayout) rootView;

      id = R.id.avt_cp_cagp_iv_attendance_close;
      ImageView avtCpCagpIvAttendanceClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCagpIvAttendanceClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cagp_iv_attendance_contents;
      ImageView avtCpCagpIvAttendanceContents = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCagpIvAttendanceContents == null) {
        break missingId;
      }

      id = R.id.avt_cp_cagp_iv_attendance_contents_event_item;
      ImageView avtCpCagpIvAttendanceContentsEventItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCagpIvAttendanceContentsEventItem == null) {
        break missingId;
      }

      id = R.id.avt_cp_cagp_ly_attendance_contents;
      LinearLayout avtCpCagpLyAttendanceContents = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCagpLyAttendanceContents == null) {
        break missingId;
      }

      return new AvtcbLyComponentCustomAttendanceGuidePopupBinding((RelativeLayout) rootView,
          avtCagpCustomCashbutton, avtCagpLyCustomContainer, avtCpBaseLyAttendancePopup,
          avtCpCagpIvAttendanceClose, avtCpCagpIvAttendanceContents,
          avtCpCagpIvAttendanceContentsEventItem, avtCpCagpLyAttendanceContents);
    }
    // id still holds the last id assigned, for example R.id.avt_cp_cagp_iv_attendance_contents
    // when that image is the first missing view; the root cast never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
