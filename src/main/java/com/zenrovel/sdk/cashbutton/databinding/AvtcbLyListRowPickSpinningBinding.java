/*
 * Wraps the pick-spinning row layout, whose root is a FrameLayout holding one ImageView, and
 * exposes both as typed fields. Either inflate overload builds the view tree and hands it to bind,
 * which finds the image child and returns a binding or throws a NullPointerException naming the
 * missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowPickSpinningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSpinning;

  private AvtcbLyListRowPickSpinningBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSpinning) {
    this.rootView = rootView;
    this.ivSpinning = ivSpinning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowPickSpinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowPickSpinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_pick_spinning, parent, false);
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // addView then attaches it only on request, and a null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowPickSpinningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_spinning;
      ImageView ivSpinning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpinning == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new AvtcbLyListRowPickSpinningBinding((FrameLayout) rootView, ivSpinning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
