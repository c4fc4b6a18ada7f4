/*
 * Binds the bottom utility bar to typed public fields: a LinearLayout root holding three custom
 * widgets, for cash, box and ticket. inflate builds the layout and passes the result to bind. bind
 * looks up the three children in declaration order and constructs the binding only if all of them
 * are present. Otherwise it throws with the missing id's resource name.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.CashButtonInCashPop;
import com.zenrovel.sdk.cashbutton.core.widget.PopPopBoxButtonInCashPop;
import com.zenrovel.sdk.cashbutton.core.widget.TicketButtonInCashPop;

public final class AvtcbLyComponentCashpopBottomUtilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CashButtonInCashPop avtCcbulCashpopBottomUtilityCashbuttonView;

  @NonNull
  public final PopPopBoxButtonInCashPop avtCcbulCashpopBottomUtilityPoppopBoxView;

  @NonNull
  public final TicketButtonInCashPop avtCcbulCashpopBottomUtilityTicketView;

  private AvtcbLyComponentCashpopBottomUtilityBinding(@NonNull LinearLayout rootView,
      @NonNull CashButtonInCashPop avtCcbulCashpopBottomUtilityCashbuttonView,
      @NonNull PopPopBoxButtonInCashPop avtCcbulCashpopBottomUtilityPoppopBoxView,
      @NonNull TicketButtonInCashPop avtCcbulCashpopBottomUtilityTicketView) {
    this.rootView = rootView;
    this.avtCcbulCashpopBottomUtilityCashbuttonView = avtCcbulCashpopBottomUtilityCashbuttonView;
    this.avtCcbulCashpopBottomUtilityPoppopBoxView = avtCcbulCashpopBottomUtilityPoppopBoxView;
    this.avtCcbulCashpopBottomUtilityTicketView = avtCcbulCashpopBottomUtilityTicketView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashpopBottomUtilityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashpopBottomUtilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false, the inflater still takes layout params from parent but returns the
    // inflated LinearLayout itself, which bind expects as its root.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cashpop_bottom_utility, parent, false);
    // Attaching happens by hand after inflation, so a true flag is only valid with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashpopBottomUtilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first absent id ends the search. When several views are absent, only the earliest in
      // this sequence is reported.
      id = R.id.avt_ccbul_cashpop_bottom_utility_cashbutton_view;
      // The cast expects a CashButtonInCashPop under this id. A view of another type with the same
      // id throws ClassCastException instead of the missing-view error.
      CashButtonInCashPop avtCcbulCashpopBottomUtilityCashbuttonView = (CashButtonInCashPop) ViewBindings.findChildViewById(rootView, id);
      if (avtCcbulCashpopBottomUtilityCashbuttonView == null) {
        break missingId;
      }

      id = R.id.avt_ccbul_cashpop_bottom_utility_poppop_box_view;
      PopPopBoxButtonInCashPop avtCcbulCashpopBottomUtilityPoppopBoxView = (PopPopBoxButtonInCashPop) ViewBindings.findChildViewById(rootView, id);
      if (avtCcbulCashpopBottomUtilityPoppopBoxView == null) {
        break missingId;
      }

      id = R.id.avt_ccbul_cashpop_bottom_utility_ticket_view;
      TicketButtonInCashPop avtCcbulCashpopBottomUtilityTicketView = (TicketButtonInCashPop) ViewBindings.findChildViewById(rootView, id);
      if (avtCcbulCashpopBottomUtilityTicketView == null) {
        break missingId;
      }

      // The root is reachable only through getRoot; no field here aliases it.
      return new AvtcbLyComponentCashpopBottomUtilityBinding((LinearLayout) rootView,
          avtCcbulCashpopBottomUtilityCashbuttonView, avtCcbulCashpopBottomUtilityPoppopBoxView,
          avtCcbulCashpopBottomUtilityTicketView);
    }
    // id holds the lookup that returned null. For example, a missing ticket view yields the
    // resource name of avt_ccbul_cashpop_bottom_utility_ticket_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
