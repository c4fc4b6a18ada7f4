/*
 * Binds the offerwall list row. inflate builds R.layout.avt_cm_main_menu_item_offerwall_list_row,
 * and bind checks six descendants in a fixed order before the private constructor stores them with
 * the root. The root LinearLayout is exposed both by getRoot and as avtCmLroiContainer, so both
 * name the same view. A binding is returned only once every lookup has succeeded. Otherwise bind
 * throws, naming the first id it failed to find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmMainMenuItemOfferwallListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avtCmLroiContainer;

  @NonNull
  public final LinearLayout avtCmLroiLyContentContainer;

  @NonNull
  public final ImageView avtCmMmItemIvIcon;

  @NonNull
  public final TextView avtCmMmItemTvAmount;

  @NonNull
  public final TextView avtCmMmItemTvDescription;

  @NonNull
  public final TextView avtCmMmItemTvTitle;

  /**
   * Typed as plain View, so bind applies no cast to it and accepts a widget of any type under this
   * id.
   */
  @NonNull
  public final View avtCmMmTopMarginView;

  private AvtCmMainMenuItemOfferwallListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avtCmLroiContainer,
      @NonNull LinearLayout avtCmLroiLyContentContainer, @NonNull ImageView avtCmMmItemIvIcon,
      @NonNull TextView avtCmMmItemTvAmount, @NonNull TextView avtCmMmItemTvDescription,
      @NonNull TextView avtCmMmItemTvTitle, @NonNull View avtCmMmTopMarginView) {
    this.rootView = rootView;
    this.avtCmLroiContainer = avtCmLroiContainer;
    this.avtCmLroiLyContentContainer = avtCmLroiLyContentContainer;
    this.avtCmMmItemIvIcon = avtCmMmItemIvIcon;
    this.avtCmMmItemTvAmount = avtCmMmItemTvAmount;
    this.avtCmMmItemTvDescription = avtCmMmItemTvDescription;
    this.avtCmMmItemTvTitle = avtCmMmItemTvTitle;
    this.avtCmMmTopMarginView = avtCmMmTopMarginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemOfferwallListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemOfferwallListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent gives the root the parent's
    // layout params. The returned view is then the row itself, which bind needs. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_offerwall_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemOfferwallListRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    missingId: {
      // Cast instead of looked up, because the container is the root. If the root is not a
      // LinearLayout, this throws ClassCastException before any child is checked.
      LinearLayout avtCmLroiContainer = (LinearLayout) rootView;

      id = R.id.avtCmLroiLyContentContainer;
      LinearLayout avtCmLroiLyContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCmLroiLyContentContainer == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemIvIcon;
      ImageView avtCmMmItemIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemIvIcon == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemTvAmount;
      TextView avtCmMmItemTvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemTvAmount == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemTvDescription;
      TextView avtCmMmItemTvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemTvDescription == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemTvTitle;
      TextView avtCmMmItemTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemTvTitle == null) {
        break missingId;
      }

      // Checked last. If only this view is absent, the five earlier lookups pass and the exception
      // names avtCmMmTopMarginView.
      id = R.id.avtCmMmTopMarginView;
      View avtCmMmTopMarginView = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmTopMarginView == null) {
        break missingId;
      }

      return new AvtCmMainMenuItemOfferwallListRowBinding((LinearLayout) rootView,
          avtCmLroiContainer, avtCmLroiLyContentContainer, avtCmMmItemIvIcon, avtCmMmItemTvAmount,
          avtCmMmItemTvDescription, avtCmMmItemTvTitle, avtCmMmTopMarginView);
    }
    // id still holds whichever lookup broke out of the block, so the message names exactly the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
