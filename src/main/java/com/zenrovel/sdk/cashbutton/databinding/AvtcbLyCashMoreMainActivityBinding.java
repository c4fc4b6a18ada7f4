/*
 * Binds layout avtcb_ly_cash_more_main_activity, whose root is a CoordinatorLayout, and exposes
 * three descendants: a FrameLayout, an ImageView and a LinearBannerView. Both inflate overloads
 * build the tree and pass it to bind. bind resolves the three views in that order and throws
 * NullPointerException naming the first id not found.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyCashMoreMainActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as FrameLayout, so a container of another class at this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout avtCmMaLyFragmentContainer;

  @NonNull
  public final ImageView avtCmMfIvTitle;

  @NonNull
  public final LinearBannerView avtCmmmLinearBanner;

  private AvtcbLyCashMoreMainActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout avtCmMaLyFragmentContainer, @NonNull ImageView avtCmMfIvTitle,
      @NonNull LinearBannerView avtCmmmLinearBanner) {
    this.rootView = rootView;
    this.avtCmMaLyFragmentContainer = avtCmMaLyFragmentContainer;
    this.avtCmMfIvTitle = avtCmMfIvTitle;
    this.avtCmmmLinearBanner = avtCmmmLinearBanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyCashMoreMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params only. Attaching is done by hand and needs a non-null parent.
   */
  @NonNull
  public static AvtcbLyCashMoreMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_cash_more_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyCashMoreMainActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.avtCmMaLyFragmentContainer;
      FrameLayout avtCmMaLyFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMaLyFragmentContainer == null) {
        break missingId;
      }

      id = R.id.avtCmMfIvTitle;
      ImageView avtCmMfIvTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmMfIvTitle == null) {
        break missingId;
      }

      // This is the only snake_case id of the three, so it must match the layout's spelling
      // exactly.
      id = R.id.avt_cmmm_linear_banner;
      LinearBannerView avtCmmmLinearBanner = (LinearBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmmmLinearBanner == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout whose root has another class fails here
      // after every child was found.
      return new AvtcbLyCashMoreMainActivityBinding((CoordinatorLayout) rootView,
          avtCmMaLyFragmentContainer, avtCmMfIvTitle, avtCmmmLinearBanner);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
