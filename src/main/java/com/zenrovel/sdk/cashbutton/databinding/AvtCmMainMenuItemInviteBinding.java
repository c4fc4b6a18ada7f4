/*
 * Binds the invite menu item layout, a FrameLayout root around a single LinearLayout container.
 * inflate creates the tree and passes it to bind, which looks up the container by ID and either
 * returns the binding or throws with that ID's resource name.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmMainMenuItemInviteBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull public final LinearLayout avtCmLruiContainer;

  private AvtCmMainMenuItemInviteBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout avtCmLruiContainer) {
    this.rootView = rootView;
    this.avtCmLruiContainer = avtCmLruiContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root that bind needs; attaching, when
    // requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avtCmLruiContainer;
      LinearLayout avtCmLruiContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLruiContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a FrameLayout.
      return new AvtCmMainMenuItemInviteBinding((FrameLayout) rootView, avtCmLruiContainer);
    }
    // With only one lookup, id can only name the container here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
