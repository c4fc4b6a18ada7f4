/*
 * Holds typed references to the avtcb_ly_exchange_complete_activity layout: a RelativeLayout root
 * with a header, an exchange icon, a move button, a linear banner view and a completion container.
 * inflate builds the view tree and bind fills the fields. bind fails with a NullPointerException
 * that names the first required id it cannot find. The holder does not change once built, and
 * getRoot returns the root typed as RelativeLayout.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.FlexImageView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyExchangeCompleteActivityBinding implements ViewBinding {
  public final Button avtCpEcaButtonMove;

  public final HeaderBaseView avtCpEcaHeader;

  public final FlexImageView avtCpEcaIvExchangeIcon;

  public final LinearBannerView avtCpEcaLinearBannerView;

  public final LinearLayout avtCpEcaLyCompleteContainer;

  private final RelativeLayout rootView;

  private AvtcbLyExchangeCompleteActivityBinding(RelativeLayout rootView, Button avtCpEcaButtonMove,
      HeaderBaseView avtCpEcaHeader, FlexImageView avtCpEcaIvExchangeIcon,
      LinearBannerView avtCpEcaLinearBannerView, LinearLayout avtCpEcaLyCompleteContainer) {
    this.rootView = rootView;
    this.avtCpEcaButtonMove = avtCpEcaButtonMove;
    this.avtCpEcaHeader = avtCpEcaHeader;
    this.avtCpEcaIvExchangeIcon = avtCpEcaIvExchangeIcon;
    this.avtCpEcaLinearBannerView = avtCpEcaLinearBannerView;
    this.avtCpEcaLyCompleteContainer = avtCpEcaLyCompleteContainer;
  }

  /**
   * Checks the move button, header, exchange icon, banner and complete container in that order. id
   * is updated before each lookup, so a break carries the failing view's id to the message after
   * the block. The icon and banner are cast to their own widget classes, so a view of another
   * class under those ids fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static AvtcbLyExchangeCompleteActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_eca_button_move;
      Button avtCpEcaButtonMove = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaButtonMove == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_header;
      HeaderBaseView avtCpEcaHeader = (HeaderBaseView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_iv_exchange_icon;
      FlexImageView avtCpEcaIvExchangeIcon = (FlexImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaIvExchangeIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_linearBannerView;
      LinearBannerView avtCpEcaLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_eca_ly_complete_container;
      LinearLayout avtCpEcaLyCompleteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpEcaLyCompleteContainer == null) {
        break missingId;
      }

      return new AvtcbLyExchangeCompleteActivityBinding((RelativeLayout) rootView,
          avtCpEcaButtonMove, avtCpEcaHeader, avtCpEcaIvExchangeIcon, avtCpEcaLinearBannerView,
          avtCpEcaLyCompleteContainer);
    }
    // getResourceName turns the numeric id into its full resource name. The message then
    // identifies the view by name, for example avt_cp_eca_header when the header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AvtcbLyExchangeCompleteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Passing false to the inflater keeps its return
   * value the layout root for bind, while a given parent still supplies layout params.
   */
  @NonNull
  public static AvtcbLyExchangeCompleteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_exchange_complete_activity, parent, false);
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
