/*
 * Binds the roulette menu card. inflate builds R.layout.avt_cm_main_menu_item_roulete and passes
 * its root to bind, which requires an item container and a section text under a CardView root. The
 * card itself is reachable only through getRoot, since it has no public field.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmMainMenuItemRouleteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout avtCmWrtLyItemContainer;

  @NonNull
  public final TextView avtCmWrtTvSection;

  private AvtCmMainMenuItemRouleteBinding(@NonNull CardView rootView,
      @NonNull LinearLayout avtCmWrtLyItemContainer, @NonNull TextView avtCmWrtTvSection) {
    this.rootView = rootView;
    this.avtCmWrtLyItemContainer = avtCmWrtLyItemContainer;
    this.avtCmWrtTvSection = avtCmWrtTvSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemRouleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemRouleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, and the view is added
    // separately. This way the binding always wraps the card. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_roulete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemRouleteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    missingId: {
      // Order matters only for the error: the container is checked before the section text, so it
      // is named first when both are missing.
      id = R.id.avtCmWrtLyItemContainer;
      LinearLayout avtCmWrtLyItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWrtLyItemContainer == null) {
        break missingId;
      }

      id = R.id.avtCmWrtTvSection;
      TextView avtCmWrtTvSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWrtTvSection == null) {
        break missingId;
      }

      // The CardView cast comes after both lookups. A root of another type therefore throws
      // ClassCastException, not the missing-view exception.
      return new AvtCmMainMenuItemRouleteBinding((CardView) rootView, avtCmWrtLyItemContainer,
          avtCmWrtTvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
