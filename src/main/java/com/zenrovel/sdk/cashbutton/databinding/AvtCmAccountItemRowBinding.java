/*
 * Gives typed access to the account row layout. inflate expands the layout and hands its root to
 * bind, which finds an arrow image and two text views and stores them, with the RelativeLayout
 * root, in final fields. bind searches for the views in a fixed order and throws on the first one
 * it cannot find, so any instance it returns holds all three.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmAccountItemRowBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout whose root is another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avtCmAirIvArrow;

  @NonNull
  public final TextView avtCmAirTvConnected;

  @NonNull
  public final TextView avtCmAirTvName;

  private AvtCmAccountItemRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avtCmAirIvArrow, @NonNull TextView avtCmAirTvConnected,
      @NonNull TextView avtCmAirTvName) {
    this.rootView = rootView;
    this.avtCmAirIvArrow = avtCmAirIvArrow;
    this.avtCmAirTvConnected = avtCmAirTvConnected;
    this.avtCmAirTvName = avtCmAirTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmAccountItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmAccountItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row itself; a non-null parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.avt_cm_account_item_row, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmAccountItemRowBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so that after a break it identifies the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.avtCmAirIvArrow;
      ImageView avtCmAirIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (avtCmAirIvArrow == null) {
        break missingId;
      }
      id = R.id.avtCmAirTvConnected;
      TextView avtCmAirTvConnected = ViewBindings.findChildViewById(rootView, id);
      if (avtCmAirTvConnected == null) {
        break missingId;
      }
      id = R.id.avtCmAirTvName;
      TextView avtCmAirTvName = ViewBindings.findChildViewById(rootView, id);
      if (avtCmAirTvName == null) {
        break missingId;
      }

      return new AvtCmAccountItemRowBinding((RelativeLayout) rootView, avtCmAirIvArrow,
          avtCmAirTvConnected, avtCmAirTvName);
    }
    // For example, if the arrow is found but avtCmAirTvConnected is not, the break leaves id at
    // R.id.avtCmAirTvConnected, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
