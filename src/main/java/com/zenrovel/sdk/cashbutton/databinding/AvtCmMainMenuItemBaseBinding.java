/*
 * Binds the base menu item layout, whose root is a CardView, to three inner views (a
 * RelativeLayout, a LinearLayout and a TextView), and exposes the card itself again as
 * avtCmWucLyCardView. inflate builds the tree and delegates to bind, which looks up each child in
 * turn and throws naming the first ID it cannot find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmMainMenuItemBaseBinding implements ViewBinding {

  @NonNull private final CardView rootView;

  /**
   * Same instance as rootView; bind takes it from the root cast rather than an ID lookup, since
   * findChildViewById only searches below the root.
   */
  @NonNull public final CardView avtCmWucLyCardView;

  @NonNull public final RelativeLayout avtCmWucLyItemContainer;

  @NonNull public final LinearLayout avtCmWucLyListItemContainer;

  @NonNull public final TextView avtCmWucTvSection;

  private AvtCmMainMenuItemBaseBinding(@NonNull CardView rootView,
      @NonNull CardView avtCmWucLyCardView, @NonNull RelativeLayout avtCmWucLyItemContainer,
      @NonNull LinearLayout avtCmWucLyListItemContainer, @NonNull TextView avtCmWucTvSection) {
    this.rootView = rootView;
    this.avtCmWucLyCardView = avtCmWucLyCardView;
    this.avtCmWucLyItemContainer = avtCmWucLyItemContainer;
    this.avtCmWucLyListItemContainer = avtCmWucLyListItemContainer;
    this.avtCmWucTvSection = avtCmWucTvSection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the card root; addView below does the
    // attaching when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the card view.
      CardView avtCmWucLyCardView = (CardView) rootView;

      // The cast above involves no lookup, and every break follows an assignment to id, so id is
      // always set when the message is built.
      id = R.id.avtCmWucLyItemContainer;
      RelativeLayout avtCmWucLyItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCmWucLyItemContainer == null) {
        break missingId;
      }

      id = R.id.avtCmWucLyListItemContainer;
      LinearLayout avtCmWucLyListItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCmWucLyListItemContainer == null) {
        break missingId;
      }

      id = R.id.avtCmWucTvSection;
      TextView avtCmWucTvSection = ViewBindings.findChildViewById(rootView, id);
      if (avtCmWucTvSection == null) {
        break missingId;
      }

      // Both root casts throw ClassCastException if the view passed to bind is not a CardView.
      return new AvtCmMainMenuItemBaseBinding((CardView) rootView, avtCmWucLyCardView,
          avtCmWucLyItemContainer, avtCmWucLyListItemContainer, avtCmWucTvSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
