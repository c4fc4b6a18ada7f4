/*
 * Binds a LinearLayout root with three descendants: an ImageView, a LinearLayout and an AppCompat
 * SwitchCompat. inflate builds the tree and passes it to bind, which looks the three ids up in
 * order. Unless all are present it throws, naming the first missing id, so the public fields are
 * never null on a returned object.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * Binding for avtcb_ly_component_cash_box_guide_popup_dialog, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentCashBoxGuidePopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpCcbgpIvClose;

  @NonNull
  public final LinearLayout avtCpCbgupLyNotifyService;

  @NonNull
  public final SwitchCompat avtCpCbgupSwitchNotifyService;

  private AvtcbLyComponentCashBoxGuidePopupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpCcbgpIvClose, @NonNull LinearLayout avtCpCbgupLyNotifyService, @NonNull SwitchCompat avtCpCbgupSwitchNotifyService) {
    this.rootView = rootView;
    this.avtCpCcbgpIvClose = avtCpCcbgpIvClose;
    this.avtCpCbgupLyNotifyService = avtCpCbgupLyNotifyService;
    this.avtCpCbgupSwitchNotifyService = avtCpCbgupSwitchNotifyService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashBoxGuidePopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashBoxGuidePopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters. Attaching waits for the addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cash_box_guide_popup_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashBoxGuidePopupDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close view's id uses the ccbgp prefix while the next two use cbgup. Each must match
      // the layout exactly, or the lookup returns null and bind throws naming that id.
      id = R.id.avt_cp_ccbgp_iv_close;
      ImageView avtCpCcbgpIvClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcbgpIvClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbgup_ly_notify_service;
      LinearLayout avtCpCbgupLyNotifyService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbgupLyNotifyService == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbgup_switch_notify_service;
      // findChildViewById returns the view through an unchecked generic cast. If the layout uses a
      // class that is not SwitchCompat for this id, this assignment fails with ClassCastException
      // rather than reaching the null check.
      SwitchCompat avtCpCbgupSwitchNotifyService = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbgupSwitchNotifyService == null) {
        break missingId;
      }

      // All three were found. The root cast throws ClassCastException if the layout's root is not
      // a LinearLayout.
      return new AvtcbLyComponentCashBoxGuidePopupDialogBinding((LinearLayout) rootView, avtCpCcbgpIvClose, avtCpCbgupLyNotifyService, avtCpCbgupSwitchNotifyService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
