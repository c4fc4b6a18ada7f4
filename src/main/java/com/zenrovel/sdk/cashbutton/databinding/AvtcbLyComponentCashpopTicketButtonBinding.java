/*
 * Binds the ticket-button layout, a FrameLayout with an amount text and an icon image, to typed
 * fields. inflate builds the layout and calls bind. bind resolves each child by id and returns an
 * instance only when both are present, and otherwise throws naming the absent id. The root frame
 * is reachable both through getRoot and through a public field.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentCashpopTicketButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avtCpCctblCashpopTicketButtonAmount;

  /**
   * Holds the same object as rootView; bind fills it by casting the root instead of searching for
   * it.
   */
  @NonNull
  public final FrameLayout avtCpCctblCashpopTicketButtonFrame;

  @NonNull
  public final ImageView avtCpCctblCashpopTicketButtonIcon;

  private AvtcbLyComponentCashpopTicketButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avtCpCctblCashpopTicketButtonAmount,
      @NonNull FrameLayout avtCpCctblCashpopTicketButtonFrame,
      @NonNull ImageView avtCpCctblCashpopTicketButtonIcon) {
    this.rootView = rootView;
    this.avtCpCctblCashpopTicketButtonAmount = avtCpCctblCashpopTicketButtonAmount;
    this.avtCpCctblCashpopTicketButtonFrame = avtCpCctblCashpopTicketButtonFrame;
    this.avtCpCctblCashpopTicketButtonIcon = avtCpCctblCashpopTicketButtonIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentCashpopTicketButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentCashpopTicketButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own FrameLayout. A true attachToParent
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.avtcb_ly_component_cashpop_ticket_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentCashpopTicketButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The amount text is checked first, so if both children are absent, the error names the
      // amount view.
      id = R.id.avt_cp_cctbl_cashpop_ticket_button_amount;
      TextView avtCpCctblCashpopTicketButtonAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctblCashpopTicketButtonAmount == null) {
        break missingId;
      }

      // Taken from the root itself because findChildViewById looks only below the root. A
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout avtCpCctblCashpopTicketButtonFrame = (FrameLayout) rootView;

      id = R.id.avt_cp_cctbl_cashpop_ticket_button_icon;
      ImageView avtCpCctblCashpopTicketButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctblCashpopTicketButtonIcon == null) {
        break missingId;
      }

      return new AvtcbLyComponentCashpopTicketButtonBinding((FrameLayout) rootView,
          avtCpCctblCashpopTicketButtonAmount, avtCpCctblCashpopTicketButtonFrame,
          avtCpCctblCashpopTicketButtonIcon);
    }
    // id is whichever lookup returned null. For example, a missing icon reports the resource name
    // of avt_cp_cctbl_cashpop_ticket_button_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
