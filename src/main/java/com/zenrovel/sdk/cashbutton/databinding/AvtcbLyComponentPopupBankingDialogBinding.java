/*
 * Wraps one inflated avtcb_ly_component_popup_banking_dialog layout and holds typed, final
 * references to its icon image, its five text views and its LinearLayout root. Both inflate
 * overloads end in bind. Callers can also call bind directly on a view tree they already have.
 * bind resolves every required child once, in a fixed order, and the private constructor only
 * stores the results, so every field is non-null once an instance exists. Instances share no
 * state, and nothing here changes the views.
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
 * Binding for avtcb_ly_component_popup_banking_dialog, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentPopupBankingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpCpdbIvIcon;

  @NonNull
  public final TextView avtCpCpdbIvName;

  @NonNull
  public final TextView avtCpCpbdIvMessage;

  @NonNull
  public final TextView avtCpCpbdIvDescription;

  @NonNull
  public final TextView avtCpCpbdTvPopupClose;

  @NonNull
  public final TextView avtCpCpbdTvPopupTransfer;

  private AvtcbLyComponentPopupBankingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpCpdbIvIcon, @NonNull TextView avtCpCpdbIvName, @NonNull TextView avtCpCpbdIvMessage, @NonNull TextView avtCpCpbdIvDescription, @NonNull TextView avtCpCpbdTvPopupClose, @NonNull TextView avtCpCpbdTvPopupTransfer) {
    this.rootView = rootView;
    this.avtCpCpdbIvIcon = avtCpCpdbIvIcon;
    this.avtCpCpdbIvName = avtCpCpdbIvName;
    this.avtCpCpbdIvMessage = avtCpCpbdIvMessage;
    this.avtCpCpbdIvDescription = avtCpCpbdIvDescription;
    this.avtCpCpbdTvPopupClose = avtCpCpbdTvPopupClose;
    this.avtCpCpbdTvPopupTransfer = avtCpCpbdTvPopupTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentPopupBankingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentPopupBankingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than parent,
    // while a given parent still supplies layout params for it; the root is added by hand below so
    // bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.avtcb_ly_component_popup_banking_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentPopupBankingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in the shared variable, so when any lookup returns null the
    // break leaves id holding exactly that missing view's id; the order of the six checks
    // therefore decides which one is reported when several are absent.
    missingId: {
      id = R.id.avt_cp_cpdb_iv_icon;
      ImageView avtCpCpdbIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdbIvIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpdb_iv_name;
      TextView avtCpCpdbIvName = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpdbIvName == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbd_iv_message;
      TextView avtCpCpbdIvMessage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbdIvMessage == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbd_iv_description;
      TextView avtCpCpbdIvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbdIvDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbd_tv_popup_close;
      TextView avtCpCpbdTvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbdTvPopupClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbd_tv_popup_transfer;
      TextView avtCpCpbdTvPopupTransfer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbdTvPopupTransfer == null) {
        break missingId;
      }

      return new AvtcbLyComponentPopupBankingDialogBinding((LinearLayout) rootView, avtCpCpdbIvIcon, avtCpCpdbIvName, avtCpCpbdIvMessage, avtCpCpbdIvDescription, avtCpCpbdTvPopupClose, avtCpCpbdTvPopupTransfer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id that was not found instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
