/*
 * Binds the avtcb_ly_component_popup_cash_pop_permission layout. It confirms that two message text
 * views and two action text views are present and keeps typed references to them beside the
 * LinearLayout root. Both inflate overloads funnel into bind, and bind is the only caller of the
 * private constructor, so an instance exists only when all four children were found.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * Binding for avtcb_ly_component_popup_cash_pop_permission, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentPopupCashPopPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avtCpCpcppTvPermissionMessage;

  @NonNull
  public final TextView avtCpCpcppTvPermissionMessage2;

  @NonNull
  public final TextView avtCpCpcppTvPopupClose;

  @NonNull
  public final TextView avtCpCpcppTvPopupLaunchSetting;

  private AvtcbLyComponentPopupCashPopPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView avtCpCpcppTvPermissionMessage, @NonNull TextView avtCpCpcppTvPermissionMessage2, @NonNull TextView avtCpCpcppTvPopupClose, @NonNull TextView avtCpCpcppTvPopupLaunchSetting) {
    this.rootView = rootView;
    this.avtCpCpcppTvPermissionMessage = avtCpCpcppTvPermissionMessage;
    this.avtCpCpcppTvPermissionMessage2 = avtCpCpcppTvPermissionMessage2;
    this.avtCpCpcppTvPopupClose = avtCpCpcppTvPopupClose;
    this.avtCpCpcppTvPopupLaunchSetting = avtCpCpcppTvPopupLaunchSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentPopupCashPopPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentPopupCashPopPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_component_popup_cash_pop_permission, parent, false);
    // With attachToParent true the root is added to parent as its last child, so that case needs a
    // non-null parent; the single-argument inflate always passes null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentPopupCashPopPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_cpcpp_tv_permission_message;
      // findChildViewById searches only the descendants of rootView, not rootView itself, so
      // giving the root one of these ids would not satisfy the check; if rootView is not a
      // ViewGroup at all, this first lookup returns null and its id is reported.
      TextView avtCpCpcppTvPermissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpcppTvPermissionMessage == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpcpp_tv_permission_message2;
      TextView avtCpCpcppTvPermissionMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpcppTvPermissionMessage2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpcpp_tv_popup_close;
      TextView avtCpCpcppTvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpcppTvPopupClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpcpp_tv_popup_launch_setting;
      TextView avtCpCpcppTvPopupLaunchSetting = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpcppTvPopupLaunchSetting == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type gets past all four
      // lookups and then fails here with a ClassCastException instead of the missing-view
      // exception.
      return new AvtcbLyComponentPopupCashPopPermissionBinding((LinearLayout) rootView, avtCpCpcppTvPermissionMessage, avtCpCpcppTvPermissionMessage2, avtCpCpcppTvPopupClose, avtCpCpcppTvPopupLaunchSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
