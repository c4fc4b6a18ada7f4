/*
 * Gives typed access to the bz_fragment_feed_bottom_sheet_feed layout, whose root and two named
 * children are all FrameLayouts. inflate produces the tree and hands it to bind. bind looks up
 * feedFragmentContainer and then toolbarLayout, and fails with a NullPointerException that names
 * the first absent id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzFragmentFeedBottomSheetFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout feedFragmentContainer;

  @NonNull
  public final FrameLayout toolbarLayout;

  private BzFragmentFeedBottomSheetFeedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedFragmentContainer, @NonNull FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.feedFragmentContainer = feedFragmentContainer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentFeedBottomSheetFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentFeedBottomSheetFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so bind receives the inflated root rather than parent; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_fragment_feed_bottom_sheet_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzFragmentFeedBottomSheetFeedBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the message names toolbarLayout only when
    // feedFragmentContainer was already found.
    int id;
    missingId: {
      id = R.id.feedFragmentContainer;
      FrameLayout feedFragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (feedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = (FrameLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a FrameLayout throws ClassCastException
      // only after both children were found.
      return new BzFragmentFeedBottomSheetFeedBinding((FrameLayout) rootView,
          feedFragmentContainer, toolbarLayout);
    }
    // Converts the failing id into its resource name, so the exception message identifies the
    // layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
