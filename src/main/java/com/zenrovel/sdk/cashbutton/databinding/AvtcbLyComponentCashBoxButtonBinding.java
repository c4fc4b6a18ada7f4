/*
 * Binds a FrameLayout root and two of its descendants, an inner FrameLayout and a TextView,
 * located by id. inflate builds the tree from the layout resource and always routes through bind.
 * bind returns a binding only when both views exist and otherwise throws with the missing id's
 * name.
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

/**
 * Binding for avtcb_ly_component_cash_box_button, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentCashBoxButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avtCpCcbblCashBoxFrame;

  /**
   * A TextView whose name says quantity. The binding only holds the reference, so callers set the
   * displayed text.
   */
  @NonNull
  public final TextView avtCpCcbblCashBoxQuantity;

  private AvtcbLyComponentCashBoxButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout avtCpCcbblCashBoxFrame, @NonNull TextView avtCpCcbblCashBoxQuantity) {
    this.rootView = rootView;
    this.avtCpCcbblCashBoxFrame = avtCpCcbblCashBoxFrame;
    this.avtCpCcbblCashBoxQuantity = avtCpCcbblCashBoxQuantity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashBoxButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashBoxButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only contributes layout parameters, and attaching
    // is done by addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cash_box_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashBoxButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The inner frame is checked first, so if both ids are absent the message names
      // avt_cp_ccbbl_cash_box_frame.
      id = R.id.avt_cp_ccbbl_cash_box_frame;
      FrameLayout avtCpCcbblCashBoxFrame = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcbblCashBoxFrame == null) {
        break missingId;
      }

      id = R.id.avt_cp_ccbbl_cash_box_quantity;
      TextView avtCpCcbblCashBoxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcbblCashBoxQuantity == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new AvtcbLyComponentCashBoxButtonBinding((FrameLayout) rootView, avtCpCcbblCashBoxFrame, avtCpCcbblCashBoxQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
