/*
 * Gives typed access to the snooze button and unavailable-text view of a popup dialog layout whose
 * root is a FrameLayout. inflate builds the layout and hands its root to bind, and bind can also
 * be called alone on an existing view. bind returns only when both children are found; otherwise
 * it throws, naming the missing ID.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentUnauthenticatedPopupDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button avtCpCupdlSnoozeButton;

  @NonNull
  public final TextView avtCpCupdlTvUnavailable;

  private AvtcbLyComponentUnauthenticatedPopupDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button avtCpCupdlSnoozeButton, @NonNull TextView avtCpCupdlTvUnavailable) {
    this.rootView = rootView;
    this.avtCpCupdlSnoozeButton = avtCpCupdlSnoozeButton;
    this.avtCpCupdlTvUnavailable = avtCpCupdlTvUnavailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentUnauthenticatedPopupDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentUnauthenticatedPopupDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; with attachToParent true the view is added
    // afterwards, so a null parent would fail at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_unauthenticated_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentUnauthenticatedPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id left at the
    // ID that failed; the button is checked first, so if both are absent the button's ID is
    // reported.
    missingId: {
      id = R.id.avt_cp_cupdl_snooze_button;
      Button avtCpCupdlSnoozeButton = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCupdlSnoozeButton == null) {
        break missingId;
      }

      id = R.id.avt_cp_cupdl_tv_unavailable;
      TextView avtCpCupdlTvUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCupdlTvUnavailable == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new AvtcbLyComponentUnauthenticatedPopupDialogBinding((FrameLayout) rootView,
          avtCpCupdlSnoozeButton, avtCpCupdlTvUnavailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
