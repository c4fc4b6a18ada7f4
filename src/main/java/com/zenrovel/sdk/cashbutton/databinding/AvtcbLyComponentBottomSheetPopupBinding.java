/*
 * Binds five descendants of a LinearLayout-rooted popup layout: an ImageView, a TextView, a
 * LinearLayout and two more TextViews whose names say button. Both inflate overloads build the
 * tree and finish in bind, which resolves the ids in order and throws on the first one absent, so
 * a returned binding has all fields set. The class only stores references and exposes them; it
 * attaches no listeners and holds no other state.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * Binding for avtcb_ly_component_bottom_sheet_popup, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentBottomSheetPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpCbspIvClose;

  @NonNull
  public final TextView avtCpCbspTvMessage;

  /**
   * Exposed as a LinearLayout, so children can be added to or removed from it directly.
   */
  @NonNull
  public final LinearLayout avtCpCbspLyAttendanceContents;

  /**
   * Declared as TextView although its name says Button, so callers get TextView methods and any
   * click handling goes through the View API.
   */
  @NonNull
  public final TextView avtCpCbspButtonRequestNotice;

  @NonNull
  public final TextView avtCpCbspButtonRequestSettings;

  private AvtcbLyComponentBottomSheetPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpCbspIvClose, @NonNull TextView avtCpCbspTvMessage, @NonNull LinearLayout avtCpCbspLyAttendanceContents, @NonNull TextView avtCpCbspButtonRequestNotice, @NonNull TextView avtCpCbspButtonRequestSettings) {
    this.rootView = rootView;
    this.avtCpCbspIvClose = avtCpCbspIvClose;
    this.avtCpCbspTvMessage = avtCpCbspTvMessage;
    this.avtCpCbspLyAttendanceContents = avtCpCbspLyAttendanceContents;
    this.avtCpCbspButtonRequestNotice = avtCpCbspButtonRequestNotice;
    this.avtCpCbspButtonRequestSettings = avtCpCbspButtonRequestSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentBottomSheetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentBottomSheetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only. Attaching is a separate
    // step.
    View root = inflater.inflate(R.layout.avtcb_ly_component_bottom_sheet_popup, parent, false);
    if (attachToParent) {
      // NullPointerException here when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentBottomSheetPopupBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that could not be found.
    int id;
    missingId: {
      id = R.id.avt_cp_cbsp_iv_close;
      ImageView avtCpCbspIvClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbspIvClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbsp_tv_message;
      TextView avtCpCbspTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbspTvMessage == null) {
        break missingId;
      }

      // Example: if this container id is missing, the first two lookups still succeed and the
      // break happens here. The message names avt_cp_cbsp_ly_attendance_contents, and the two
      // button ids are never looked up.
      id = R.id.avt_cp_cbsp_ly_attendance_contents;
      LinearLayout avtCpCbspLyAttendanceContents = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbspLyAttendanceContents == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbsp_button_request_notice;
      TextView avtCpCbspButtonRequestNotice = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbspButtonRequestNotice == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbsp_button_request_settings;
      TextView avtCpCbspButtonRequestSettings = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbspButtonRequestSettings == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new AvtcbLyComponentBottomSheetPopupBinding((LinearLayout) rootView, avtCpCbspIvClose, avtCpCbspTvMessage, avtCpCbspLyAttendanceContents, avtCpCbspButtonRequestNotice, avtCpCbspButtonRequestSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
