/*
 * Wraps a view tree inflated from layout avtcb_ly_cash_box_acquire_activity, whose root is a
 * FrameLayout, and gives callers typed references to seventeen descendant views so they need no id
 * lookups of their own. Both inflate overloads build the tree from the layout resource and pass
 * its root to bind. bind resolves every child by id in a fixed order and stops at the first one
 * that is absent. The resulting object holds only final references, so it reflects the tree as it
 * was at bind time and does not follow views added or replaced later.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class AvtcbLyCashBoxAcquireActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout rather than as
   * a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button avtCpCbaaBtOpenApp;

  @NonNull
  public final ImageView avtCpCbaaIvCashBox;

  @NonNull
  public final ImageView avtCpCbaaIvPageClose;

  @NonNull
  public final ImageView avtCpCbaaIvPopupAdsClose;

  /**
   * Held as a plain View, so bind makes no cast for it and accepts any view class at this id.
   */
  @NonNull
  public final View avtCpCbaaIvPopupAdsClosePosition;

  @NonNull
  public final ImageView avtCpCbaaIvWelecomMessage;

  /**
   * Custom widget from the core.widget.adboard package; bind casts to it, so the layout must
   * declare this class or a subclass at this id.
   */
  @NonNull
  public final LinearBannerView avtCpCbaaLinearBannerView;

  @NonNull
  public final RelativeLayout avtCpCbaaLyBoxContainer;

  @NonNull
  public final RelativeLayout avtCpCbaaLyCashBoxTipsDescript2;

  @NonNull
  public final LinearLayout avtCpCbaaLyInfoContainer;

  @NonNull
  public final LinearLayout avtCpCbaaLyLoadingContainer;

  @NonNull
  public final LinearLayout avtCpCbaaLyPopupAdsContainer;

  @NonNull
  public final FrameLayout avtCpCbaaLyPopupAdsContent;

  @NonNull
  public final ProgressBar avtCpCbaaProgressCashBoxReady;

  @NonNull
  public final TextView avtCpCbaaTvCashBoxTipsDescript;

  @NonNull
  public final TextView avtCpCbaaTvCashBoxTipsDescript2;

  @NonNull
  public final TextView avtCpCbaaTvCashBoxTipsTitle;

  /**
   * Only stores references; all lookups, null checks and casts happen in bind before this is
   * called.
   */
  private AvtcbLyCashBoxAcquireActivityBinding(@NonNull FrameLayout rootView,
      @NonNull Button avtCpCbaaBtOpenApp, @NonNull ImageView avtCpCbaaIvCashBox,
      @NonNull ImageView avtCpCbaaIvPageClose, @NonNull ImageView avtCpCbaaIvPopupAdsClose,
      @NonNull View avtCpCbaaIvPopupAdsClosePosition, @NonNull ImageView avtCpCbaaIvWelecomMessage,
      @NonNull LinearBannerView avtCpCbaaLinearBannerView,
      @NonNull RelativeLayout avtCpCbaaLyBoxContainer,
      @NonNull RelativeLayout avtCpCbaaLyCashBoxTipsDescript2,
      @NonNull LinearLayout avtCpCbaaLyInfoContainer,
      @NonNull LinearLayout avtCpCbaaLyLoadingContainer,
      @NonNull LinearLayout avtCpCbaaLyPopupAdsContainer,
      @NonNull FrameLayout avtCpCbaaLyPopupAdsContent,
      @NonNull ProgressBar avtCpCbaaProgressCashBoxReady,
      @NonNull TextView avtCpCbaaTvCashBoxTipsDescript,
      @NonNull TextView avtCpCbaaTvCashBoxTipsDescript2,
      @NonNull TextView avtCpCbaaTvCashBoxTipsTitle) {
    this.rootView = rootView;
    this.avtCpCbaaBtOpenApp = avtCpCbaaBtOpenApp;
    this.avtCpCbaaIvCashBox = avtCpCbaaIvCashBox;
    this.avtCpCbaaIvPageClose = avtCpCbaaIvPageClose;
    this.avtCpCbaaIvPopupAdsClose = avtCpCbaaIvPopupAdsClose;
    this.avtCpCbaaIvPopupAdsClosePosition = avtCpCbaaIvPopupAdsClosePosition;
    this.avtCpCbaaIvWelecomMessage = avtCpCbaaIvWelecomMessage;
    this.avtCpCbaaLinearBannerView = avtCpCbaaLinearBannerView;
    this.avtCpCbaaLyBoxContainer = avtCpCbaaLyBoxContainer;
    this.avtCpCbaaLyCashBoxTipsDescript2 = avtCpCbaaLyCashBoxTipsDescript2;
    this.avtCpCbaaLyInfoContainer = avtCpCbaaLyInfoContainer;
    this.avtCpCbaaLyLoadingContainer = avtCpCbaaLyLoadingContainer;
    this.avtCpCbaaLyPopupAdsContainer = avtCpCbaaLyPopupAdsContainer;
    this.avtCpCbaaLyPopupAdsContent = avtCpCbaaLyPopupAdsContent;
    this.avtCpCbaaProgressCashBoxReady = avtCpCbaaProgressCashBoxReady;
    this.avtCpCbaaTvCashBoxTipsDescript = avtCpCbaaTvCashBoxTipsDescript;
    this.avtCpCbaaTvCashBoxTipsDescript2 = avtCpCbaaTvCashBoxTipsDescript2;
    this.avtCpCbaaTvCashBoxTipsTitle = avtCpCbaaTvCashBoxTipsTitle;
  }

  /**
   * Satisfies ViewBinding, and the covariant FrameLayout return type lets callers use FrameLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root is built without a parent and gets
   * no layout params from a container.
   */
  @NonNull
  public static AvtcbLyCashBoxAcquireActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater so the root's layout attributes are resolved against it. It
   * always passes false for attaching, so the call returns the layout root itself rather than the
   * parent, which is the view bind needs.
   */
  @NonNull
  public static AvtcbLyCashBoxAcquireActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_cash_box_acquire_activity, parent, false);
    // Attaching is done by hand, so attachToParent true requires a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id and builds the binding. It throws NullPointerException
   * naming the first missing id, or ClassCastException if a found view or the root has a different
   * class than its field.
   */
  @NonNull
  public static AvtcbLyCashBoxAcquireActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Any break jumps past the return to the error path, so reaching the end of the block means
    // all seventeen views were found.
    missingId: {
      // id is set before each lookup and the checks run in field order. If both this button and
      // the title text view are missing, the message names this id because it is checked first.
      id = R.id.avt_cp_cbaa_bt_open_app;
      Button avtCpCbaaBtOpenApp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaBtOpenApp == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_iv_cash_box;
      ImageView avtCpCbaaIvCashBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaIvCashBox == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_iv_page_close;
      ImageView avtCpCbaaIvPageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaIvPageClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_iv_popup_ads_close;
      ImageView avtCpCbaaIvPopupAdsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaIvPopupAdsClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_iv_popup_ads_close_position;
      // No cast here, matching the plain View type of the field.
      View avtCpCbaaIvPopupAdsClosePosition = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaIvPopupAdsClosePosition == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_iv_welecom_message;
      ImageView avtCpCbaaIvWelecomMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaIvWelecomMessage == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_linearBannerView;
      LinearBannerView avtCpCbaaLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_ly_box_container;
      RelativeLayout avtCpCbaaLyBoxContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaLyBoxContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_ly_cash_box_tips_descript2;
      RelativeLayout avtCpCbaaLyCashBoxTipsDescript2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaLyCashBoxTipsDescript2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_ly_info_container;
      LinearLayout avtCpCbaaLyInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaLyInfoContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_ly_loading_container;
      LinearLayout avtCpCbaaLyLoadingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaLyLoadingContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_ly_popup_ads_container;
      LinearLayout avtCpCbaaLyPopupAdsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaLyPopupAdsContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_ly_popup_ads_content;
      FrameLayout avtCpCbaaLyPopupAdsContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaLyPopupAdsContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_progress_cash_box_ready;
      ProgressBar avtCpCbaaProgressCashBoxReady = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaProgressCashBoxReady == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_tv_cash_box_tips_descript;
      TextView avtCpCbaaTvCashBoxTipsDescript = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaTvCashBoxTipsDescript == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_tv_cash_box_tips_descript2;
      TextView avtCpCbaaTvCashBoxTipsDescript2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaTvCashBoxTipsDescript2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbaa_tv_cash_box_tips_title;
      TextView avtCpCbaaTvCashBoxTipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbaaTvCashBoxTipsTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of another
      // class fails here even when all lookups succeeded.
      return new AvtcbLyCashBoxAcquireActivityBinding((FrameLayout) rootView, avtCpCbaaBtOpenApp,
          avtCpCbaaIvCashBox, avtCpCbaaIvPageClose, avtCpCbaaIvPopupAdsClose,
          avtCpCbaaIvPopupAdsClosePosition, avtCpCbaaIvWelecomMessage, avtCpCbaaLinearBannerView,
          avtCpCbaaLyBoxContainer, avtCpCbaaLyCashBoxTipsDescript2, avtCpCbaaLyInfoContainer,
          avtCpCbaaLyLoadingContainer, avtCpCbaaLyPopupAdsContainer, avtCpCbaaLyPopupAdsContent,
          avtCpCbaaProgressCashBoxReady, avtCpCbaaTvCashBoxTipsDescript,
          avtCpCbaaTvCashBoxTipsDescript2, avtCpCbaaTvCashBoxTipsTitle);
    }
    // getResourceName turns the int id into its full resource name so the message is readable. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
