/*
 * Wraps a guide dialog layout with a FrameLayout root containing three ImageViews, a LinearLayout,
 * a SwitchCompat and two TextViews, each exposed as a public final field. The inflate overloads
 * create the root and pass it to bind. Bind fetches the seven children in a fixed order, casting
 * each to its field type, and either returns the full binding or throws naming the first id that
 * is absent, so no partly filled binding is returned.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentPoppopBoxGuidePopupDialogBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final ImageView avtCpCpbgpdIvClose;

  public final ImageView avtCpCpbgpdIvDescription;

  public final ImageView avtCpCpbgpdIvGuide;

  public final LinearLayout avtCpCpbgpdLyCashpopService;

  /**
   * Typed as the AppCompat switch, so the layout must declare that class or a subclass for bind's
   * cast to succeed.
   */
  public final SwitchCompat avtCpCpbgpdSwitchCashpopService;

  public final TextView avtCpCpbgpdTvCashpopService;

  public final TextView avtCpCpbgpdWarnText;

  private AvtcbLyComponentPoppopBoxGuidePopupDialogBinding(FrameLayout rootView,
      ImageView avtCpCpbgpdIvClose, ImageView avtCpCpbgpdIvDescription,
      ImageView avtCpCpbgpdIvGuide, LinearLayout avtCpCpbgpdLyCashpopService,
      SwitchCompat avtCpCpbgpdSwitchCashpopService, TextView avtCpCpbgpdTvCashpopService,
      TextView avtCpCpbgpdWarnText) {
    this.rootView = rootView;
    this.avtCpCpbgpdIvClose = avtCpCpbgpdIvClose;
    this.avtCpCpbgpdIvDescription = avtCpCpbgpdIvDescription;
    this.avtCpCpbgpdIvGuide = avtCpCpbgpdIvGuide;
    this.avtCpCpbgpdLyCashpopService = avtCpCpbgpdLyCashpopService;
    this.avtCpCpbgpdSwitchCashpopService = avtCpCpbgpdSwitchCashpopService;
    this.avtCpCpbgpdTvCashpopService = avtCpCpbgpdTvCashpopService;
    this.avtCpCpbgpdWarnText = avtCpCpbgpdWarnText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentPoppopBoxGuidePopupDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentPoppopBoxGuidePopupDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root itself comes back, then attaches by hand; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_poppop_box_guide_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentPoppopBoxGuidePopupDialogBinding bind(View rootView) {
    int id;
    // The order of the seven lookups decides which id is reported: if both the guide image and the
    // warning text were absent, the error names avt_cp_cpbgpd_iv_guide, because the block exits at
    // the third check before the seventh runs.
    missingId: {
      id = R.id.avt_cp_cpbgpd_iv_close;
      ImageView avtCpCpbgpdIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbgpdIvClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbgpd_iv_description;
      ImageView avtCpCpbgpdIvDescription = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbgpdIvDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbgpd_iv_guide;
      ImageView avtCpCpbgpdIvGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbgpdIvGuide == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbgpd_ly_cashpop_service;
      LinearLayout avtCpCpbgpdLyCashpopService = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbgpdLyCashpopService == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbgpd_switch_cashpop_service;
      // A view found under this id but of another class fails the cast with ClassCastException
      // instead of the missing-id error.
      SwitchCompat avtCpCpbgpdSwitchCashpopService = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbgpdSwitchCashpopService == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbgpd_tv_cashpop_service;
      TextView avtCpCpbgpdTvCashpopService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbgpdTvCashpopService == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpbgpd_warn_text;
      TextView avtCpCpbgpdWarnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbgpdWarnText == null) {
        break missingId;
      }

      // Reached only when all seven checks passed, so every field of the new binding is non-null;
      // the root cast assumes a FrameLayout root.
      return new AvtcbLyComponentPoppopBoxGuidePopupDialogBinding((FrameLayout) rootView,
          avtCpCpbgpdIvClose, avtCpCpbgpdIvDescription, avtCpCpbgpdIvGuide,
          avtCpCpbgpdLyCashpopService, avtCpCpbgpdSwitchCashpopService, avtCpCpbgpdTvCashpopService,
          avtCpCpbgpdWarnText);
    }
    // getResourceName turns the saved integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
