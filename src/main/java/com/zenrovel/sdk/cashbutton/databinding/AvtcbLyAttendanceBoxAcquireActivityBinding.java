/*
 * Binds the attendance-box acquire layout, whose root is a FrameLayout, to sixteen typed, final
 * view fields, one of them an SDK LinearBannerView. Both inflate overloads inflate the layout
 * detached, attach it to the parent only when asked, and pass the root to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only when all sixteen
 * are present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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
 * Once bind returns, every field below is non-null and never reassigned, so callers can hold the
 * binding and use its fields without re-checking them.
 */
public final class AvtcbLyAttendanceBoxAcquireActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers can use FrameLayout members without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button avtCpAbaaBtClose;

  @NonNull
  public final ImageView avtCpAbaaIvAttendanceBox;

  @NonNull
  public final ImageView avtCpAbaaIvPageClose;

  @NonNull
  public final ImageView avtCpAbaaIvPopupAdsClose;

  /**
   * Declared as plain View, so the binding offers only View-level access to it, whatever its
   * layout element is.
   */
  @NonNull
  public final View avtCpAbaaIvPopupAdsClosePosition;

  /**
   * A custom SDK view type; the binding only finds and stores it.
   */
  @NonNull
  public final LinearBannerView avtCpAbaaLinearBannerView;

  /**
   * A RelativeLayout and the TextView avtCpAbaaTvAttendanceBoxTipsDescript2 both exist under
   * separate ids and are bound as two distinct fields.
   */
  @NonNull
  public final RelativeLayout avtCpAbaaLyAttendanceBoxTipsDescript2;

  @NonNull
  public final RelativeLayout avtCpAbaaLyBoxContainer;

  @NonNull
  public final LinearLayout avtCpAbaaLyInfoContainer;

  @NonNull
  public final LinearLayout avtCpAbaaLyLoadingContainer;

  @NonNull
  public final LinearLayout avtCpAbaaLyPopupAdsContainer;

  @NonNull
  public final FrameLayout avtCpAbaaLyPopupAdsContent;

  @NonNull
  public final ProgressBar avtCpAbaaProgressAttendanceBoxReady;

  @NonNull
  public final TextView avtCpAbaaTvAttendanceBoxTipsDescript;

  @NonNull
  public final TextView avtCpAbaaTvAttendanceBoxTipsDescript2;

  @NonNull
  public final TextView avtCpAbaaTvAttendanceBoxTipsTitle;

  /**
   * Private and unchecked; bind is the only caller, and it has already made sure none of the
   * sixteen views is null.
   */
  private AvtcbLyAttendanceBoxAcquireActivityBinding(@NonNull FrameLayout rootView,
      @NonNull Button avtCpAbaaBtClose, @NonNull ImageView avtCpAbaaIvAttendanceBox,
      @NonNull ImageView avtCpAbaaIvPageClose, @NonNull ImageView avtCpAbaaIvPopupAdsClose,
      @NonNull View avtCpAbaaIvPopupAdsClosePosition,
      @NonNull LinearBannerView avtCpAbaaLinearBannerView,
      @NonNull RelativeLayout avtCpAbaaLyAttendanceBoxTipsDescript2,
      @NonNull RelativeLayout avtCpAbaaLyBoxContainer, @NonNull LinearLayout avtCpAbaaLyInfoContainer,
      @NonNull LinearLayout avtCpAbaaLyLoadingContainer,
      @NonNull LinearLayout avtCpAbaaLyPopupAdsContainer,
      @NonNull FrameLayout avtCpAbaaLyPopupAdsContent,
      @NonNull ProgressBar avtCpAbaaProgressAttendanceBoxReady,
      @NonNull TextView avtCpAbaaTvAttendanceBoxTipsDescript,
      @NonNull TextView avtCpAbaaTvAttendanceBoxTipsDescript2,
      @NonNull TextView avtCpAbaaTvAttendanceBoxTipsTitle) {
    this.rootView = rootView;
    this.avtCpAbaaBtClose = avtCpAbaaBtClose;
    this.avtCpAbaaIvAttendanceBox = avtCpAbaaIvAttendanceBox;
    this.avtCpAbaaIvPageClose = avtCpAbaaIvPageClose;
    this.avtCpAbaaIvPopupAdsClose = avtCpAbaaIvPopupAdsClose;
    this.avtCpAbaaIvPopupAdsClosePosition = avtCpAbaaIvPopupAdsClosePosition;
    this.avtCpAbaaLinearBannerView = avtCpAbaaLinearBannerView;
    this.avtCpAbaaLyAttendanceBoxTipsDescript2 = avtCpAbaaLyAttendanceBoxTipsDescript2;
    this.avtCpAbaaLyBoxContainer = avtCpAbaaLyBoxContainer;
    this.avtCpAbaaLyInfoContainer = avtCpAbaaLyInfoContainer;
    this.avtCpAbaaLyLoadingContainer = avtCpAbaaLyLoadingContainer;
    this.avtCpAbaaLyPopupAdsContainer = avtCpAbaaLyPopupAdsContainer;
    this.avtCpAbaaLyPopupAdsContent = avtCpAbaaLyPopupAdsContent;
    this.avtCpAbaaProgressAttendanceBoxReady = avtCpAbaaProgressAttendanceBoxReady;
    this.avtCpAbaaTvAttendanceBoxTipsDescript = avtCpAbaaTvAttendanceBoxTipsDescript;
    this.avtCpAbaaTvAttendanceBoxTipsDescript2 = avtCpAbaaTvAttendanceBoxTipsDescript2;
    this.avtCpAbaaTvAttendanceBoxTipsTitle = avtCpAbaaTvAttendanceBoxTipsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAttendanceBoxAcquireActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAttendanceBoxAcquireActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, because attach true would make the inflater return the
    // parent rather than this layout's FrameLayout. When attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.avtcb_ly_attendance_box_acquire_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAttendanceBoxAcquireActivityBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the lookup that failed.
    int id;
    // Lookups follow the field order, so if both the close button and the progress bar are
    // missing, the exception names the close button id, since it is checked first.
    missingId: {
      id = R.id.avt_cp_abaa_bt_close;
      Button avtCpAbaaBtClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaBtClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_iv_attendance_box;
      ImageView avtCpAbaaIvAttendanceBox = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaIvAttendanceBox == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_iv_page_close;
      ImageView avtCpAbaaIvPageClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaIvPageClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_iv_popup_ads_close;
      ImageView avtCpAbaaIvPopupAdsClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaIvPopupAdsClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_iv_popup_ads_close_position;
      View avtCpAbaaIvPopupAdsClosePosition = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaIvPopupAdsClosePosition == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to LinearBannerView happens at this assignment;
      // a view with this id of another type throws ClassCastException instead of breaking out.
      id = R.id.avt_cp_abaa_linearBannerView;
      LinearBannerView avtCpAbaaLinearBannerView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_ly_attendance_box_tips_descript2;
      RelativeLayout avtCpAbaaLyAttendanceBoxTipsDescript2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaLyAttendanceBoxTipsDescript2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_ly_box_container;
      RelativeLayout avtCpAbaaLyBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaLyBoxContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_ly_info_container;
      LinearLayout avtCpAbaaLyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaLyInfoContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_ly_loading_container;
      LinearLayout avtCpAbaaLyLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaLyLoadingContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_ly_popup_ads_container;
      LinearLayout avtCpAbaaLyPopupAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaLyPopupAdsContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_ly_popup_ads_content;
      FrameLayout avtCpAbaaLyPopupAdsContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaLyPopupAdsContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_progress_attendance_box_ready;
      ProgressBar avtCpAbaaProgressAttendanceBoxReady = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaProgressAttendanceBoxReady == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_tv_attendance_box_tips_descript;
      TextView avtCpAbaaTvAttendanceBoxTipsDescript = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaTvAttendanceBoxTipsDescript == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_tv_attendance_box_tips_descript2;
      TextView avtCpAbaaTvAttendanceBoxTipsDescript2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaTvAttendanceBoxTipsDescript2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_abaa_tv_attendance_box_tips_title;
      TextView avtCpAbaaTvAttendanceBoxTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAbaaTvAttendanceBoxTipsTitle == null) {
        break missingId;
      }

      // The root is cast without a type check, so binding a non-FrameLayout root fails here with
      // ClassCastException only after every child lookup has passed.
      return new AvtcbLyAttendanceBoxAcquireActivityBinding((FrameLayout) rootView,
          avtCpAbaaBtClose, avtCpAbaaIvAttendanceBox, avtCpAbaaIvPageClose,
          avtCpAbaaIvPopupAdsClose, avtCpAbaaIvPopupAdsClosePosition, avtCpAbaaLinearBannerView,
          avtCpAbaaLyAttendanceBoxTipsDescript2, avtCpAbaaLyBoxContainer, avtCpAbaaLyInfoContainer,
          avtCpAbaaLyLoadingContainer, avtCpAbaaLyPopupAdsContainer, avtCpAbaaLyPopupAdsContent,
          avtCpAbaaProgressAttendanceBoxReady, avtCpAbaaTvAttendanceBoxTipsDescript,
          avtCpAbaaTvAttendanceBoxTipsDescript2, avtCpAbaaTvAttendanceBoxTipsTitle);
    }
    // Reached only through a break, so id is the id of the lookup that failed. getResourceName
    // converts it to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
