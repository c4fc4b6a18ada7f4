/*
 * Binds the main menu fragment layout, whose root is a CoordinatorLayout, to seven child views: an
 * app bar, a collapsing toolbar, a MainMenuHeaderView, two ImageViews, an AvtNetworkErrorView and
 * an AvtUnitScrollContentView. inflate creates the tree from R.layout.avt_cm_main_menu_fragment
 * and hands it to bind. bind resolves each child in a fixed order and either returns a fully
 * populated binding or throws. The private constructor only stores what bind found, so callers
 * never see a partly filled instance.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.AvtNetworkErrorView;
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHeaderView;
import com.zenrovel.sdk.support.ui.widget.scrollview.AvtUnitScrollContentView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class AvtCmMainMenuFragmentBinding implements ViewBinding {

  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout avtCmMfAppBarLayout;

  @NonNull public final CollapsingToolbarLayout avtCmMfCollapsingToolbar;

  @NonNull public final MainMenuHeaderView avtCmMfHeader;

  @NonNull public final ImageView avtCmMfIvClose;

  @NonNull public final ImageView avtCmMfIvTitle;

  @NonNull public final AvtNetworkErrorView avtCmNetWorkError;

  @NonNull public final AvtUnitScrollContentView avtCmmFScrollView;

  private AvtCmMainMenuFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout avtCmMfAppBarLayout,
      @NonNull CollapsingToolbarLayout avtCmMfCollapsingToolbar,
      @NonNull MainMenuHeaderView avtCmMfHeader, @NonNull ImageView avtCmMfIvClose,
      @NonNull ImageView avtCmMfIvTitle, @NonNull AvtNetworkErrorView avtCmNetWorkError,
      @NonNull AvtUnitScrollContentView avtCmmFScrollView) {
    this.rootView = rootView;
    this.avtCmMfAppBarLayout = avtCmMfAppBarLayout;
    this.avtCmMfCollapsingToolbar = avtCmMfCollapsingToolbar;
    this.avtCmMfHeader = avtCmMfHeader;
    this.avtCmMfIvClose = avtCmMfIvClose;
    this.avtCmMfIvTitle = avtCmMfIvTitle;
    this.avtCmNetWorkError = avtCmNetWorkError;
    this.avtCmmFScrollView = avtCmmFScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater's attach flag is always false, the return value is the layout root,
    // which is what bind needs; attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_fragment, parent, false);
    // A true flag with a null parent fails in addView, so callers who attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the failure message names the first missing view in
    // lookup order; with both the header and the close icon absent, only the header's ID is
    // reported.
    int id;
    missingId: {
      id = R.id.avtCmMfAppBarLayout;
      // findChildViewById searches below the root and returns null when nothing matches, and that
      // null is what sends control to the throw below.
      AppBarLayout avtCmMfAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfAppBarLayout == null) {
        break missingId;
      }

      id = R.id.avtCmMfCollapsingToolbar;
      CollapsingToolbarLayout avtCmMfCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.avtCmMfHeader;
      MainMenuHeaderView avtCmMfHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfHeader == null) {
        break missingId;
      }

      id = R.id.avtCmMfIvClose;
      ImageView avtCmMfIvClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfIvClose == null) {
        break missingId;
      }

      id = R.id.avtCmMfIvTitle;
      ImageView avtCmMfIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfIvTitle == null) {
        break missingId;
      }

      id = R.id.avtCmNetWorkError;
      AvtNetworkErrorView avtCmNetWorkError = ViewBindings.findChildViewById(rootView, id);
      if (avtCmNetWorkError == null) {
        break missingId;
      }

      id = R.id.avtCmmFScrollView;
      AvtUnitScrollContentView avtCmmFScrollView = ViewBindings.findChildViewById(rootView, id);
      if (avtCmmFScrollView == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout fails with ClassCastException if bind is handed a view of
      // another type.
      return new AvtCmMainMenuFragmentBinding((CoordinatorLayout) rootView, avtCmMfAppBarLayout,
          avtCmMfCollapsingToolbar, avtCmMfHeader, avtCmMfIvClose, avtCmMfIvTitle,
          avtCmNetWorkError, avtCmmFScrollView);
    }
    // Reached only through a break; the message carries the resource's full name rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
