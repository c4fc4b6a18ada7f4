/*
 * Holds typed references to the six child views of a row whose root is a FrameLayout. inflate
 * builds the view tree from the layout and passes it to bind. bind looks up each child by ID in a
 * fixed order and constructs the binding only after every lookup has succeeded. The first ID that
 * resolves to no view stops the search, and a NullPointerException reports it by resource name.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowAttendanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton avtCpLraButtonAction;

  @NonNull
  public final ConstraintLayout avtCpLraClFrame;

  @NonNull
  public final ImageView avtCpLraIvUnit;

  @NonNull
  public final TextView avtCpLraTvAmount;

  @NonNull
  public final TextView avtCpLraTvAside;

  @NonNull
  public final TextView avtCpLraTvDay;

  /**
   * The constructor is private, so instances come only from bind, which supplies a found view for
   * every field.
   */
  private AvtcbLyListRowAttendanceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton avtCpLraButtonAction, @NonNull ConstraintLayout avtCpLraClFrame,
      @NonNull ImageView avtCpLraIvUnit, @NonNull TextView avtCpLraTvAmount,
      @NonNull TextView avtCpLraTvAside, @NonNull TextView avtCpLraTvDay) {
    this.rootView = rootView;
    this.avtCpLraButtonAction = avtCpLraButtonAction;
    this.avtCpLraClFrame = avtCpLraClFrame;
    this.avtCpLraIvUnit = avtCpLraIvUnit;
    this.avtCpLraTvAmount = avtCpLraTvAmount;
    this.avtCpLraTvAside = avtCpLraTvAside;
    this.avtCpLraTvDay = avtCpLraTvDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still using parent for layout
    // params. The attach happens below, so the same bind call runs either way.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break carries the failing ID out of
    // the block. For example, if the day text view is absent but the five before it exist, id ends
    // as R.id.avt_cp_lra_tv_day and the message names that resource.
    missingId: {
      id = R.id.avt_cp_lra_button_action;
      AppCompatButton avtCpLraButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLraButtonAction == null) {
        break missingId;
      }

      id = R.id.avt_cp_lra_cl_frame;
      ConstraintLayout avtCpLraClFrame = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLraClFrame == null) {
        break missingId;
      }

      id = R.id.avt_cp_lra_iv_unit;
      ImageView avtCpLraIvUnit = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLraIvUnit == null) {
        break missingId;
      }

      id = R.id.avt_cp_lra_tv_amount;
      TextView avtCpLraTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLraTvAmount == null) {
        break missingId;
      }

      id = R.id.avt_cp_lra_tv_aside;
      TextView avtCpLraTvAside = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLraTvAside == null) {
        break missingId;
      }

      id = R.id.avt_cp_lra_tv_day;
      TextView avtCpLraTvDay = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLraTvDay == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a missing child is reported before
      // a root of the wrong type would raise ClassCastException.
      return new AvtcbLyListRowAttendanceBinding((FrameLayout) rootView, avtCpLraButtonAction,
          avtCpLraClFrame, avtCpLraIvUnit, avtCpLraTvAmount, avtCpLraTvAside, avtCpLraTvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
