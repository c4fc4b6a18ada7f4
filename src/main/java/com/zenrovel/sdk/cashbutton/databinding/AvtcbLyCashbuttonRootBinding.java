/*
 * Holds direct references to the views of the avtcb_ly_cashbutton_root layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id, checks that it is present, casts it to its field
 * type and passes all of them to the private constructor in one call. A binding exists only when
 * every listed view was found; the first absent one ends the lookups and raises an exception
 * naming its id. The root FrameLayout is shared: getRoot and the frame-container field return the
 * same object.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.AttendanceBoxButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.CashBoxButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonInspectionBottomView;
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.PopPopBoxButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.TicketButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.MediationBannerView;
import com.zenrovel.sdk.cashbutton.core.widget.popup.BottomSheetPopupView;
import com.zenrovel.sdk.cashbutton.core.widget.popup.PopupADView;
import com.zenrovel.sdk.cashbutton.core.widget.ticker.TickerView;
import com.zenrovel.sdk.cashbutton.core.widget.tooltip.DashBoardBubbleTips;
import com.zenrovel.sdk.cashbutton.ui.common.dashboard.DashboardContentsView;

/**
 * Every field is final and set once from bind, so the references stay tied to the tree that bind
 * was given; a newly inflated tree needs a fresh bind.
 */
public final class AvtcbLyCashbuttonRootBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in avtCpBaseCashButtonFrameContainer, so both fields point
   * to one FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView avtCpBaseAcsIvDockDownArrow;

  public final AttendanceBoxButtonView avtCpBaseAttendanceBoxButton;

  public final BottomSheetPopupView avtCpBaseBottomSheetPopup;

  public final ImageView avtCpBaseButtonPositionDummy;

  public final CashBoxButtonView avtCpBaseCashBoxButton;

  /**
   * Not looked up by id: bind fills it with the root itself, so layout or visibility changes made
   * through this field apply to the whole layout root.
   */
  public final FrameLayout avtCpBaseCashButtonFrameContainer;

  public final CashButtonView avtCpBaseCashButtonView;

  public final DashBoardBubbleTips avtCpBaseDashboardBubbletips;

  public final DashboardContentsView avtCpBaseDashboardContentsView;

  public final CashButtonInspectionBottomView avtCpBaseInspectionView;

  public final ImageView avtCpBaseIvCoinUnit;

  public final ImageView avtCpBaseIvFlyCoin;

  public final LinearLayout avtCpBaseLyBalance;

  public final RelativeLayout avtCpBaseLyBaseContainer;

  public final MediationBannerView avtCpBaseMediationBanner;

  public final PopPopBoxButtonView avtCpBasePoppopBoxButton;

  public final PopupADView avtCpBasePopupAdsView;

  public final TicketButtonView avtCpBaseTicketButton;

  /**
   * Declared as TickerView, so bind casts the view with this id to that class; a view of another
   * class carrying the id would fail with ClassCastException rather than the missing-view
   * exception.
   */
  public final TickerView avtCpBaseTvBalance;

  public final TextView avtCpBaseTvFlyCoin;

  public final TextView avtCpBaseTvNickname;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a cast.
   */
  public final View avtCpBaseViewBackgroundActionLayer;

  public final View avtCpBaseViewBackgroundLayer;

  public final FrameLayout avtLyFloatingButton;

  /**
   * Private, so instances come only from bind, which passes no null argument.
   */
  private AvtcbLyCashbuttonRootBinding(FrameLayout rootView,
      ImageView avtCpBaseAcsIvDockDownArrow,
      AttendanceBoxButtonView avtCpBaseAttendanceBoxButton,
      BottomSheetPopupView avtCpBaseBottomSheetPopup,
      ImageView avtCpBaseButtonPositionDummy,
      CashBoxButtonView avtCpBaseCashBoxButton,
      FrameLayout avtCpBaseCashButtonFrameContainer,
      CashButtonView avtCpBaseCashButtonView,
      DashBoardBubbleTips avtCpBaseDashboardBubbletips,
      DashboardContentsView avtCpBaseDashboardContentsView,
      CashButtonInspectionBottomView avtCpBaseInspectionView,
      ImageView avtCpBaseIvCoinUnit, ImageView avtCpBaseIvFlyCoin,
      LinearLayout avtCpBaseLyBalance, RelativeLayout avtCpBaseLyBaseContainer,
      MediationBannerView avtCpBaseMediationBanner,
      PopPopBoxButtonView avtCpBasePoppopBoxButton,
      PopupADView avtCpBasePopupAdsView, TicketButtonView avtCpBaseTicketButton,
      TickerView avtCpBaseTvBalance, TextView avtCpBaseTvFlyCoin,
      TextView avtCpBaseTvNickname, View avtCpBaseViewBackgroundActionLayer,
      View avtCpBaseViewBackgroundLayer, FrameLayout avtLyFloatingButton) {
    this.rootView = rootView;
    this.avtCpBaseAcsIvDockDownArrow = avtCpBaseAcsIvDockDownArrow;
    this.avtCpBaseAttendanceBoxButton = avtCpBaseAttendanceBoxButton;
    this.avtCpBaseBottomSheetPopup = avtCpBaseBottomSheetPopup;
    this.avtCpBaseButtonPositionDummy = avtCpBaseButtonPositionDummy;
    this.avtCpBaseCashBoxButton = avtCpBaseCashBoxButton;
    this.avtCpBaseCashButtonFrameContainer = avtCpBaseCashButtonFrameContainer;
    this.avtCpBaseCashButtonView = avtCpBaseCashButtonView;
    this.avtCpBaseDashboardBubbletips = avtCpBaseDashboardBubbletips;
    this.avtCpBaseDashboardContentsView = avtCpBaseDashboardContentsView;
    this.avtCpBaseInspectionView = avtCpBaseInspectionView;
    this.avtCpBaseIvCoinUnit = avtCpBaseIvCoinUnit;
    this.avtCpBaseIvFlyCoin = avtCpBaseIvFlyCoin;
    this.avtCpBaseLyBalance = avtCpBaseLyBalance;
    this.avtCpBaseLyBaseContainer = avtCpBaseLyBaseContainer;
    this.avtCpBaseMediationBanner = avtCpBaseMediationBanner;
    this.avtCpBasePoppopBoxButton = avtCpBasePoppopBoxButton;
    this.avtCpBasePopupAdsView = avtCpBasePopupAdsView;
    this.avtCpBaseTicketButton = avtCpBaseTicketButton;
    this.avtCpBaseTvBalance = avtCpBaseTvBalance;
    this.avtCpBaseTvFlyCoin = avtCpBaseTvFlyCoin;
    this.avtCpBaseTvNickname = avtCpBaseTvNickname;
    this.avtCpBaseViewBackgroundActionLayer = avtCpBaseViewBackgroundActionLayer;
    this.avtCpBaseViewBackgroundLayer = avtCpBaseViewBackgroundLayer;
    this.avtLyFloatingButton = avtLyFloatingButton;
  }

  /**
   * Returns the FrameLayout given to bind without a new lookup; this is the view to add to a
   * window or parent.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  public static AvtcbLyCashbuttonRootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyCashbuttonRootBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done below, so that bind receives the inflated root rather than the parent that the inflater
    // would otherwise return.
    View root = inflater.inflate(R.layout.avtcb_ly_cashbutton_root, parent, false);
    // With attachToParent true, a non-null parent is required; a null parent reaches addView and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child surfaces here, so inflate throws instead of returning a partial binding.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, because it is cast for the constructor and the frame-container
   * field; any other class throws ClassCastException.
   */
  public static AvtcbLyCashbuttonRootBinding bind(View rootView) {
    // Holds the id of the current lookup. After a break it still holds the id that was not found,
    // which the error message below relies on.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, falling through to
    // the error path; a full successful pass returns from inside the block.
    missingId: {
      id = R.id.avt_cp_base_acs_iv_dock_down_arrow;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when no view carries the id.
      ImageView avtCpBaseAcsIvDockDownArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseAcsIvDockDownArrow == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_attendanceBoxButton;
      AttendanceBoxButtonView avtCpBaseAttendanceBoxButton = (AttendanceBoxButtonView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseAttendanceBoxButton == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_bottom_sheet_popup;
      BottomSheetPopupView avtCpBaseBottomSheetPopup = (BottomSheetPopupView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseBottomSheetPopup == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_button_position_dummy;
      ImageView avtCpBaseButtonPositionDummy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseButtonPositionDummy == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_cashBoxButton;
      CashBoxButtonView avtCpBaseCashBoxButton = (CashBoxButtonView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseCashBoxButton == null) {
        break missingId;
      }

      // The root view itself serves as the cash button frame container.
      FrameLayout avtCpBaseCashButtonFrameContainer = (FrameLayout) rootView;

      // Assigning the root above does not touch id, so if this lookup fails, id names this view
      // and not the frame container.
      id = R.id.avt_cp_base_cashButtonView;
      CashButtonView avtCpBaseCashButtonView = (CashButtonView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseCashButtonView == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_dashboard_bubbletips;
      DashBoardBubbleTips avtCpBaseDashboardBubbletips = (DashBoardBubbleTips) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseDashboardBubbletips == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_dashboard_contents_view;
      DashboardContentsView avtCpBaseDashboardContentsView = (DashboardContentsView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseDashboardContentsView == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_inspectionView;
      CashButtonInspectionBottomView avtCpBaseInspectionView = (CashButtonInspectionBottomView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseInspectionView == null) {
        break missingId;
      }

      // For example, if every earlier lookup succeeds but no view carries
      // avt_cp_base_iv_coin_unit, the block is left with id set to that value, and the message
      // ends with its full resource name.
      id = R.id.avt_cp_base_iv_coin_unit;
      ImageView avtCpBaseIvCoinUnit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvCoinUnit == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_iv_fly_coin;
      ImageView avtCpBaseIvFlyCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseIvFlyCoin == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_ly_balance;
      LinearLayout avtCpBaseLyBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseLyBalance == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_ly_base_container;
      RelativeLayout avtCpBaseLyBaseContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseLyBaseContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_mediation_banner;
      MediationBannerView avtCpBaseMediationBanner = (MediationBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseMediationBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_poppopBoxButton;
      PopPopBoxButtonView avtCpBasePoppopBoxButton = (PopPopBoxButtonView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBasePoppopBoxButton == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_popupAdsView;
      PopupADView avtCpBasePopupAdsView = (PopupADView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBasePopupAdsView == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_ticketButton;
      TicketButtonView avtCpBaseTicketButton = (TicketButtonView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseTicketButton == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_tv_balance;
      TickerView avtCpBaseTvBalance = (TickerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseTvBalance == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_tv_fly_coin;
      TextView avtCpBaseTvFlyCoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseTvFlyCoin == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_tv_nickname;
      TextView avtCpBaseTvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseTvNickname == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_view_background_action_layer;
      View avtCpBaseViewBackgroundActionLayer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseViewBackgroundActionLayer == null) {
        break missingId;
      }

      id = R.id.avt_cp_base_view_background_layer;
      View avtCpBaseViewBackgroundLayer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpBaseViewBackgroundLayer == null) {
        break missingId;
      }

      // Last of the twenty-three id lookups; only when it succeeds are all of them known to be
      // non-null.
      id = R.id.avt_ly_floating_button;
      FrameLayout avtLyFloatingButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtLyFloatingButton == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as ImageView, TextView, View or FrameLayout, so a swap would still compile but
      // bind the wrong view.
      return new AvtcbLyCashbuttonRootBinding((FrameLayout) rootView, avtCpBaseAcsIvDockDownArrow,
          avtCpBaseAttendanceBoxButton, avtCpBaseBottomSheetPopup, avtCpBaseButtonPositionDummy,
          avtCpBaseCashBoxButton, avtCpBaseCashButtonFrameContainer, avtCpBaseCashButtonView,
          avtCpBaseDashboardBubbletips, avtCpBaseDashboardContentsView, avtCpBaseInspectionView,
          avtCpBaseIvCoinUnit, avtCpBaseIvFlyCoin, avtCpBaseLyBalance, avtCpBaseLyBaseContainer,
          avtCpBaseMediationBanner, avtCpBasePoppopBoxButton, avtCpBasePopupAdsView,
          avtCpBaseTicketButton, avtCpBaseTvBalance, avtCpBaseTvFlyCoin, avtCpBaseTvNickname,
          avtCpBaseViewBackgroundActionLayer, avtCpBaseViewBackgroundLayer, avtLyFloatingButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its name in
    // package:type/entry form and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view absent from the inflated layout is reported as NullPointerException with
    // that name, so no binding ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
