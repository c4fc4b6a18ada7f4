/*
 * Binds the six child views of layout avtcb_ly_component_snooze_setting_popup_dialog, a switch, a
 * close image and four text views, under a FrameLayout root. The inflate methods create the layout
 * and delegate to bind. bind finds each id in turn and builds the instance only when all six are
 * present; otherwise it throws naming the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentSnoozeSettingPopupDialogBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * Typed as the androidx SwitchCompat, so a plain framework Switch with this id would fail the
   * typed assignment in bind with ClassCastException.
   */
  public final SwitchCompat avtCpAlcsspdCashButtonSwitch;

  public final ImageView avtCpAlcsspdClose;

  public final TextView avtCpAlcsspdTvDescription;

  public final TextView avtCpAlcsspdTvSubTitle;

  public final TextView avtCpAlcsspdTvSwitchTitle;

  public final TextView avtCpAlcsspdTvTitle;

  private AvtcbLyComponentSnoozeSettingPopupDialogBinding(FrameLayout rootView,
      SwitchCompat avtCpAlcsspdCashButtonSwitch, ImageView avtCpAlcsspdClose,
      TextView avtCpAlcsspdTvDescription, TextView avtCpAlcsspdTvSubTitle,
      TextView avtCpAlcsspdTvSwitchTitle, TextView avtCpAlcsspdTvTitle) {
    this.rootView = rootView;
    this.avtCpAlcsspdCashButtonSwitch = avtCpAlcsspdCashButtonSwitch;
    this.avtCpAlcsspdClose = avtCpAlcsspdClose;
    this.avtCpAlcsspdTvDescription = avtCpAlcsspdTvDescription;
    this.avtCpAlcsspdTvSubTitle = avtCpAlcsspdTvSubTitle;
    this.avtCpAlcsspdTvSwitchTitle = avtCpAlcsspdTvSwitchTitle;
    this.avtCpAlcsspdTvTitle = avtCpAlcsspdTvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentSnoozeSettingPopupDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentSnoozeSettingPopupDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. Attaching happens only
    // below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_snooze_setting_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentSnoozeSettingPopupDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If the switch itself is absent, binding stops at once and the exception names this id,
      // even when the later views are present too.
      id = R.id.avt_cp_alcsspd_cash_button_switch;
      SwitchCompat avtCpAlcsspdCashButtonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcsspdCashButtonSwitch == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcsspd_close;
      ImageView avtCpAlcsspdClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcsspdClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcsspd_tv_description;
      TextView avtCpAlcsspdTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcsspdTvDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcsspd_tv_sub_title;
      TextView avtCpAlcsspdTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcsspdTvSubTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcsspd_tv_switch_title;
      TextView avtCpAlcsspdTvSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcsspdTvSwitchTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcsspd_tv_title;
      TextView avtCpAlcsspdTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcsspdTvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout comes after every lookup, so a wrong root type is reported only
      // when all six children exist.
      return new AvtcbLyComponentSnoozeSettingPopupDialogBinding((FrameLayout) rootView,
          avtCpAlcsspdCashButtonSwitch, avtCpAlcsspdClose, avtCpAlcsspdTvDescription,
          avtCpAlcsspdTvSubTitle, avtCpAlcsspdTvSwitchTitle, avtCpAlcsspdTvTitle);
    }
    // Example: the switch and close image are found but the description text is absent. id then
    // holds R.id.avt_cp_alcsspd_tv_description, which getResourceName turns into the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
