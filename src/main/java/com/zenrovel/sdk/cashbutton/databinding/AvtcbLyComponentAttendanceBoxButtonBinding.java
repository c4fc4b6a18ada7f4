/*
 * Wraps the attendance box button layout, exposing its root frame and its quantity text view as
 * public fields. Callers get an instance either from inflate, which builds the view tree and hands
 * its root to bind, or from bind on a tree they already hold. bind reaches the private constructor
 * only after the quantity lookup returns a view. When that lookup fails, bind throws a
 * NullPointerException that names the missing resource.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/** A view binding for the attendance box button. */
public final class AvtcbLyComponentAttendanceBoxButtonBinding implements ViewBinding {
  /**
   * Holds the same object as avtCpCabblAttendanceBoxFrame, because bind passes the cast root for
   * both arguments. getRoot and that field therefore return one view.
   */
  @NonNull private final FrameLayout rootView;

  /** The root frame of the attendance box button. */
  @NonNull public final FrameLayout avtCpCabblAttendanceBoxFrame;

  /** The text view that displays the quantity indicator itself. */
  @NonNull public final TextView avtCpCabblAttendanceBoxQuantity;

  private AvtcbLyComponentAttendanceBoxButtonBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout avtCpCabblAttendanceBoxFrame,
      @NonNull TextView avtCpCabblAttendanceBoxQuantity) {
    this.rootView = rootView;
    this.avtCpCabblAttendanceBoxFrame = avtCpCabblAttendanceBoxFrame;
    this.avtCpCabblAttendanceBoxQuantity = avtCpCabblAttendanceBoxQuantity;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentAttendanceBoxButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentAttendanceBoxButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, and the view is added separately. A given parent
    // still supplies layout params for the root. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_attendance_box_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentAttendanceBoxButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The root fills the frame field without any lookup. If the root is not a FrameLayout, this
      // cast throws ClassCastException before the quantity view is checked.
      FrameLayout avtCpCabblAttendanceBoxFrame = (FrameLayout) rootView;

      id = R.id.avt_cp_cabbl_attendance_box_quantity;
      TextView avtCpCabblAttendanceBoxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCabblAttendanceBoxQuantity == null) {
        break missingId;
      }

      return new AvtcbLyComponentAttendanceBoxButtonBinding((FrameLayout) rootView,
          avtCpCabblAttendanceBoxFrame, avtCpCabblAttendanceBoxQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
