/*
 * Binds one tab of the main menu. inflate builds R.layout.avt_cm_main_menu_item_tab and passes its
 * root to bind, which requires an icon and a name text under a RelativeLayout root. The root has
 * no public field, so callers reach it through getRoot.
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

public final class AvtCmMainMenuItemTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avtCmMiIvMenuItemIcon;

  @NonNull
  public final TextView avtCmMiTvMenuItemName;

  private AvtCmMainMenuItemTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avtCmMiIvMenuItemIcon, @NonNull TextView avtCmMiTvMenuItemName) {
    this.rootView = rootView;
    this.avtCmMiIvMenuItemIcon = avtCmMiIvMenuItemIcon;
    this.avtCmMiTvMenuItemName = avtCmMiTvMenuItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the tab is attached separately so that bind receives
    // the tab root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemTabBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    missingId: {
      // The icon is looked up before the name, so it is the one reported when both are missing.
      id = R.id.avtCmMiIvMenuItemIcon;
      ImageView avtCmMiIvMenuItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMiIvMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.avtCmMiTvMenuItemName;
      TextView avtCmMiTvMenuItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMiTvMenuItemName == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found. A root other than a
      // RelativeLayout throws ClassCastException rather than the missing-view exception.
      return new AvtCmMainMenuItemTabBinding((RelativeLayout) rootView, avtCmMiIvMenuItemIcon,
          avtCmMiTvMenuItemName);
    }
    // Runs only after a break. id then holds the failed lookup, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
