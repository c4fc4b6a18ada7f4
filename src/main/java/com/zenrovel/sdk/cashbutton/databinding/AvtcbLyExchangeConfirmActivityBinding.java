/*
 * Holds typed references to the avtcb_ly_exchange_confirm_activity layout: a header, an icon, cash
 * and won text views, a transfer button, a linear banner view and a completion container, all
 * under a RelativeLayout root. bind looks up each child by id and throws, naming the first one
 * absent. The base container is the exception: bind takes it from the root itself. The inflate
 * overloads create the tree and pass it to bind, and getRoot returns the same RelativeLayout the
 * base container field holds.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyExchangeConfirmActivityBinding implements ViewBinding {
  public final Button avtCpEcaButtonTransfer;

  public final HeaderBaseView avtCpEcaHeader;

  public final ImageView avtCpEcaIvIcon;

  public final LinearBannerView avtCpEcaLinearBannerView;

  /**
   * Same object as rootView and as getRoot's result, so changes made through either reference
   * affect one view.
   */
  public final RelativeLayout avtCpEcaLyBaseContainer;

  public final LinearLayout avtCpEcaLyCompleteContainer;

  public final AppCompatTextView avtCpEcaTvCash;

  public final TextView avtCpEcaTvWon;

  private final RelativeLayout rootView;

  private AvtcbLyExchangeConfirmActivityBinding(RelativeLayout rootView,
      Button avtCpEcaButtonTransfer, HeaderBaseView avtCpEcaHeader, ImageView avtCpEcaIvIcon,
      LinearBannerView avtCpEcaLinearBannerView, RelativeLayout avtCpEcaLyBaseContainer,
      LinearLayout avtCpEcaLyCompleteContainer, AppCompatTextView avtCpEcaTvCash,
      TextView avtCpEcaTvWon) {
    this.rootView = rootView;
    this.avtCpEcaButtonTransfer = avtCpEcaButtonTransfer;
    this.avtCpEcaHeader = avtCpEcaHeader;
    this.avtCpEcaIvIcon = avtCpEcaIvIcon;
    this.avtCpEcaLinearBannerView = avtCpEcaLinearBannerView;
    this.avtCpEcaLyBaseContainer = avtCpEcaLyBaseContainer;
    this.avtCpEcaLyCompleteContainer = avtCpEcaLyCompleteContainer;
    this.avtCpEcaTvCash = avtCpEcaTvCash;
    this.avtCpEcaTvWon = avtCpEcaTvWon;
  }

  /**
   * Looks up the transfer button, header, icon, banner, complete container, cash text and won
   * text, in that order. A null result breaks out of the labeled block with id still naming that
   * view. For example, if avt_cp_eca_tv_cash is absent, the first five lookups succeed, the
   * exception reports that id, and the won text is never searched.
   */
  @NonNull
  public static AvtcbLyExchangeConfirmActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_eca_button_transfer;
      Button avtCpEcaButtonTransfer = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaButtonTransfer == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_header;
      HeaderBaseView avtCpEcaHeader = (HeaderBaseView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_iv_icon;
      ImageView avtCpEcaIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaIvIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_linearBannerView;
      LinearBannerView avtCpEcaLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaLinearBannerView == null) {
        break missingId;
      }

      // The root view itself is the base container
      RelativeLayout avtCpEcaLyBaseContainer = (RelativeLayout) rootView;

      id = R.id.avt_cp_eca_ly_complete_container;
      LinearLayout avtCpEcaLyCompleteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaLyCompleteContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_tv_cash;
      // The view under this id must be an AppCompatTextView or a subclass, or the cast throws
      // ClassCastException.
      AppCompatTextView avtCpEcaTvCash = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaTvCash == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_tv_won;
      TextView avtCpEcaTvWon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaTvWon == null) {
        break missingId;
      }

      // rootView is passed both as the root and as the base container. The earlier cast already
      // required it to be a RelativeLayout.
      return new AvtcbLyExchangeConfirmActivityBinding((RelativeLayout) rootView,
          avtCpEcaButtonTransfer, avtCpEcaHeader, avtCpEcaIvIcon, avtCpEcaLinearBannerView,
          avtCpEcaLyBaseContainer, avtCpEcaLyCompleteContainer, avtCpEcaTvCash, avtCpEcaTvWon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvtcbLyExchangeConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater is told not to attach, so it returns
   * the layout root. Adding the root afterwards gives the same attached result, and bind still
   * receives the correct root.
   */
  @NonNull
  public static AvtcbLyExchangeConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_exchange_confirm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
