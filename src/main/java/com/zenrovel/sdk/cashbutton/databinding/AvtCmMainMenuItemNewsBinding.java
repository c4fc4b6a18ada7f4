/*
 * Binds the news menu item layout, a CardView root holding a LinearLayout item container and a
 * section TextView. bind finds both children by ID in that order, and inflate creates the tree
 * first and then calls bind. A missing child produces a NullPointerException naming its resource.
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

public final class AvtCmMainMenuItemNewsBinding implements ViewBinding {

  @NonNull private final CardView rootView;

  /**
   * The same ID is bound as a RelativeLayout by the base item binding; here the type comes from
   * this layout, so the view carrying this ID must be a LinearLayout or the assignment throws
   * ClassCastException.
   */
  @NonNull public final LinearLayout avtCmWucLyItemContainer;

  @NonNull public final TextView avtCmWucTvSection;

  private AvtCmMainMenuItemNewsBinding(@NonNull CardView rootView,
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
  public static AvtCmMainMenuItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the CardView root the return value, as bind expects; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avtCmWucLyItemContainer;
      LinearLayout avtCmWucLyItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCmWucLyItemContainer == null) {
        break missingId;
      }

      id = R.id.avtCmWucTvSection;
      TextView avtCmWucTvSection = ViewBindings.findChildViewById(rootView, id);
      if (avtCmWucTvSection == null) {
        break missingId;
      }

      return new AvtCmMainMenuItemNewsBinding((CardView) rootView, avtCmWucLyItemContainer,
          avtCmWucTvSection);
    }
    // id names the container if it was absent, and otherwise the section text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
