/*
 * Binds the children of layout avtcb_ly_component_ticket_acquire_button: one image, five text
 * views and a content layout that is the RelativeLayout root itself. The inflate methods build the
 * layout and hand the root to bind. bind looks up the remaining ids in order and throws naming the
 * first one it cannot find. Only a complete set reaches the private constructor.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentTicketAcquireButtonBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView avtCpCtablBtTicket;

  /**
   * Refers to the same object as rootView, so a change made through this field, such as visibility
   * or padding, applies to the whole layout, as it would through getRoot().
   */
  public final RelativeLayout avtCpCtablLyContent;

  public final TextView avtCpCtablTvDescription;

  public final TextView avtCpCtablTvSubTitle;

  public final TextView avtCpCtablTvTicketCount;

  public final TextView avtCpCtablTvTicketLimitCount;

  public final TextView avtCpCtablTvTitle;

  /**
   * Receives the root twice: once as rootView and once as the content layout.
   */
  private AvtcbLyComponentTicketAcquireButtonBinding(RelativeLayout rootView,
      ImageView avtCpCtablBtTicket, RelativeLayout avtCpCtablLyContent,
      TextView avtCpCtablTvDescription, TextView avtCpCtablTvSubTitle,
      TextView avtCpCtablTvTicketCount, TextView avtCpCtablTvTicketLimitCount,
      TextView avtCpCtablTvTitle) {
    this.rootView = rootView;
    this.avtCpCtablBtTicket = avtCpCtablBtTicket;
    this.avtCpCtablLyContent = avtCpCtablLyContent;
    this.avtCpCtablTvDescription = avtCpCtablTvDescription;
    this.avtCpCtablTvSubTitle = avtCpCtablTvSubTitle;
    this.avtCpCtablTvTicketCount = avtCpCtablTvTicketCount;
    this.avtCpCtablTvTicketLimitCount = avtCpCtablTvTicketLimitCount;
    this.avtCpCtablTvTitle = avtCpCtablTvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentTicketAcquireButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentTicketAcquireButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so bind gets the layout root, not parent. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ticket_acquire_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentTicketAcquireButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If this view is found, the root cast runs next. A root that is not a RelativeLayout then
      // throws ClassCastException before the remaining ids are checked.
      id = R.id.avt_cp_ctabl_bt_ticket;
      ImageView avtCpCtablBtTicket = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtablBtTicket == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      RelativeLayout avtCpCtablLyContent = (RelativeLayout) rootView;

      id = R.id.avt_cp_ctabl_tv_description;
      TextView avtCpCtablTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtablTvDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_ctabl_tv_sub_title;
      TextView avtCpCtablTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtablTvSubTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_ctabl_tv_ticket_count;
      TextView avtCpCtablTvTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtablTvTicketCount == null) {
        break missingId;
      }

      id = R.id.avt_cp_ctabl_tv_ticket_limit_count;
      TextView avtCpCtablTvTicketLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtablTvTicketLimitCount == null) {
        break missingId;
      }

      id = R.id.avt_cp_ctabl_tv_title;
      TextView avtCpCtablTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtablTvTitle == null) {
        break missingId;
      }

      // Casts the same root a second time, already checked by the earlier cast, and passes it
      // alongside the content layout variable that holds the same object.
      return new AvtcbLyComponentTicketAcquireButtonBinding((RelativeLayout) rootView,
          avtCpCtablBtTicket, avtCpCtablLyContent, avtCpCtablTvDescription, avtCpCtablTvSubTitle,
          avtCpCtablTvTicketCount, avtCpCtablTvTicketLimitCount, avtCpCtablTvTitle);
    }
    // Example: the ticket image and the description are found but the sub-title is absent. id then
    // holds R.id.avt_cp_ctabl_tv_sub_title, and that entry's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
