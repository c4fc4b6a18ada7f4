/*
 * Binds the offerwall menu card. inflate builds R.layout.avt_cm_main_menu_item_offerwall and
 * passes the root to bind, which finds the item container and the section text under a CardView
 * root. The root has no public field of its own, so callers reach the card only through getRoot.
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

public final class AvtCmMainMenuItemOfferwallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout avtCmWucLyItemContainer;

  @NonNull
  public final TextView avtCmWucTvSection;

  private AvtCmMainMenuItemOfferwallBinding(@NonNull CardView rootView,
      @NonNull LinearLayout avtCmWucLyItemContainer, @NonNull TextView avtCmWucTvSection) {
    this.rootView = rootView;
    this.avtCmWucLyItemContainer = avtCmWucLyItemContainer;
    this.avtCmWucTvSection = avtCmWucTvSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens afterwards, so the returned
    // binding always wraps the card and never the parent. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_offerwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemOfferwallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    missingId: {
      // The container is looked up first, so when both ids are missing the exception names the
      // container.
      id = R.id.avtCmWucLyItemContainer;
      LinearLayout avtCmWucLyItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWucLyItemContainer == null) {
        break missingId;
      }

      id = R.id.avtCmWucTvSection;
      TextView avtCmWucTvSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWucTvSection == null) {
        break missingId;
      }

      // The CardView cast runs only after both children are found, so a root of the wrong type
      // fails here with ClassCastException, not with the missing-view message.
      return new AvtCmMainMenuItemOfferwallBinding((CardView) rootView, avtCmWucLyItemContainer,
          avtCmWucTvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
