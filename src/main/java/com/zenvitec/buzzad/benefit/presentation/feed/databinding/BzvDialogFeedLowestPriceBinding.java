/*
 * Holds the views of the lowest-price dialog layout as typed final fields, so callers reach them
 * without searching the view tree again. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up the bottom sheet, close
 * button, description and title in a fixed order and stops at the first one that is missing. Once
 * the constructor runs, every field is non-null and never changes.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

public final class BzvDialogFeedLowestPriceBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object that is stored in backgroundLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout backgroundLayout;

  public final ConstraintLayout bottomSheetLayout;

  public final ZenvitecButton closeButton;

  public final TextView lowestPriceDescription;

  public final TextView lowestPriceTitle;

  private BzvDialogFeedLowestPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ConstraintLayout bottomSheetLayout,
      @NonNull ZenvitecButton closeButton, @NonNull TextView lowestPriceDescription,
      @NonNull TextView lowestPriceTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.closeButton = closeButton;
    this.lowestPriceDescription = lowestPriceDescription;
    this.lowestPriceTitle = lowestPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * build layout params from.
   */
  @NonNull
  public static BzvDialogFeedLowestPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false, and this method adds the root itself only when
   * asked, so the parent can still shape the layout params. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static BzvDialogFeedLowestPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bzv_dialog_feed_lowest_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvDialogFeedLowestPriceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // The layout root doubles as backgroundLayout without any lookup, so this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout backgroundLayout = (ConstraintLayout) rootView;

      id = R.id.bottomSheetLayout;
      ConstraintLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ZenvitecButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.lowestPriceDescription;
      TextView lowestPriceDescription = rootView.findViewById(id);
      if (lowestPriceDescription == null) {
        break missingId;
      }

      id = R.id.lowestPriceTitle;
      TextView lowestPriceTitle = rootView.findViewById(id);
      if (lowestPriceTitle == null) {
        break missingId;
      }

      return new BzvDialogFeedLowestPriceBinding((ConstraintLayout) rootView, backgroundLayout,
          bottomSheetLayout, closeButton, lowestPriceDescription, lowestPriceTitle);
    }
    // id still holds the failed lookup here. If closeButton and lowestPriceTitle are both absent,
    // closeButton's resource name is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
