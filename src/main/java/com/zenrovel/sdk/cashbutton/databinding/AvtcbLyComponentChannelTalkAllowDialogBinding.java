/*
 * Wraps one inflated dialog layout and exposes its eleven required child views as public final
 * fields next to the FrameLayout root. Both inflate overloads lead into bind. bind looks each
 * child up by id in a fixed order and builds the object only when every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first absent id. The constructor is private, so bind
 * is the only way to get an instance, and the fields never change after construction.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentChannelTalkAllowDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts whatever view it receives to FrameLayout, so a root
   * of another type fails with ClassCastException, but only after every child lookup has already
   * succeeded.
   */
  private final FrameLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind refuses to construct
   * while any lookup returns null.
   */
  public final TextView avtCpCactTvTableText;

  public final AppCompatButton avtCpCctadBtAllow;

  public final CheckBox avtCpCctadCbAllowCheck;

  public final ImageView avtCpCctadIvClose;

  public final LinearLayout avtCpCctadLlAllowCheck;

  public final LinearLayout avtCpCctadLyContent;

  public final TableLayout avtCpCctadTbTable;

  public final TextView avtCpCctadTvDescription;

  public final TextView avtCpCctadTvDescription2;

  public final AppCompatTextView avtCpCctadTvReadAll;

  public final TextView avtCpCctadTvTitle;

  /**
   * Stores the views as given without checking them; bind is the only caller and has already
   * rejected nulls.
   */
  private AvtcbLyComponentChannelTalkAllowDialogBinding(FrameLayout rootView,
      TextView avtCpCactTvTableText, AppCompatButton avtCpCctadBtAllow,
      CheckBox avtCpCctadCbAllowCheck, ImageView avtCpCctadIvClose,
      LinearLayout avtCpCctadLlAllowCheck, LinearLayout avtCpCctadLyContent,
      TableLayout avtCpCctadTbTable, TextView avtCpCctadTvDescription,
      TextView avtCpCctadTvDescription2, AppCompatTextView avtCpCctadTvReadAll,
      TextView avtCpCctadTvTitle) {
    this.rootView = rootView;
    this.avtCpCactTvTableText = avtCpCactTvTableText;
    this.avtCpCctadBtAllow = avtCpCctadBtAllow;
    this.avtCpCctadCbAllowCheck = avtCpCctadCbAllowCheck;
    this.avtCpCctadIvClose = avtCpCctadIvClose;
    this.avtCpCctadLlAllowCheck = avtCpCctadLlAllowCheck;
    this.avtCpCctadLyContent = avtCpCctadLyContent;
    this.avtCpCctadTbTable = avtCpCctadTbTable;
    this.avtCpCctadTvDescription = avtCpCctadTvDescription;
    this.avtCpCctadTvDescription2 = avtCpCctadTvDescription2;
    this.avtCpCctadTvReadAll = avtCpCctadTvReadAll;
    this.avtCpCctadTvTitle = avtCpCctadTvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a view tree itself.
   */
  public static AvtcbLyComponentChannelTalkAllowDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws
   * NullPointerException.
   */
  public static AvtcbLyComponentChannelTalkAllowDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then attaching by hand keeps the returned view as the
    // layout's own root, which is what bind needs; with true, LayoutInflater would return the
    // parent instead. Passing parent still lets its layout params be generated.
    View root = inflater.inflate(R.layout.avtcb_ly_component_channel_talk_allow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a FrameLayout that contains every
   * required id.
   */
  public static AvtcbLyComponentChannelTalkAllowDialogBinding bind(View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null, so only that id is reported. For
    // example, if the table text, allow button and check box are present but the close image is
    // absent, id ends as R.id.avtCpCctadIvClose and the later views are never checked.
    missingId: {
      id = R.id.avtCpCactTvTableText;
      TextView avtCpCactTvTableText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCactTvTableText == null) {
        break missingId;
      }

      id = R.id.avtCpCctadBtAllow;
      AppCompatButton avtCpCctadBtAllow = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadBtAllow == null) {
        break missingId;
      }

      id = R.id.avtCpCctadCbAllowCheck;
      CheckBox avtCpCctadCbAllowCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadCbAllowCheck == null) {
        break missingId;
      }

      id = R.id.avtCpCctadIvClose;
      ImageView avtCpCctadIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadIvClose == null) {
        break missingId;
      }

      id = R.id.avtCpCctadLlAllowCheck;
      LinearLayout avtCpCctadLlAllowCheck = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadLlAllowCheck == null) {
        break missingId;
      }

      id = R.id.avtCpCctadLyContent;
      LinearLayout avtCpCctadLyContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadLyContent == null) {
        break missingId;
      }

      id = R.id.avtCpCctadTbTable;
      TableLayout avtCpCctadTbTable = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadTbTable == null) {
        break missingId;
      }

      id = R.id.avtCpCctadTvDescription;
      TextView avtCpCctadTvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadTvDescription == null) {
        break missingId;
      }

      id = R.id.avtCpCctadTvDescription2;
      TextView avtCpCctadTvDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadTvDescription2 == null) {
        break missingId;
      }

      id = R.id.avtCpCctadTvReadAll;
      AppCompatTextView avtCpCctadTvReadAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadTvReadAll == null) {
        break missingId;
      }

      id = R.id.avtCpCctadTvTitle;
      TextView avtCpCctadTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCctadTvTitle == null) {
        break missingId;
      }

      return new AvtcbLyComponentChannelTalkAllowDialogBinding((FrameLayout) rootView,
          avtCpCactTvTableText, avtCpCctadBtAllow, avtCpCctadCbAllowCheck, avtCpCctadIvClose,
          avtCpCctadLlAllowCheck, avtCpCctadLyContent, avtCpCctadTbTable, avtCpCctadTvDescription,
          avtCpCctadTvDescription2, avtCpCctadTvReadAll, avtCpCctadTvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
