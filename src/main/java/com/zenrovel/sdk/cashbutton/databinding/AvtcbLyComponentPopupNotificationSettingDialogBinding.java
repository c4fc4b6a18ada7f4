/*
 * Binds the avtcb_ly_component_popup_notification_setting_dialog layout by locating one image and
 * two text views under its LinearLayout root and keeping them in final fields. Callers inflate
 * through either overload or call bind on an existing tree. On every path, bind either returns a
 * fully populated instance or throws before the constructor runs.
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
 * Binding for avtcb_ly_component_popup_notification_setting_dialog, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentPopupNotificationSettingDialogBinding implements ViewBinding {
  /**
   * The root is not looked up by id: it is the view handed to bind, cast to LinearLayout, so its
   * own id plays no part in binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpCpnsIvPopupNoticeContent;

  @NonNull
  public final TextView avtCpCpnsTvPopupClose;

  @NonNull
  public final TextView avtCpCpnsTvPopupLaunchSetting;

  private AvtcbLyComponentPopupNotificationSettingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpCpnsIvPopupNoticeContent, @NonNull TextView avtCpCpnsTvPopupClose, @NonNull TextView avtCpCpnsTvPopupLaunchSetting) {
    this.rootView = rootView;
    this.avtCpCpnsIvPopupNoticeContent = avtCpCpnsIvPopupNoticeContent;
    this.avtCpCpnsTvPopupClose = avtCpCpnsTvPopupClose;
    this.avtCpCpnsTvPopupLaunchSetting = avtCpCpnsTvPopupLaunchSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentPopupNotificationSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentPopupNotificationSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, so the value passed to
    // bind is always the layout's root and never parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_popup_notification_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentPopupNotificationSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_cpns_iv_popup_notice_content;
      ImageView avtCpCpnsIvPopupNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpnsIvPopupNoticeContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpns_tv_popup_close;
      TextView avtCpCpnsTvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpnsTvPopupClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpns_tv_popup_launch_setting;
      TextView avtCpCpnsTvPopupLaunchSetting = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpnsTvPopupLaunchSetting == null) {
        break missingId;
      }

      return new AvtcbLyComponentPopupNotificationSettingDialogBinding((LinearLayout) rootView, avtCpCpnsIvPopupNoticeContent, avtCpCpnsTvPopupClose, avtCpCpnsTvPopupLaunchSetting);
    }
    // This line is reached only through a break, so id then holds the first of the three ids whose
    // lookup returned null; the NullPointerException carries its resource name, and a partial
    // binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
