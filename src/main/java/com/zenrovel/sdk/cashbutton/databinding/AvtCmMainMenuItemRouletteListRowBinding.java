/*
 * Binds the roulette list row. inflate builds R.layout.avt_cm_main_menu_item_roulette_list_row,
 * and bind resolves a content layout, a FrameLayout type container, an icon and two text views in
 * turn. The root LinearLayout also serves as avtCmLrriContainer, so getRoot and that field return
 * the same view. The amount and title are cast to AppCompatTextView, which is stricter than the
 * TextView used in the sibling rows. A view under those ids that is not an AppCompatTextView makes
 * bind throw ClassCastException.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmMainMenuItemRouletteListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avtCmLrriContainer;

  @NonNull
  public final LinearLayout avtCmLrriLyContent;

  @NonNull
  public final FrameLayout avtCmLrriLyTypeContainer;

  @NonNull
  public final ImageView avtCmMmItemIvIcon;

  /**
   * Declared as AppCompatTextView, so the view inflated under this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatTextView avtCmMmItemTvAmount;

  @NonNull
  public final AppCompatTextView avtCmMmItemTvTitle;

  private AvtCmMainMenuItemRouletteListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avtCmLrriContainer, @NonNull LinearLayout avtCmLrriLyContent,
      @NonNull FrameLayout avtCmLrriLyTypeContainer, @NonNull ImageView avtCmMmItemIvIcon,
      @NonNull AppCompatTextView avtCmMmItemTvAmount, @NonNull AppCompatTextView avtCmMmItemTvTitle) {
    this.rootView = rootView;
    this.avtCmLrriContainer = avtCmLrriContainer;
    this.avtCmLrriLyContent = avtCmLrriLyContent;
    this.avtCmLrriLyTypeContainer = avtCmLrriLyTypeContainer;
    this.avtCmMmItemIvIcon = avtCmMmItemIvIcon;
    this.avtCmMmItemTvAmount = avtCmMmItemTvAmount;
    this.avtCmMmItemTvTitle = avtCmMmItemTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemRouletteListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemRouletteListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row its layout params while still returning
    // the row, not the parent, to bind. When attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_roulette_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemRouletteListRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    missingId: {
      // The root doubles as the container, so it is cast directly. This throws ClassCastException
      // if the layout root is not a LinearLayout.
      LinearLayout avtCmLrriContainer = (LinearLayout) rootView;

      id = R.id.avtCmLrriLyContent;
      LinearLayout avtCmLrriLyContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCmLrriLyContent == null) {
        break missingId;
      }

      id = R.id.avtCmLrriLyTypeContainer;
      FrameLayout avtCmLrriLyTypeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCmLrriLyTypeContainer == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemIvIcon;
      ImageView avtCmMmItemIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemIvIcon == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemTvAmount;
      // A null result breaks out with id set to the amount. A non-null view of a plain TextView
      // class fails the cast instead, with ClassCastException.
      AppCompatTextView avtCmMmItemTvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemTvAmount == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemTvTitle;
      AppCompatTextView avtCmMmItemTvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemTvTitle == null) {
        break missingId;
      }

      return new AvtCmMainMenuItemRouletteListRowBinding((LinearLayout) rootView,
          avtCmLrriContainer, avtCmLrriLyContent, avtCmLrriLyTypeContainer, avtCmMmItemIvIcon,
          avtCmMmItemTvAmount, avtCmMmItemTvTitle);
    }
    // id names the first lookup that returned null. For example, with the icon present but the
    // amount absent, the message names R.id.avtCmMmItemTvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
