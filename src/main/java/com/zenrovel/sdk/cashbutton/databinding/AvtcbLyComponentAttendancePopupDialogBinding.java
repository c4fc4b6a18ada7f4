/*
 * Wraps the attendance pop-up dialog layout, exposing twelve child views of several widget types
 * as public fields under a FrameLayout root. Callers get an instance from inflate, which creates
 * the tree and passes its root to bind, or from bind on a tree they already have. bind finds the
 * twelve children one by one in a fixed order. It reaches the constructor only when every lookup
 * has returned a view. At the first failed lookup, the remaining ones are skipped and a
 * NullPointerException names the failing id. No field aliases the root, so getRoot is the only way
 * to reach it.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/** A view binding for the attendance pop-up dialog. */
public final class AvtcbLyComponentAttendancePopupDialogBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the passed view to FrameLayout after all twelve
   * lookups, so a root of another type fails with ClassCastException even when every child exists.
   */
  @NonNull private final FrameLayout rootView;

  /** Button that opens the event details. */
  @NonNull public final AppCompatButton avtCpCapdlButtonEventDetail;

  /** Button to close (dismiss) the attendance pop-up. */
  @NonNull public final ImageView avtCpCapdlIvClose;

  /** Image of the event item. */
  @NonNull public final ImageView avtCpCapdlIvEventItem;

  /** The container of the pop-up content. */
  @NonNull public final LinearLayout avtCpCapdlLyContent;

  /** The container of the event area. */
  @NonNull public final RelativeLayout avtCpCapdlLyEvent;

  /** The container of the event item. */
  @NonNull public final LinearLayout avtCpCapdlLyEventItem;

  /** Event loading area. */
  @NonNull public final RelativeLayout avtCpCapdlLyEventLoading;

  /** Progress shown while the event is loading. */
  @NonNull public final ProgressBar avtCpCapdlProgressEvent;

  /** The list of events. */
  @NonNull public final RecyclerView avtCpCapdlRcvEventList;

  /** Caution message text. */
  @NonNull public final TextView avtCpCapdlTvCautionMessage;

  /** Event description text. */
  @NonNull public final TextView avtCpCapdlTvEventDescription;

  /** Title of the pop-up. */
  @NonNull public final TextView avtCpCapdlTvTitle;

  /**
   * Private, so every instance comes from bind, which passes each of the twelve views only after
   * its lookup returned one.
   */
  private AvtcbLyComponentAttendancePopupDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton avtCpCapdlButtonEventDetail, @NonNull ImageView avtCpCapdlIvClose,
      @NonNull ImageView avtCpCapdlIvEventItem, @NonNull LinearLayout avtCpCapdlLyContent,
      @NonNull RelativeLayout avtCpCapdlLyEvent, @NonNull LinearLayout avtCpCapdlLyEventItem,
      @NonNull RelativeLayout avtCpCapdlLyEventLoading, @NonNull ProgressBar avtCpCapdlProgressEvent,
      @NonNull RecyclerView avtCpCapdlRcvEventList, @NonNull TextView avtCpCapdlTvCautionMessage,
      @NonNull TextView avtCpCapdlTvEventDescription, @NonNull TextView avtCpCapdlTvTitle) {
    this.rootView = rootView;
    this.avtCpCapdlButtonEventDetail = avtCpCapdlButtonEventDetail;
    this.avtCpCapdlIvClose = avtCpCapdlIvClose;
    this.avtCpCapdlIvEventItem = avtCpCapdlIvEventItem;
    this.avtCpCapdlLyContent = avtCpCapdlLyContent;
    this.avtCpCapdlLyEvent = avtCpCapdlLyEvent;
    this.avtCpCapdlLyEventItem = avtCpCapdlLyEventItem;
    this.avtCpCapdlLyEventLoading = avtCpCapdlLyEventLoading;
    this.avtCpCapdlProgressEvent = avtCpCapdlProgressEvent;
    this.avtCpCapdlRcvEventList = avtCpCapdlRcvEventList;
    this.avtCpCapdlTvCautionMessage = avtCpCapdlTvCautionMessage;
    this.avtCpCapdlTvEventDescription = avtCpCapdlTvEventDescription;
    this.avtCpCapdlTvTitle = avtCpCapdlTvTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    // Returns the FrameLayout type rather than View, so callers can use frame-specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentAttendancePopupDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the dialog root keeps only the layout params from its own layout and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentAttendancePopupDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. The view is added
    // afterwards only when attachToParent is true, and a null parent in that case throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_attendance_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentAttendancePopupDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // If a view with this id exists but is not an AppCompatButton, the typed assignment throws
      // ClassCastException instead of the missing-view error. The same holds for every lookup
      // below.
      id = R.id.avt_cp_capdl_button_event_detail;
      AppCompatButton avtCpCapdlButtonEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlButtonEventDetail == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_iv_close;
      ImageView avtCpCapdlIvClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlIvClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_iv_event_item;
      ImageView avtCpCapdlIvEventItem = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlIvEventItem == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_ly_content;
      LinearLayout avtCpCapdlLyContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlLyContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_ly_event;
      RelativeLayout avtCpCapdlLyEvent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlLyEvent == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_ly_event_item;
      LinearLayout avtCpCapdlLyEventItem = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlLyEventItem == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_ly_event_loading;
      RelativeLayout avtCpCapdlLyEventLoading = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlLyEventLoading == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_progress_event;
      ProgressBar avtCpCapdlProgressEvent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlProgressEvent == null) {
        break missingId;
      }

      // Lookup order matters for diagnostics. If the RecyclerView is the only absent child, the
      // first eight lookups succeed and id is left at avt_cp_capdl_rcv_event_list. The message
      // names that resource, and the three text views are never looked up.
      id = R.id.avt_cp_capdl_rcv_event_list;
      RecyclerView avtCpCapdlRcvEventList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlRcvEventList == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_tv_caution_message;
      TextView avtCpCapdlTvCautionMessage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlTvCautionMessage == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_tv_event_description;
      TextView avtCpCapdlTvEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlTvEventDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_capdl_tv_title;
      TextView avtCpCapdlTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCapdlTvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; only here is the root cast to
      // FrameLayout.
      return new AvtcbLyComponentAttendancePopupDialogBinding((FrameLayout) rootView,
          avtCpCapdlButtonEventDetail, avtCpCapdlIvClose, avtCpCapdlIvEventItem,
          avtCpCapdlLyContent, avtCpCapdlLyEvent, avtCpCapdlLyEventItem, avtCpCapdlLyEventLoading,
          avtCpCapdlProgressEvent, avtCpCapdlRcvEventList, avtCpCapdlTvCautionMessage,
          avtCpCapdlTvEventDescription, avtCpCapdlTvTitle);
    }
    // getResourceName turns the numeric id left by the failing step into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
