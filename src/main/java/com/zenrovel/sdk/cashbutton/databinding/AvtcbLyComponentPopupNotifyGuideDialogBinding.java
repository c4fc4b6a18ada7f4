/*
 * Binds the avtcb_ly_component_popup_notify_guide_dialog layout, which needs only two text views
 * under a LinearLayout root. The inflate overloads build the tree and pass it to bind. bind checks
 * both ids in order and stores the two views with the root, so each field is non-null for the
 * instance's lifetime.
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
 * Binding for avtcb_ly_component_popup_notify_guide_dialog, written like the generated bindings beside it.
 */
public final class AvtcbLyComponentPopupNotifyGuideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avtCpCpngTvNotifyOn;

  @NonNull
  public final TextView avtCpCpngTvPopupClose;

  private AvtcbLyComponentPopupNotifyGuideDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView avtCpCpngTvNotifyOn, @NonNull TextView avtCpCpngTvPopupClose) {
    this.rootView = rootView;
    this.avtCpCpngTvNotifyOn = avtCpCpngTvNotifyOn;
    this.avtCpCpngTvPopupClose = avtCpCpngTvPopupClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentPopupNotifyGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root
    // carries none until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentPopupNotifyGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_component_popup_notify_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentPopupNotifyGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so this first id is the
      // one reported in the exception.
      id = R.id.avt_cp_cpng_tv_notify_on;
      TextView avtCpCpngTvNotifyOn = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpngTvNotifyOn == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpng_tv_popup_close;
      TextView avtCpCpngTvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpngTvPopupClose == null) {
        break missingId;
      }

      // Both children were found at this point, so the only remaining way to fail is the
      // LinearLayout cast of rootView.
      return new AvtcbLyComponentPopupNotifyGuideDialogBinding((LinearLayout) rootView, avtCpCpngTvNotifyOn, avtCpCpngTvPopupClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
