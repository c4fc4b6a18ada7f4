/*
 * Binds the pop feed screen layout, a ConstraintLayout root containing the feed container, toolbar
 * and utility areas, a close button and a snackbar anchor. bind() looks up six children by ID and
 * aliases the root itself as popActivityLayout. It throws on the first missing child, naming its
 * resource. The returned object gives direct references to every region. inflate() creates the
 * layout, optionally attaches it, then delegates to bind().
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView;

public final class BzActivityPopFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final ConstraintLayout layoutUtilityLayout;

  /**
   * popActivityLayout refers to the same object as the root, so it and getRoot() are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout popActivityLayout;

  /**
   * A custom PopIconView; the lookup below fails with ClassCastException if the view under this ID
   * has another type.
   */
  @NonNull
  public final PopIconView popCloseButton;

  @NonNull
  public final CoordinatorLayout snackbarLocation;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final FrameLayout utilityLayout;

  private BzActivityPopFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout feedContainer, @NonNull ConstraintLayout layoutUtilityLayout,
      @NonNull ConstraintLayout popActivityLayout, @NonNull PopIconView popCloseButton,
      @NonNull CoordinatorLayout snackbarLocation, @NonNull FrameLayout toolbarLayout,
      @NonNull FrameLayout utilityLayout) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.layoutUtilityLayout = layoutUtilityLayout;
    this.popActivityLayout = popActivityLayout;
    this.popCloseButton = popCloseButton;
    this.snackbarLocation = snackbarLocation;
    this.toolbarLayout = toolbarLayout;
    this.utilityLayout = utilityLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzActivityPopFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzActivityPopFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is manual so bind() always receives the inflated ConstraintLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.bz_activity_pop_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzActivityPopFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block with id set to the ID that was not found.
    missingId: {
      id = R.id.feedContainer;
      FrameLayout feedContainer = rootView.findViewById(id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.layoutUtilityLayout;
      ConstraintLayout layoutUtilityLayout = rootView.findViewById(id);
      if (layoutUtilityLayout == null) {
        break missingId;
      }

      // Not looked up by ID: the root view itself is taken as popActivityLayout, so this field can
      // never be missing. The cast throws if the root is not a ConstraintLayout.
      ConstraintLayout popActivityLayout = (ConstraintLayout) rootView;

      // id is reassigned only for real lookups, so a later failure never reports
      // popActivityLayout.
      id = R.id.popCloseButton;
      PopIconView popCloseButton = rootView.findViewById(id);
      if (popCloseButton == null) {
        break missingId;
      }

      id = R.id.snackbarLocation;
      CoordinatorLayout snackbarLocation = rootView.findViewById(id);
      if (snackbarLocation == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.utilityLayout;
      FrameLayout utilityLayout = rootView.findViewById(id);
      if (utilityLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new BzActivityPopFeedBinding((ConstraintLayout) rootView, feedContainer,
          layoutUtilityLayout, popActivityLayout, popCloseButton, snackbarLocation, toolbarLayout,
          utilityLayout);
    }
    // getResourceName converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
