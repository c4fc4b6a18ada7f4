/*
 * Wraps the attendance guide pop-up layout, binding five looked-up child views plus the
 * RelativeLayout root to public fields. One of these children is a CashButtonView. inflate creates
 * the tree and defers to bind, which checks each required child in a fixed order. bind builds the
 * binding only when every lookup returns a view; otherwise it throws a NullPointerException naming
 * the first absent id. The root doubles as the avtCpBaseLyAttendancePopup field, so that field and
 * getRoot return the same view.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonView;

/** A view binding for the attendance guide pop-up. */
public final class AvtcbLyComponentAttendanceGuidePopupBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /** The cash button shown in the guide pop-up. */
  @NonNull public final CashButtonView avtCagpCashbutton;

  /** The root layout of the pop-up. */
  @NonNull public final RelativeLayout avtCpBaseLyAttendancePopup;

  /** Button that closes (dismiss) the popup. */
  @NonNull public final ImageView avtCpCagpIvAttendanceClose;

  /** The content image of the attendance guide pop-up. */
  @NonNull public final ImageView avtCpCagpIvAttendanceContents;

  /** An image of the event item displayed in the attendance guide pop-up. */
  @NonNull public final ImageView avtCpCagpIvAttendanceContentsEventItem;

  /** The container of the attendance guide pop-up contents. */
  @NonNull public final RelativeLayout avtCpCagpLyAttendanceContents;

  /**
   * Private, so instances come only from bind, which passes each argument only after confirming it
   * is present.
   */
  private AvtcbLyComponentAttendanceGuidePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull CashButtonView avtCagpCashbutton, @NonNull RelativeLayout avtCpBaseLyAttendancePopup,
      @NonNull ImageView avtCpCagpIvAttendanceClose,
      @NonNull ImageView avtCpCagpIvAttendanceContents,
      @NonNull ImageView avtCpCagpIvAttendanceContentsEventItem,
      @NonNull RelativeLayout avtCpCagpLyAttendanceContents) {
    this.rootView = rootView;
    this.avtCagpCashbutton = avtCagpCashbutton;
    this.avtCpBaseLyAttendancePopup = avtCpBaseLyAttendancePopup;
    this.avtCpCagpIvAttendanceClose = avtCpCagpIvAttendanceClose;
    this.avtCpCagpIvAttendanceContents = avtCpCagpIvAttendanceContents;
    this.avtCpCagpIvAttendanceContentsEventItem = avtCpCagpIvAttendanceContentsEventItem;
    this.avtCpCagpLyAttendanceContents = avtCpCagpLyAttendanceContents;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentAttendanceGuidePopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root RelativeLayout is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentAttendanceGuidePopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets it generate layout params for the root while inflation itself
    // never attaches. Attaching with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.avtcb_ly_component_attendance_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentAttendanceGuidePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The cash button is checked first. If it and the close image are both missing, the error
      // names avt_cagp_cashbutton and no later lookup runs.
      id = R.id.avt_cagp_cashbutton;
      CashButtonView avtCagpCashbutton = ViewBindings.findChildViewById(rootView, id);
      if (avtCagpCashbutton == null) {
        break missingId;
      }

      // No lookup is done for this field; the root itself fills it. This cast throws
      // ClassCastException when the root is not a RelativeLayout, but only after the cash button
      // was found.
      RelativeLayout avtCpBaseLyAttendancePopup = (RelativeLayout) rootView;

      id = R.id.avt_cp_cagp_iv_attendance_close;
      ImageView avtCpCagpIvAttendanceClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCagpIvAttendanceClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cagp_iv_attendance_contents;
      ImageView avtCpCagpIvAttendanceContents = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCagpIvAttendanceContents == null) {
        break missingId;
      }

      id = R.id.avt_cp_cagp_iv_attendance_contents_event_item;
      ImageView avtCpCagpIvAttendanceContentsEventItem = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCagpIvAttendanceContentsEventItem == null) {
        break missingId;
      }

      // This container is the last child checked. If it is the only one missing, the four earlier
      // lookups succeed and the message names avt_cp_cagp_ly_attendance_contents.
      id = R.id.avt_cp_cagp_ly_attendance_contents;
      RelativeLayout avtCpCagpLyAttendanceContents = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCagpLyAttendanceContents == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already stored as
      // avtCpBaseLyAttendancePopup.
      return new AvtcbLyComponentAttendanceGuidePopupBinding((RelativeLayout) rootView,
          avtCagpCashbutton, avtCpBaseLyAttendancePopup, avtCpCagpIvAttendanceClose,
          avtCpCagpIvAttendanceContents, avtCpCagpIvAttendanceContentsEventItem,
          avtCpCagpLyAttendanceContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
