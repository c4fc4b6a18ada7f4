/*
 * Binds one news list row layout so callers can reach its views without their own lookups. inflate
 * builds the row from R.layout.avt_cm_main_menu_item_news_list_row and passes the root to bind.
 * bind resolves four named descendants, uses the root LinearLayout as the container, and wraps all
 * of them in one holder whose fields never change. The root is exposed twice, through getRoot and
 * through avtCmLrniContainer, and both point at the same view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmMainMenuItemNewsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avtCmLrniContainer;

  @NonNull
  public final CardView avtCmLrniCvContainer;

  @NonNull
  public final ImageView avtCmMmItemIvIcon;

  @NonNull
  public final TextView avtCmMmItemTvDescription;

  @NonNull
  public final TextView avtCmMmItemTvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every child is
   * present.
   */
  private AvtCmMainMenuItemNewsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avtCmLrniContainer, @NonNull CardView avtCmLrniCvContainer,
      @NonNull ImageView avtCmMmItemIvIcon, @NonNull TextView avtCmMmItemTvDescription,
      @NonNull TextView avtCmMmItemTvTitle) {
    this.rootView = rootView;
    this.avtCmLrniContainer = avtCmLrniContainer;
    this.avtCmLrniCvContainer = avtCmLrniCvContainer;
    this.avtCmMmItemIvIcon = avtCmMmItemIvIcon;
    this.avtCmMmItemTvDescription = avtCmMmItemTvDescription;
    this.avtCmMmItemTvTitle = avtCmMmItemTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemNewsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemNewsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. False keeps inflate
    // returning the row root instead of the parent, and the row is added by hand only when asked.
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_news_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemNewsListRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    missingId: {
      // The root is the container itself, so it is cast rather than searched for. A root of any
      // other type throws ClassCastException before any child lookup runs.
      LinearLayout avtCmLrniContainer = (LinearLayout) rootView;

      id = R.id.avtCmLrniCvContainer;
      CardView avtCmLrniCvContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmLrniCvContainer == null) {
        break missingId;
      }

      id = R.id.avtCmMmItemIvIcon;
      ImageView avtCmMmItemIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemIvIcon == null) {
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

      return new AvtCmMainMenuItemNewsListRowBinding((LinearLayout) rootView, avtCmLrniContainer,
          avtCmLrniCvContainer, avtCmMmItemIvIcon, avtCmMmItemTvDescription, avtCmMmItemTvTitle);
    }
    // Reached only through a break, while id still holds the lookup that failed. For example, if
    // the card is found but the icon is not, the message names R.id.avtCmMmItemIvIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
