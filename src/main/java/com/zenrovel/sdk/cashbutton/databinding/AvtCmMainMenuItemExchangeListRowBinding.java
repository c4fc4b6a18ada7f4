/*
 * Binds an exchange list row layout, rooted at a LinearLayout, to two inner layouts, an icon
 * ImageView and two AppCompatTextViews, and exposes the root again as avtCmLrriContainer. Callers
 * go through inflate or bind. bind resolves the five children in declaration order and either
 * returns a binding with every field set or throws for the first ID it cannot find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmMainMenuItemExchangeListRowBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; it comes from the root cast because the child
   * lookup used for the other fields never matches the root view itself.
   */
  @NonNull public final LinearLayout avtCmLrriContainer;

  @NonNull public final LinearLayout avtCmLrriLyContent;

  @NonNull public final RelativeLayout avtCmLrriLyTypeContainer;

  @NonNull public final ImageView avtCmMmItemIvIcon;

  @NonNull public final AppCompatTextView avtCmMmItemTvAmount;

  @NonNull public final AppCompatTextView avtCmMmItemTvTitle;

  private AvtCmMainMenuItemExchangeListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avtCmLrriContainer, @NonNull LinearLayout avtCmLrriLyContent,
      @NonNull RelativeLayout avtCmLrriLyTypeContainer, @NonNull ImageView avtCmMmItemIvIcon,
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
  public static AvtCmMainMenuItemExchangeListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemExchangeListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is the row root that
    // bind expects rather than the parent.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_exchange_list_row, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemExchangeListRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; with both the content layout and the icon missing,
    // the message reports the content layout, which is checked first.
    int id;
    missingId: {
      // The root view itself is the row container.
      LinearLayout avtCmLrriContainer = (LinearLayout) rootView;

      id = R.id.avtCmLrriLyContent;
      LinearLayout avtCmLrriLyContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLrriLyContent == null) {
        break missingId;
      }

      id = R.id.avtCmLrriLyTypeContainer;
      RelativeLayout avtCmLrriLyTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLrriLyTypeContainer == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemIvIcon;
      ImageView avtCmMmItemIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemIvIcon == null) {
        break missingId;
      }

      // A view with this ID that is not an AppCompatTextView fails with ClassCastException on
      // assignment rather than reaching the missing-ID message.
      id = R.id.avtCmMmItemTvAmount;
      AppCompatTextView avtCmMmItemTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemTvAmount == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemTvTitle;
      AppCompatTextView avtCmMmItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemTvTitle == null) {
        break missingId;
      }

      return new AvtCmMainMenuItemExchangeListRowBinding((LinearLayout) rootView, avtCmLrriContainer,
          avtCmLrriLyContent, avtCmLrriLyTypeContainer, avtCmMmItemIvIcon, avtCmMmItemTvAmount,
          avtCmMmItemTvTitle);
    }
    // Only reached by a break; the resource name gives a readable ID instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
