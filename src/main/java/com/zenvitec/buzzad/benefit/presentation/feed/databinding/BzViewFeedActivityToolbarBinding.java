/*
 * Binds the bz_view_feed_activity_toolbar layout, a LinearLayout root with three child views found
 * by id. inflate builds the tree and calls bind, which stops at the first absent id and throws a
 * NullPointerException naming it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedActivityToolbarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMenu;

  @NonNull
  public final ImageView inquiryButton;

  @NonNull
  public final TextView textTitle;

  private BzViewFeedActivityToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageMenu, @NonNull ImageView inquiryButton, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageMenu = imageMenu;
    this.inquiryButton = inquiryButton;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewFeedActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewFeedActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is needed for bind, so attaching is never done by inflate; it happens
    // afterwards, and then parent must not be null.
    View root = inflater.inflate(R.layout.bz_view_feed_activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewFeedActivityToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run imageMenu, inquiryButton, then textTitle. A failure reports the first absent
      // id in that order, and id is updated before each lookup so the message matches.
      id = R.id.imageMenu;
      ImageView imageMenu = (ImageView) rootView.findViewById(id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.inquiryButton;
      ImageView inquiryButton = (ImageView) rootView.findViewById(id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the three lookups, so a root of another class fails with
      // ClassCastException instead of the missing-id message.
      return new BzViewFeedActivityToolbarBinding((LinearLayout) rootView, imageMenu, inquiryButton,
          textTitle);
    }
    // Builds the message from the resource name of the id that broke out, so the exception names
    // the entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
