/*
 * Binds the bz_view_pop_toolbar_default layout, a LinearLayout root with two inner containers for
 * the toolbar's left part and its right-hand menu. bind finds both by id and returns them with the
 * root, or throws with the resource name of the first one it cannot find. Both inflate overloads
 * go through bind, so they enforce the same checks.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzViewPopToolbarDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inner LinearLayout found among the root's descendants; it is a separate object from rootView,
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayout toolbarLeftLayout;

  @NonNull
  public final RelativeLayout toolbarRightMenuLayout;

  private BzViewPopToolbarDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbarLeftLayout, @NonNull RelativeLayout toolbarRightMenuLayout) {
    this.rootView = rootView;
    this.toolbarLeftLayout = toolbarLeftLayout;
    this.toolbarRightMenuLayout = toolbarRightMenuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation; attaching is done by hand afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bz_view_pop_toolbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopToolbarDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // toolbarLeftLayout is checked before toolbarRightMenuLayout; for example, if the left
    // container is present and the menu is not, the block exits with id equal to
    // R.id.toolbarRightMenuLayout.
    missingId: {
      id = R.id.toolbarLeftLayout;
      LinearLayout toolbarLeftLayout = rootView.findViewById(id);
      if (toolbarLeftLayout == null) {
        break missingId;
      }

      id = R.id.toolbarRightMenuLayout;
      RelativeLayout toolbarRightMenuLayout = rootView.findViewById(id);
      if (toolbarRightMenuLayout == null) {
        break missingId;
      }

      // Reached only when both containers exist; a root that is not a LinearLayout throws a
      // ClassCastException at this cast.
      return new BzViewPopToolbarDefaultBinding((LinearLayout) rootView, toolbarLeftLayout,
          toolbarRightMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
