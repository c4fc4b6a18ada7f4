/*
 * Binds the main menu header layout, rooted at a RelativeLayout, to eleven parts: three
 * ImageViews, three LinearLayouts, a HorizontalScrollView, two AppCompatTextViews, a TickerView
 * and the RelativeLayout profile container. Ten of these are found by ID under the root, while the
 * profile container is the root object itself. inflate feeds the new tree to bind, which either
 * returns a complete instance or throws naming the first missing ID.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ticker.TickerView;

public final class AvtCmMainMenuHeaderBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView avtCmMfIvNameArrow;

  @NonNull public final ImageView avtCmMfIvTitle;

  @NonNull public final LinearLayout avtCmMfLyCash;

  /**
   * Same object as rootView, so this field and getRoot() refer to one view; a different root type
   * in the layout makes both casts in bind fail.
   */
  @NonNull public final RelativeLayout avtCmMfLyProfileContainer;

  @NonNull public final LinearLayout avtCmMfLyTabItems;

  @NonNull public final HorizontalScrollView avtCmMfLyTabScrView;

  @NonNull public final AppCompatTextView avtCmMfTvAppName;

  @NonNull public final TickerView avtCmMfTvCash;

  @NonNull public final AppCompatTextView avtCmMfTvName;

  @NonNull public final LinearLayout avtCmMmHeaderLayout;

  /**
   * Its layout ID is avt_cp_chbl_iv_header_balance_icon in snake case, not the camel-case field
   * name that the other fields share with their IDs.
   */
  @NonNull public final ImageView avtCpChblIvHeaderBalanceIcon;

  /**
   * bind passes the same RelativeLayout as both rootView and avtCmMfLyProfileContainer.
   */
  private AvtCmMainMenuHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avtCmMfIvNameArrow, @NonNull ImageView avtCmMfIvTitle,
      @NonNull LinearLayout avtCmMfLyCash, @NonNull RelativeLayout avtCmMfLyProfileContainer,
      @NonNull LinearLayout avtCmMfLyTabItems, @NonNull HorizontalScrollView avtCmMfLyTabScrView,
      @NonNull AppCompatTextView avtCmMfTvAppName, @NonNull TickerView avtCmMfTvCash,
      @NonNull AppCompatTextView avtCmMfTvName, @NonNull LinearLayout avtCmMmHeaderLayout,
      @NonNull ImageView avtCpChblIvHeaderBalanceIcon) {
    this.rootView = rootView;
    this.avtCmMfIvNameArrow = avtCmMfIvNameArrow;
    this.avtCmMfIvTitle = avtCmMfIvTitle;
    this.avtCmMfLyCash = avtCmMfLyCash;
    this.avtCmMfLyProfileContainer = avtCmMfLyProfileContainer;
    this.avtCmMfLyTabItems = avtCmMfLyTabItems;
    this.avtCmMfLyTabScrView = avtCmMfLyTabScrView;
    this.avtCmMfTvAppName = avtCmMfTvAppName;
    this.avtCmMfTvCash = avtCmMfTvCash;
    this.avtCmMfTvName = avtCmMfTvName;
    this.avtCmMmHeaderLayout = avtCmMmHeaderLayout;
    this.avtCpChblIvHeaderBalanceIcon = avtCpChblIvHeaderBalanceIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the inflater returns the header's root, which bind must receive; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_header, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuHeaderBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so after a break the message names the first missing view; the
    // lookups run in the order the fields are declared.
    int id;
    missingId: {
      id = R.id.avtCmMfIvNameArrow;
      ImageView avtCmMfIvNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfIvNameArrow == null) {
        break missingId;
      }

      id = R.id.avtCmMfIvTitle;
      ImageView avtCmMfIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfIvTitle == null) {
        break missingId;
      }

      id = R.id.avtCmMfLyCash;
      LinearLayout avtCmMfLyCash = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfLyCash == null) {
        break missingId;
      }

      // The root view itself is the profile container.
      RelativeLayout avtCmMfLyProfileContainer = (RelativeLayout) rootView;

      // id is not reassigned for the profile container, which needs no lookup; it still holds
      // avtCmMfLyCash's ID, but no break can occur before the next assignment.
      id = R.id.avtCmMfLyTabItems;
      LinearLayout avtCmMfLyTabItems = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfLyTabItems == null) {
        break missingId;
      }

      id = R.id.avtCmMfLyTabScrView;
      HorizontalScrollView avtCmMfLyTabScrView = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfLyTabScrView == null) {
        break missingId;
      }

      id = R.id.avtCmMfTvAppName;
      AppCompatTextView avtCmMfTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfTvAppName == null) {
        break missingId;
      }

      id = R.id.avtCmMfTvCash;
      // findChildViewById returns its result unchecked as the declared type, so a view with this
      // ID that is not a TickerView surfaces as ClassCastException, not as the missing-view error.
      TickerView avtCmMfTvCash = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfTvCash == null) {
        break missingId;
      }

      id = R.id.avtCmMfTvName;
      AppCompatTextView avtCmMfTvName = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfTvName == null) {
        break missingId;
      }

      id = R.id.avtCmMmHeaderLayout;
      LinearLayout avtCmMmHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmHeaderLayout == null) {
        break missingId;
      }

      id = R.id.avt_cp_chbl_iv_header_balance_icon;
      ImageView avtCpChblIvHeaderBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpChblIvHeaderBalanceIcon == null) {
        break missingId;
      }

      return new AvtCmMainMenuHeaderBinding((RelativeLayout) rootView, avtCmMfIvNameArrow,
          avtCmMfIvTitle, avtCmMfLyCash, avtCmMfLyProfileContainer, avtCmMfLyTabItems,
          avtCmMfLyTabScrView, avtCmMfTvAppName, avtCmMfTvCash, avtCmMfTvName, avtCmMmHeaderLayout,
          avtCpChblIvHeaderBalanceIcon);
    }
    // Converts the ID into its full resource name; the thrown type is NullPointerException even
    // though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
