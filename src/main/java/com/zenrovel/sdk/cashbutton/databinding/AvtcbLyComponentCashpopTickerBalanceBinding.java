/*
 * Binds the balance display layout to typed fields: a LinearLayout root with an icon image, a
 * ticker text widget and a plain dot view. inflate builds the layout and delegates to bind. bind
 * resolves the children in order and returns a binding only if each one is found. Otherwise it
 * throws with the missing id's resource name. The root is also exposed as a public LinearLayout
 * field.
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
import com.zenrovel.sdk.cashbutton.core.widget.ticker.TickerView;

public final class AvtcbLyComponentCashpopTickerBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpCctblCashpopIvToolbarBalanceIcon;

  /**
   * Always the same object as rootView, because bind assigns it by casting the root.
   */
  @NonNull
  public final LinearLayout avtCpCctblCashpopLyToolbarBalance;

  @NonNull
  public final TickerView avtCpCctblCashpopTvToolbarBalance;

  @NonNull
  public final View avtCpCctblCashpopVwBalanceDot;

  private AvtcbLyComponentCashpopTickerBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avtCpCctblCashpopIvToolbarBalanceIcon,
      @NonNull LinearLayout avtCpCctblCashpopLyToolbarBalance,
      @NonNull TickerView avtCpCctblCashpopTvToolbarBalance,
      @NonNull View avtCpCctblCashpopVwBalanceDot) {
    this.rootView = rootView;
    this.avtCpCctblCashpopIvToolbarBalanceIcon = avtCpCctblCashpopIvToolbarBalanceIcon;
    this.avtCpCctblCashpopLyToolbarBalance = avtCpCctblCashpopLyToolbarBalance;
    this.avtCpCctblCashpopTvToolbarBalance = avtCpCctblCashpopTvToolbarBalance;
    this.avtCpCctblCashpopVwBalanceDot = avtCpCctblCashpopVwBalanceDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashpopTickerBalanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashpopTickerBalanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate hands back the layout root rather than parent. Attaching
    // with a true flag needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cashpop_ticker_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashpopTickerBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_cctbl_cashpop_iv_toolbar_balance_icon;
      ImageView avtCpCctblCashpopIvToolbarBalanceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctblCashpopIvToolbarBalanceIcon == null) {
        break missingId;
      }

      // Cast from the root because findChildViewById searches only the root's descendants. The
      // root's own id would never be matched there.
      LinearLayout avtCpCctblCashpopLyToolbarBalance = (LinearLayout) rootView;

      id = R.id.avt_cp_cctbl_cashpop_tv_toolbar_balance;
      // The cast expects a TickerView under this id. Any other type with the same id throws
      // ClassCastException.
      TickerView avtCpCctblCashpopTvToolbarBalance = (TickerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctblCashpopTvToolbarBalance == null) {
        break missingId;
      }

      id = R.id.avt_cp_cctbl_cashpop_vw_balance_dot;
      // No cast is applied, so the dot may be any View subtype; only its presence is checked.
      View avtCpCctblCashpopVwBalanceDot = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctblCashpopVwBalanceDot == null) {
        break missingId;
      }

      return new AvtcbLyComponentCashpopTickerBalanceBinding((LinearLayout) rootView,
          avtCpCctblCashpopIvToolbarBalanceIcon, avtCpCctblCashpopLyToolbarBalance,
          avtCpCctblCashpopTvToolbarBalance, avtCpCctblCashpopVwBalanceDot);
    }
    // Example: if the dot view is absent, the icon and ticker lookups succeed, the dot lookup
    // breaks out, and the message names avt_cp_cctbl_cashpop_vw_balance_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
