/*
 * Binds the dashboard row layout, whose LinearLayout root contains a LinearLayoutCompat container,
 * two images and a title text view. inflate expands the layout and passes its root to bind. bind
 * looks up four of the views by id, but takes the fifth, avtCmLrriContainer, from the root itself.
 * Any missing lookup makes bind throw, naming the id that failed.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmDashboardItemRowBinding implements ViewBinding {
  /**
   * Also stored as avtCmLrriContainer, so both fields refer to the same view object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat avtCmDashBoardContainer;

  @NonNull
  public final ImageView avtCmDashBoardIvIcon;

  @NonNull
  public final LinearLayout avtCmLrriContainer;

  @NonNull
  public final ImageView avtCmMmItemIvAmount;

  @NonNull
  public final AppCompatTextView avtCmMmItemTvTitle;

  private AvtCmDashboardItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat avtCmDashBoardContainer,
      @NonNull ImageView avtCmDashBoardIvIcon, @NonNull LinearLayout avtCmLrriContainer,
      @NonNull ImageView avtCmMmItemIvAmount, @NonNull AppCompatTextView avtCmMmItemTvTitle) {
    this.rootView = rootView;
    this.avtCmDashBoardContainer = avtCmDashBoardContainer;
    this.avtCmDashBoardIvIcon = avtCmDashBoardIvIcon;
    this.avtCmLrriContainer = avtCmLrriContainer;
    this.avtCmMmItemIvAmount = avtCmMmItemIvAmount;
    this.avtCmMmItemTvTitle = avtCmMmItemTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmDashboardItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmDashboardItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself rather than the parent, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.avt_cm_dashboard_item_row, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmDashboardItemRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null jumps past the return to the exception.
    missingId: {
      id = R.id.avtCmDashBoardContainer;
      LinearLayoutCompat avtCmDashBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCmDashBoardContainer == null) {
        break missingId;
      }
      id = R.id.avtCmDashBoardIvIcon;
      ImageView avtCmDashBoardIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCmDashBoardIvIcon == null) {
        break missingId;
      }

      // The root layout itself is the avtCmLrriContainer view
      LinearLayout avtCmLrriContainer = (LinearLayout) rootView;
      // The container above is not looked up because findChildViewById searches only the root's
      // descendants and would never return the root; a layout whose root is not a LinearLayout
      // fails here with a ClassCastException.
      id = R.id.avtCmMmItemIvAmount;
      ImageView avtCmMmItemIvAmount = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemIvAmount == null) {
        break missingId;
      }
      id = R.id.avtCmMmItemTvTitle;
      AppCompatTextView avtCmMmItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMmItemTvTitle == null) {
        break missingId;
      }

      return new AvtCmDashboardItemRowBinding((LinearLayout) rootView, avtCmDashBoardContainer,
          avtCmDashBoardIvIcon, avtCmLrriContainer, avtCmMmItemIvAmount, avtCmMmItemTvTitle);
    }
    // Only ids that were searched can reach here, so the message never names avtCmLrriContainer;
    // for example, a missing title leaves id at R.id.avtCmMmItemTvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
