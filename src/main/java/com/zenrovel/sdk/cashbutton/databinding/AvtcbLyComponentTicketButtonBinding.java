/*
 * Wraps the ticket button layout so callers reach its amount text, icon and outer frame through
 * typed fields instead of ID lookups. Either call inflate, which builds the layout and hands its
 * root to bind, or call bind on a view already inflated from that layout. bind checks each
 * required child and throws when one is absent, so a returned instance always holds non-null
 * views.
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

public final class AvtcbLyComponentTicketButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avtCpCtblTicketButtonAmount;

  @NonNull
  public final FrameLayout avtCpCtblTicketButtonFrame;

  @NonNull
  public final ImageView avtCpCtblTicketButtonIcon;

  private AvtcbLyComponentTicketButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avtCpCtblTicketButtonAmount, @NonNull FrameLayout avtCpCtblTicketButtonFrame,
      @NonNull ImageView avtCpCtblTicketButtonIcon) {
    this.rootView = rootView;
    this.avtCpCtblTicketButtonAmount = avtCpCtblTicketButtonAmount;
    // This is the same object as rootView, so a change made through either field affects one view.
    this.avtCpCtblTicketButtonFrame = avtCpCtblTicketButtonFrame;
    this.avtCpCtblTicketButtonIcon = avtCpCtblTicketButtonIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentTicketButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentTicketButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ticket_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentTicketButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_ctbl_ticket_button_amount;
      TextView avtCpCtblTicketButtonAmount = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtblTicketButtonAmount == null) {
        break missingId;
      }

      // The frame is the root cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, before the icon is checked.
      FrameLayout avtCpCtblTicketButtonFrame = (FrameLayout) rootView;

      id = R.id.avt_cp_ctbl_ticket_button_icon;
      ImageView avtCpCtblTicketButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtblTicketButtonIcon == null) {
        break missingId;
      }

      return new AvtcbLyComponentTicketButtonBinding((FrameLayout) rootView,
          avtCpCtblTicketButtonAmount, avtCpCtblTicketButtonFrame, avtCpCtblTicketButtonIcon);
    }
    // id still holds the last ID tried, so if the amount is found but the icon is not, the message
    // carries the icon's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
