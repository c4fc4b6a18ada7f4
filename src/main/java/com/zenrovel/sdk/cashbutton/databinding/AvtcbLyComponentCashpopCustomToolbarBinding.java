/*
 * Binds the pop toolbar layout to typed fields: a LinearLayout root holding a balance widget, an
 * inquiry button image and a header image. inflate builds the layout and calls bind. bind finds
 * the three children in order and returns a binding only when all three exist. Otherwise it
 * throws, naming the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.CashPopBalanceView;

public final class AvtcbLyComponentCashpopCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CashPopBalanceView avtCcctCashpopBottomUtilityTickerBalanceView;

  @NonNull
  public final ImageView avtCpCcctCashpopIvToolbarButtonInquiry;

  @NonNull
  public final ImageView avtCpCcctCashpopIvToolbarHeader;

  private AvtcbLyComponentCashpopCustomToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull CashPopBalanceView avtCcctCashpopBottomUtilityTickerBalanceView,
      @NonNull ImageView avtCpCcctCashpopIvToolbarButtonInquiry,
      @NonNull ImageView avtCpCcctCashpopIvToolbarHeader) {
    this.rootView = rootView;
    this.avtCcctCashpopBottomUtilityTickerBalanceView = avtCcctCashpopBottomUtilityTickerBalanceView;
    this.avtCpCcctCashpopIvToolbarButtonInquiry = avtCpCcctCashpopIvToolbarButtonInquiry;
    this.avtCpCcctCashpopIvToolbarHeader = avtCpCcctCashpopIvToolbarHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashpopCustomToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashpopCustomToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's own LinearLayout, which bind casts.
    // A true attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cashpop_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashpopCustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The balance widget is resolved first; if it is absent, the other two lookups never run.
      id = R.id.avt_ccct_cashpop_bottom_utility_ticker_balance_view;
      // The cast expects a CashPopBalanceView under this id. A different view type with this id
      // throws ClassCastException rather than the missing-view error.
      CashPopBalanceView avtCcctCashpopBottomUtilityTickerBalanceView = (CashPopBalanceView) ViewBindings.findChildViewById(rootView, id);
      if (avtCcctCashpopBottomUtilityTickerBalanceView == null) {
        break missingId;
      }

      id = R.id.avt_cp_ccct_cashpop_iv_toolbar_buttonInquiry;
      ImageView avtCpCcctCashpopIvToolbarButtonInquiry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcctCashpopIvToolbarButtonInquiry == null) {
        break missingId;
      }

      id = R.id.avt_cp_ccct_cashpop_iv_toolbar_header;
      ImageView avtCpCcctCashpopIvToolbarHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCcctCashpopIvToolbarHeader == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null views, so every @NonNull field holds
      // a real view.
      return new AvtcbLyComponentCashpopCustomToolbarBinding((LinearLayout) rootView,
          avtCcctCashpopBottomUtilityTickerBalanceView, avtCpCcctCashpopIvToolbarButtonInquiry,
          avtCpCcctCashpopIvToolbarHeader);
    }
    // Example: with the header image absent, id still holds avt_cp_ccct_cashpop_iv_toolbar_header,
    // and getResourceName expands it into the package-qualified name shown in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
