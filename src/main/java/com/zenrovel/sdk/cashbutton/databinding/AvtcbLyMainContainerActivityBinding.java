/*
 * Binds the main container screen: a LinearLayout root holding a bottom tab menu view, a linear
 * banner view and a FrameLayout content area. inflate builds the tree from the container layout
 * and hands it to bind, which resolves the tab menu, banner and content area in that order. The
 * first view not found stops the lookups and produces a NullPointerException naming its id; a view
 * of the wrong class at an id throws ClassCastException from the cast.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;
import com.zenrovel.sdk.cashbutton.core.widget.bottomtab.BottomTabMenuView;

public final class AvtcbLyMainContainerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a BottomTabMenuView or subclass in the layout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BottomTabMenuView avtCpMcaBottomTabMenuView;

  @NonNull
  public final LinearBannerView avtCpMcaLinearBanner;

  @NonNull
  public final FrameLayout avtCpMcaLyContentView;

  private AvtcbLyMainContainerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BottomTabMenuView avtCpMcaBottomTabMenuView,
      @NonNull LinearBannerView avtCpMcaLinearBanner,
      @NonNull FrameLayout avtCpMcaLyContentView) {
    this.rootView = rootView;
    this.avtCpMcaBottomTabMenuView = avtCpMcaBottomTabMenuView;
    this.avtCpMcaLinearBanner = avtCpMcaLinearBanner;
    this.avtCpMcaLyContentView = avtCpMcaLyContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyMainContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyMainContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params;
    // a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_main_container_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyMainContainerActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a view is absent the error names it; for
    // example, a missing banner is reported by its id and the content area is not searched.
    int id;
    missingId: {
      id = R.id.avt_cp_mca_bottomTabMenuView;
      BottomTabMenuView avtCpMcaBottomTabMenuView = (BottomTabMenuView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpMcaBottomTabMenuView == null) {
        break missingId;
      }

      id = R.id.avt_cp_mca_linear_banner;
      LinearBannerView avtCpMcaLinearBanner = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpMcaLinearBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_mca_ly_content_view;
      FrameLayout avtCpMcaLyContentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpMcaLyContentView == null) {
        break missingId;
      }

      // Only reached when all three views were found, so every field is non-null; the root must be
      // a LinearLayout.
      return new AvtcbLyMainContainerActivityBinding((LinearLayout) rootView,
          avtCpMcaBottomTabMenuView, avtCpMcaLinearBanner, avtCpMcaLyContentView);
    }
    // Resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
