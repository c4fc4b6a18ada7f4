/*
 * Holds references to the views of the avtcb_ly_cashbutton_widget layout. inflate builds the tree
 * and always ends in bind. bind looks up eleven children by id in a fixed order and stops at the
 * first one missing, throwing an exception that names it. The root FrameLayout doubles as the cash
 * button frame, so getRoot and that field return the same object.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * All fields are final and set once by bind, so a newly inflated widget tree needs its own
 * binding.
 */
public final class AvtcbLyCashbuttonWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in avtCpCwlCashbuttonFrame.
   */
  private final FrameLayout rootView;

  public final ImageView avtCpCwlCashbuttonBg;

  public final FrameLayout avtCpCwlCashbuttonBgCoverFrame;

  public final ImageView avtCpCwlCashbuttonCoin;

  public final ImageView avtCpCwlCashbuttonCoinOff;

  /**
   * Filled with the root itself, not by an id lookup.
   */
  public final FrameLayout avtCpCwlCashbuttonFrame;

  public final ImageView avtCpCwlCashbuttonHole;

  public final ImageView avtCpCwlCashbuttonHoleOff;

  public final ImageView avtCpCwlCashbuttonVerifyLogin;

  public final FrameLayout avtCpCwlLyCashbuttonCoin;

  public final FrameLayout avtCpCwlLyCashbuttonHole;

  public final TextView avtCpCwlTvCoin;

  public final TextView avtCpCwlTvCoinInspection;

  private AvtcbLyCashbuttonWidgetBinding(FrameLayout rootView,
      ImageView avtCpCwlCashbuttonBg,
      FrameLayout avtCpCwlCashbuttonBgCoverFrame,
      ImageView avtCpCwlCashbuttonCoin, ImageView avtCpCwlCashbuttonCoinOff,
      FrameLayout avtCpCwlCashbuttonFrame, ImageView avtCpCwlCashbuttonHole,
      ImageView avtCpCwlCashbuttonHoleOff,
      ImageView avtCpCwlCashbuttonVerifyLogin,
      FrameLayout avtCpCwlLyCashbuttonCoin, FrameLayout avtCpCwlLyCashbuttonHole,
      TextView avtCpCwlTvCoin, TextView avtCpCwlTvCoinInspection) {
    this.rootView = rootView;
    this.avtCpCwlCashbuttonBg = avtCpCwlCashbuttonBg;
    this.avtCpCwlCashbuttonBgCoverFrame = avtCpCwlCashbuttonBgCoverFrame;
    this.avtCpCwlCashbuttonCoin = avtCpCwlCashbuttonCoin;
    this.avtCpCwlCashbuttonCoinOff = avtCpCwlCashbuttonCoinOff;
    this.avtCpCwlCashbuttonFrame = avtCpCwlCashbuttonFrame;
    this.avtCpCwlCashbuttonHole = avtCpCwlCashbuttonHole;
    this.avtCpCwlCashbuttonHoleOff = avtCpCwlCashbuttonHoleOff;
    this.avtCpCwlCashbuttonVerifyLogin = avtCpCwlCashbuttonVerifyLogin;
    this.avtCpCwlLyCashbuttonCoin = avtCpCwlLyCashbuttonCoin;
    this.avtCpCwlLyCashbuttonHole = avtCpCwlLyCashbuttonHole;
    this.avtCpCwlTvCoin = avtCpCwlTvCoin;
    this.avtCpCwlTvCoinInspection = avtCpCwlTvCoinInspection;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyCashbuttonWidgetBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  public static AvtcbLyCashbuttonWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root; when asked, the parent is
    // attached below, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.avtcb_ly_cashbutton_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the casts for the frame field and the constructor throw
   * ClassCastException.
   */
  public static AvtcbLyCashbuttonWidgetBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    missingId: {
      id = R.id.avt_cp_cwl_cashbutton_bg;
      // The lookup covers the views below rootView and not rootView itself; null means no view
      // carries the id.
      ImageView avtCpCwlCashbuttonBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlCashbuttonBg == null) {
        break missingId;
      }

      id = R.id.avt_cp_cwl_cashbutton_bg_cover_frame;
      FrameLayout avtCpCwlCashbuttonBgCoverFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlCashbuttonBgCoverFrame == null) {
        break missingId;
      }

      id = R.id.avt_cp_cwl_cashbutton_coin;
      ImageView avtCpCwlCashbuttonCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlCashbuttonCoin == null) {
        break missingId;
      }

      id = R.id.avt_cp_cwl_cashbutton_coin_off;
      ImageView avtCpCwlCashbuttonCoinOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlCashbuttonCoinOff == null) {
        break missingId;
      }

      // The root view itself serves as the cash button frame.
      FrameLayout avtCpCwlCashbuttonFrame = (FrameLayout) rootView;

      // The root assignment above leaves id unchanged, so a failure here still reports this hole
      // view's id.
      id = R.id.avt_cp_cwl_cashbutton_hole;
      ImageView avtCpCwlCashbuttonHole = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlCashbuttonHole == null) {
        break missingId;
      }

      id = R.id.avt_cp_cwl_cashbutton_hole_off;
      ImageView avtCpCwlCashbuttonHoleOff = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlCashbuttonHoleOff == null) {
        break missingId;
      }

      id = R.id.avt_cp_cwl_cashbutton_verify_login;
      ImageView avtCpCwlCashbuttonVerifyLogin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlCashbuttonVerifyLogin == null) {
        break missingId;
      }

      id = R.id.avt_cp_cwl_ly_cashbutton_coin;
      FrameLayout avtCpCwlLyCashbuttonCoin = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlLyCashbuttonCoin == null) {
        break missingId;
      }

      id = R.id.avt_cp_cwl_ly_cashbutton_hole;
      FrameLayout avtCpCwlLyCashbuttonHole = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlLyCashbuttonHole == null) {
        break missingId;
      }

      id = R.id.avt_cp_cwl_tv_coin;
      TextView avtCpCwlTvCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlTvCoin == null) {
        break missingId;
      }

      // For example, if only avt_cp_cwl_tv_coin_inspection is absent, all earlier lookups pass, id
      // holds that value at the break, and the message ends with its resource name.
      id = R.id.avt_cp_cwl_tv_coin_inspection;
      TextView avtCpCwlTvCoinInspection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCwlTvCoinInspection == null) {
        break missingId;
      }

      // The argument order must match the constructor; several adjacent parameters share ImageView
      // or FrameLayout, so a swap would compile and bind the wrong view.
      return new AvtcbLyCashbuttonWidgetBinding((FrameLayout) rootView, avtCpCwlCashbuttonBg,
          avtCpCwlCashbuttonBgCoverFrame, avtCpCwlCashbuttonCoin, avtCpCwlCashbuttonCoinOff,
          avtCpCwlCashbuttonFrame, avtCpCwlCashbuttonHole, avtCpCwlCashbuttonHoleOff,
          avtCpCwlCashbuttonVerifyLogin, avtCpCwlLyCashbuttonCoin, avtCpCwlLyCashbuttonHole,
          avtCpCwlTvCoin, avtCpCwlTvCoinInspection);
    }
    // getResourceName gives the full name of the missing id and throws Resources.NotFoundException
    // if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
