/*
 * Wraps the attendance box pop-up layout, binding its action button and close image to public
 * fields. inflate builds the view tree and passes the root to bind, and bind can also be called
 * directly on an existing tree. bind looks up the two required children in a fixed order. It
 * either constructs the binding or throws a NullPointerException naming the first id that was not
 * found.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/** A view binding for the attendance box pop-up. */
public final class AvtcbLyComponentAttendanceBoxPopupDialogBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /** Button that runs the attendance box action. */
  @NonNull public final Button avtCpCabpdlAttendanceBoxExeButton;

  /** Image that closes the pop-up. */
  @NonNull public final ImageView avtCpCabpdlIvClose;

  private AvtcbLyComponentAttendanceBoxPopupDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button avtCpCabpdlAttendanceBoxExeButton, @NonNull ImageView avtCpCabpdlIvClose) {
    this.rootView = rootView;
    this.avtCpCabpdlAttendanceBoxExeButton = avtCpCabpdlAttendanceBoxExeButton;
    this.avtCpCabpdlIvClose = avtCpCabpdlIvClose;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentAttendanceBoxPopupDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout params it was inflated with and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentAttendanceBoxPopupDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, provides layout params even though attachToRoot is false.
    // Attaching happens only through addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.avtcb_ly_component_attendance_box_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentAttendanceBoxPopupDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, if both views are absent, only the
      // button's id appears in the message and the close image is never searched for.
      id = R.id.avt_cp_cabpdl_attendance_box_exe_button;
      Button avtCpCabpdlAttendanceBoxExeButton = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCabpdlAttendanceBoxExeButton == null) {
        break missingId;
      }

      id = R.id.avt_cp_cabpdl_iv_close;
      ImageView avtCpCabpdlIvClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCabpdlIvClose == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. So a root that is not a FrameLayout but
      // has both children throws ClassCastException here instead of the missing-view error.
      return new AvtcbLyComponentAttendanceBoxPopupDialogBinding((FrameLayout) rootView,
          avtCpCabpdlAttendanceBoxExeButton, avtCpCabpdlIvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
