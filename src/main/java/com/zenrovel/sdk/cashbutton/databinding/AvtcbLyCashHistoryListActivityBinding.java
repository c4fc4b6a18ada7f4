/*
 * Binds layout avtcb_ly_cash_history_list_activity under a LinearLayout root and exposes eight
 * descendant views, including a material TabLayout, an AppCompatTextView and two custom widgets.
 * The inflate overloads build the tree and hand the root to bind. bind looks up each id in turn
 * and throws on the first one it cannot find. The resource ids mix snake_case and camelCase names,
 * so each lookup has to use the exact R.id constant the layout declares.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;
import com.google.android.material.tabs.TabLayout;

public final class AvtcbLyCashHistoryListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so bind makes no cast for it.
   */
  @NonNull
  public final View avtCpAjafLineVerify;

  @NonNull
  public final ImageView avtCpChlaIvClose;

  @NonNull
  public final TabLayout avtCpChlaTabLayout;

  @NonNull
  public final TextView avtCpChlaTvTitle;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view at this id must be that class
   * or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView avtCpChlaTvTodayAmount;

  @NonNull
  public final TextView avtCpChlaTvTodayText;

  @NonNull
  public final ComplexListView avtCpChlaWrapCashHistoryList;

  @NonNull
  public final LinearBannerView avtCpFmfLinearBannerView;

  /**
   * Private, and reached only from bind after every lookup has succeeded.
   */
  private AvtcbLyCashHistoryListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View avtCpAjafLineVerify, @NonNull ImageView avtCpChlaIvClose,
      @NonNull TabLayout avtCpChlaTabLayout, @NonNull TextView avtCpChlaTvTitle,
      @NonNull AppCompatTextView avtCpChlaTvTodayAmount, @NonNull TextView avtCpChlaTvTodayText,
      @NonNull ComplexListView avtCpChlaWrapCashHistoryList,
      @NonNull LinearBannerView avtCpFmfLinearBannerView) {
    this.rootView = rootView;
    this.avtCpAjafLineVerify = avtCpAjafLineVerify;
    this.avtCpChlaIvClose = avtCpChlaIvClose;
    this.avtCpChlaTabLayout = avtCpChlaTabLayout;
    this.avtCpChlaTvTitle = avtCpChlaTvTitle;
    this.avtCpChlaTvTodayAmount = avtCpChlaTvTodayAmount;
    this.avtCpChlaTvTodayText = avtCpChlaTvTodayText;
    this.avtCpChlaWrapCashHistoryList = avtCpChlaWrapCashHistoryList;
    this.avtCpFmfLinearBannerView = avtCpFmfLinearBannerView;
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyCashHistoryListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params only. Passing attachToParent true with a null parent reaches
   * parent.addView and throws.
   */
  @NonNull
  public static AvtcbLyCashHistoryListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_cash_history_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyCashHistoryListActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can report which lookup failed.
    int id;
    missingId: {
      id = R.id.avt_cp_ajaf_line_verify;
      View avtCpAjafLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjafLineVerify == null) {
        break missingId;
      }

      id = R.id.avt_cp_chla_iv_close;
      ImageView avtCpChlaIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpChlaIvClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_chla_tab_layout;
      TabLayout avtCpChlaTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpChlaTabLayout == null) {
        break missingId;
      }

      // This id is camelCase, unlike most of its neighbours. Renaming it in the layout changes the
      // R.id constant referenced here.
      id = R.id.avtCpChlaTvTitle;
      TextView avtCpChlaTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpChlaTvTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_chla_tv_today_amount;
      AppCompatTextView avtCpChlaTvTodayAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpChlaTvTodayAmount == null) {
        break missingId;
      }

      id = R.id.avtCpChlaTvTodayText;
      TextView avtCpChlaTvTodayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpChlaTvTodayText == null) {
        break missingId;
      }

      id = R.id.avt_cp_chla_wrap_cash_history_list;
      ComplexListView avtCpChlaWrapCashHistoryList = (ComplexListView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpChlaWrapCashHistoryList == null) {
        break missingId;
      }

      id = R.id.avt_cp_fmf_linearBannerView;
      LinearBannerView avtCpFmfLinearBannerView = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpFmfLinearBannerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found.
      return new AvtcbLyCashHistoryListActivityBinding((LinearLayout) rootView, avtCpAjafLineVerify,
          avtCpChlaIvClose, avtCpChlaTabLayout, avtCpChlaTvTitle, avtCpChlaTvTodayAmount,
          avtCpChlaTvTodayText, avtCpChlaWrapCashHistoryList, avtCpFmfLinearBannerView);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
