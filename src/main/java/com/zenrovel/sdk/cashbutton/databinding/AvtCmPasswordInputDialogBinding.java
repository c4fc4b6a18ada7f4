/*
 * Holds typed references to the views of the password dialog layout: one container and thirteen
 * text views for the digits, clear and delete. inflate creates the layout and hands its root to
 * bind, which looks up every required child by ID and throws if one is absent, so a binding exists
 * only with all views present. Callers keep the binding and read its final fields; getRoot gives
 * the view to place in a dialog.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avt_cm_password_input_dialog.xml: six indicator dots and a number pad.
 */
public final class AvtCmPasswordInputDialogBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to LinearLayout, so a layout with another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avtCmPidLyPassword;

  @NonNull
  public final TextView avtCmPidTvNum1;

  @NonNull
  public final TextView avtCmPidTvNum2;

  @NonNull
  public final TextView avtCmPidTvNum3;

  @NonNull
  public final TextView avtCmPidTvNum4;

  @NonNull
  public final TextView avtCmPidTvNum5;

  @NonNull
  public final TextView avtCmPidTvNum6;

  @NonNull
  public final TextView avtCmPidTvNum7;

  @NonNull
  public final TextView avtCmPidTvNum8;

  @NonNull
  public final TextView avtCmPidTvNum9;

  @NonNull
  public final TextView avtCmPidTvClear;

  @NonNull
  public final TextView avtCmPidTvNum0;

  @NonNull
  public final TextView avtCmPidTvDelete;

  /**
   * Private so instances come only from bind, after every view was found; the argument order
   * matches the lookup order there.
   */
  private AvtCmPasswordInputDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avtCmPidLyPassword, @NonNull TextView avtCmPidTvNum1, @NonNull TextView avtCmPidTvNum2, @NonNull TextView avtCmPidTvNum3, @NonNull TextView avtCmPidTvNum4, @NonNull TextView avtCmPidTvNum5, @NonNull TextView avtCmPidTvNum6, @NonNull TextView avtCmPidTvNum7, @NonNull TextView avtCmPidTvNum8, @NonNull TextView avtCmPidTvNum9, @NonNull TextView avtCmPidTvClear, @NonNull TextView avtCmPidTvNum0, @NonNull TextView avtCmPidTvDelete) {
    this.rootView = rootView;
    this.avtCmPidLyPassword = avtCmPidLyPassword;
    this.avtCmPidTvNum1 = avtCmPidTvNum1;
    this.avtCmPidTvNum2 = avtCmPidTvNum2;
    this.avtCmPidTvNum3 = avtCmPidTvNum3;
    this.avtCmPidTvNum4 = avtCmPidTvNum4;
    this.avtCmPidTvNum5 = avtCmPidTvNum5;
    this.avtCmPidTvNum6 = avtCmPidTvNum6;
    this.avtCmPidTvNum7 = avtCmPidTvNum7;
    this.avtCmPidTvNum8 = avtCmPidTvNum8;
    this.avtCmPidTvNum9 = avtCmPidTvNum9;
    this.avtCmPidTvClear = avtCmPidTvClear;
    this.avtCmPidTvNum0 = avtCmPidTvNum0;
    this.avtCmPidTvDelete = avtCmPidTvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params declared on the root are not applied until it is
   * added somewhere.
   */
  @NonNull
  public static AvtCmPasswordInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root; the root is attached only when
   * attachToParent is true, and then through an explicit addView after inflation.
   */
  @NonNull
  public static AvtCmPasswordInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avt_cm_password_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns as soon as all are found; the first
   * lookup that yields null breaks out of the labelled block with id still holding that view's ID.
   */
  @NonNull
  public static AvtCmPasswordInputDialogBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path can read the last ID tried.
    int id;
    missingId: {
      id = R.id.avtCmPidLyPassword;
      LinearLayout avtCmPidLyPassword = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidLyPassword == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum1;
      TextView avtCmPidTvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum1 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum2;
      TextView avtCmPidTvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum2 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum3;
      TextView avtCmPidTvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum3 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum4;
      TextView avtCmPidTvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum4 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum5;
      TextView avtCmPidTvNum5 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum5 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum6;
      TextView avtCmPidTvNum6 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum6 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum7;
      TextView avtCmPidTvNum7 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum7 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum8;
      TextView avtCmPidTvNum8 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum8 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum9;
      TextView avtCmPidTvNum9 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum9 == null) {
        break missingId;
      }

      // Clear, 0 and Delete are looked up after digit 9, so a layout lacking several keys reports
      // whichever comes first in this order.
      id = R.id.avtCmPidTvClear;
      TextView avtCmPidTvClear = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvClear == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvNum0;
      TextView avtCmPidTvNum0 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvNum0 == null) {
        break missingId;
      }

      id = R.id.avtCmPidTvDelete;
      TextView avtCmPidTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPidTvDelete == null) {
        break missingId;
      }

      return new AvtCmPasswordInputDialogBinding((LinearLayout) rootView, avtCmPidLyPassword, avtCmPidTvNum1, avtCmPidTvNum2, avtCmPidTvNum3, avtCmPidTvNum4, avtCmPidTvNum5, avtCmPidTvNum6, avtCmPidTvNum7, avtCmPidTvNum8, avtCmPidTvNum9, avtCmPidTvClear, avtCmPidTvNum0, avtCmPidTvDelete);
    }
    // Turns the numeric ID into its package:id/name resource name, so the message names the
    // missing view, for example avtCmPidTvNum5 if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
