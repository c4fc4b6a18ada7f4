/*
 * Binds R.layout.avtcb_ly_roulette_list_activity, whose root is a LinearLayout, to typed non-null
 * references. These cover a banner, two ticket-acquire buttons, a header, a RecyclerView, a text
 * view and a list view. The inflate overloads inflate the layout and always finish in bind, which
 * can also be called on a tree built elsewhere. bind checks the seven ids in order and returns a
 * binding only when every one resolves. Otherwise it throws with the first missing id's resource
 * name.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderBaseView;
import com.zenrovel.sdk.cashbutton.core.widget.TicketAcquireButtonView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyRouletteListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearBannerView avtCpFmfLinearBannerView;

  /**
   * Two fields share the TicketAcquireButtonView type but are filled from different ids in bind,
   * so each one refers to its own view.
   */
  @NonNull
  public final TicketAcquireButtonView avtCpRlaButtonCashTicketAcquire;

  @NonNull
  public final TicketAcquireButtonView avtCpRlaButtonCashTicketRvAcquire;

  @NonNull
  public final HeaderBaseView avtCpRlaHeader;

  @NonNull
  public final RecyclerView avtCpRlaRcvWinnerList;

  @NonNull
  public final TextView avtCpRlaTvCashTicketQuantity;

  @NonNull
  public final ComplexListView avtCpRlaWrapList;

  /**
   * Private; bind calls it only after null-checking all seven views.
   */
  private AvtcbLyRouletteListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearBannerView avtCpFmfLinearBannerView,
      @NonNull TicketAcquireButtonView avtCpRlaButtonCashTicketAcquire,
      @NonNull TicketAcquireButtonView avtCpRlaButtonCashTicketRvAcquire,
      @NonNull HeaderBaseView avtCpRlaHeader, @NonNull RecyclerView avtCpRlaRcvWinnerList,
      @NonNull TextView avtCpRlaTvCashTicketQuantity, @NonNull ComplexListView avtCpRlaWrapList) {
    this.rootView = rootView;
    this.avtCpFmfLinearBannerView = avtCpFmfLinearBannerView;
    this.avtCpRlaButtonCashTicketAcquire = avtCpRlaButtonCashTicketAcquire;
    this.avtCpRlaButtonCashTicketRvAcquire = avtCpRlaButtonCashTicketRvAcquire;
    this.avtCpRlaHeader = avtCpRlaHeader;
    this.avtCpRlaRcvWinnerList = avtCpRlaRcvWinnerList;
    this.avtCpRlaTvCashTicketQuantity = avtCpRlaTvCashTicketQuantity;
    this.avtCpRlaWrapList = avtCpRlaWrapList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyRouletteListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyRouletteListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done by addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_roulette_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyRouletteListActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error path below.
    int id;
    // Lookups search beneath rootView's children, never rootView itself, and each runs only if
    // every earlier one succeeded.
    missingId: {
      id = R.id.avt_cp_fmf_linearBannerView;
      LinearBannerView avtCpFmfLinearBannerView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpFmfLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_rla_button_cash_ticket_acquire;
      // The generic lookup casts to TicketAcquireButtonView, so a different view type under this
      // id throws ClassCastException rather than the missing-view error.
      TicketAcquireButtonView avtCpRlaButtonCashTicketAcquire = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRlaButtonCashTicketAcquire == null) {
        break missingId;
      }

      id = R.id.avt_cp_rla_button_cash_ticket_rv_acquire;
      TicketAcquireButtonView avtCpRlaButtonCashTicketRvAcquire = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRlaButtonCashTicketRvAcquire == null) {
        break missingId;
      }

      id = R.id.avt_cp_rla_header;
      HeaderBaseView avtCpRlaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRlaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_rla_rcv_winner_list;
      RecyclerView avtCpRlaRcvWinnerList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRlaRcvWinnerList == null) {
        break missingId;
      }

      id = R.id.avt_cp_rla_tv_cash_ticket_quantity;
      TextView avtCpRlaTvCashTicketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRlaTvCashTicketQuantity == null) {
        break missingId;
      }

      id = R.id.avt_cp_rla_wrap_list;
      ComplexListView avtCpRlaWrapList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpRlaWrapList == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a layout with another root type fails here after
      // all lookups pass.
      return new AvtcbLyRouletteListActivityBinding((LinearLayout) rootView,
          avtCpFmfLinearBannerView, avtCpRlaButtonCashTicketAcquire,
          avtCpRlaButtonCashTicketRvAcquire, avtCpRlaHeader, avtCpRlaRcvWinnerList,
          avtCpRlaTvCashTicketQuantity, avtCpRlaWrapList);
    }
    // id names the first lookup that failed. For example, if the banner and both buttons resolve
    // but the header does not, the header id's full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
