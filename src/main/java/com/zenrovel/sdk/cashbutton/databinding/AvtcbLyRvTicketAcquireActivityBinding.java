/*
 * Turns the cash-ticket acquire layout, whose root must be a FrameLayout, into typed references
 * for its ten required child views. inflate builds the view tree, adds it to a parent if asked,
 * and passes the root to bind. bind looks up each child by id in a fixed order. At the first one
 * missing it throws a NullPointerException naming that id; otherwise it hands all the views to the
 * private constructor. Instances hold only final fields, each set once.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyRvTicketAcquireActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout; the cast in bind enforces that type.
   */
  private final FrameLayout rootView;

  /**
   * Each public view field is non-null once bind returns, since a missing view makes bind throw
   * before construction.
   */
  public final Button avtCpRtaaButtonAcquire;

  public final ImageView avtCpRtaaIvCashTicket;

  public final ImageView avtCpRtaaIvPageClose;

  public final LinearBannerView avtCpRtaaLinearBannerView;

  public final RelativeLayout avtCpRtaaLyCashTicketAcquire;

  public final LinearLayout avtCpRtaaLyCashTicketAcquireTips;

  public final TextView avtCpRtaaTvCashTicketAcquireTips;

  public final TextView avtCpRtaaTvCashTicketTips;

  public final ProgressBar avtCpRtaaTvLoadingProgress;

  public final TextView avtCpRtaaTvLoadingWait;

  /**
   * Private, reached only from bind after all ten lookups have succeeded.
   */
  private AvtcbLyRvTicketAcquireActivityBinding(FrameLayout rootView, Button avtCpRtaaButtonAcquire,
      ImageView avtCpRtaaIvCashTicket, ImageView avtCpRtaaIvPageClose,
      LinearBannerView avtCpRtaaLinearBannerView, RelativeLayout avtCpRtaaLyCashTicketAcquire,
      LinearLayout avtCpRtaaLyCashTicketAcquireTips, TextView avtCpRtaaTvCashTicketAcquireTips,
      TextView avtCpRtaaTvCashTicketTips, ProgressBar avtCpRtaaTvLoadingProgress,
      TextView avtCpRtaaTvLoadingWait) {
    this.rootView = rootView;
    this.avtCpRtaaButtonAcquire = avtCpRtaaButtonAcquire;
    this.avtCpRtaaIvCashTicket = avtCpRtaaIvCashTicket;
    this.avtCpRtaaIvPageClose = avtCpRtaaIvPageClose;
    this.avtCpRtaaLinearBannerView = avtCpRtaaLinearBannerView;
    this.avtCpRtaaLyCashTicketAcquire = avtCpRtaaLyCashTicketAcquire;
    this.avtCpRtaaLyCashTicketAcquireTips = avtCpRtaaLyCashTicketAcquireTips;
    this.avtCpRtaaTvCashTicketAcquireTips = avtCpRtaaTvCashTicketAcquireTips;
    this.avtCpRtaaTvCashTicketTips = avtCpRtaaTvCashTicketTips;
    this.avtCpRtaaTvLoadingProgress = avtCpRtaaTvLoadingProgress;
    this.avtCpRtaaTvLoadingWait = avtCpRtaaTvLoadingWait;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyRvTicketAcquireActivityBinding inflate(LayoutInflater inflater) {
    // A null parent means no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static AvtcbLyRvTicketAcquireActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the inflater returns the layout's own root rather than
    // parent; attaching is then done by hand if requested.
    View root = inflater.inflate(R.layout.avtcb_ly_rv_ticket_acquire_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView's descendants must hold all ten ids; the lookup does not match rootView itself.
   */
  public static AvtcbLyRvTicketAcquireActivityBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the block with id set to the missing view's id; finishing the
    // block means every view was found.
    missingId: {
      id = R.id.avt_cp_rtaa_button_acquire;
      Button avtCpRtaaButtonAcquire = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaButtonAcquire == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_iv_cash_ticket;
      ImageView avtCpRtaaIvCashTicket = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaIvCashTicket == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_iv_page_close;
      ImageView avtCpRtaaIvPageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaIvPageClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_linearBannerView;
      LinearBannerView avtCpRtaaLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_ly_cash_ticket_acquire;
      RelativeLayout avtCpRtaaLyCashTicketAcquire = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaLyCashTicketAcquire == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_ly_cash_ticket_acquire_tips;
      LinearLayout avtCpRtaaLyCashTicketAcquireTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaLyCashTicketAcquireTips == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_tv_cash_ticket_acquire_tips;
      TextView avtCpRtaaTvCashTicketAcquireTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaTvCashTicketAcquireTips == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_tv_cash_ticket_tips;
      TextView avtCpRtaaTvCashTicketTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaTvCashTicketTips == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_tv_loading_progress;
      // Throws ClassCastException if the layout declares a non-ProgressBar view under this id.
      ProgressBar avtCpRtaaTvLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaTvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.avt_cp_rtaa_tv_loading_wait;
      TextView avtCpRtaaTvLoadingWait = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpRtaaTvLoadingWait == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // FrameLayout.
      return new AvtcbLyRvTicketAcquireActivityBinding((FrameLayout) rootView,
          avtCpRtaaButtonAcquire, avtCpRtaaIvCashTicket, avtCpRtaaIvPageClose,
          avtCpRtaaLinearBannerView, avtCpRtaaLyCashTicketAcquire, avtCpRtaaLyCashTicketAcquireTips,
          avtCpRtaaTvCashTicketAcquireTips, avtCpRtaaTvCashTicketTips, avtCpRtaaTvLoadingProgress,
          avtCpRtaaTvLoadingWait);
    }
    // Converts the failing id into its resource name. For example, if the page-close lookup was
    // the first to fail, the message names that image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
