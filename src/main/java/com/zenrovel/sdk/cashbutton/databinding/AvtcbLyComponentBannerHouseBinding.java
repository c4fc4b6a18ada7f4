/*
 * Wraps the house banner layout, binding an image view and a WebView found under a FrameLayout
 * root. inflate creates the tree and passes it to bind, and bind also works on an existing tree.
 * bind finds both children in order and builds the binding only if both exist. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/** A view binding for the house banner ad. */
public final class AvtcbLyComponentBannerHouseBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /** The backfill banner image. */
  @NonNull public final ImageView avtCpCbhlBackfillBanner;

  /** The web view showing the house banner. */
  @NonNull public final WebView avtCpCbhlHouseBanner;

  /**
   * Private, so every instance comes from bind, after both the image view and the WebView lookups
   * succeeded.
   */
  private AvtcbLyComponentBannerHouseBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avtCpCbhlBackfillBanner, @NonNull WebView avtCpCbhlHouseBanner) {
    this.rootView = rootView;
    this.avtCpCbhlBackfillBanner = avtCpCbhlBackfillBanner;
    this.avtCpCbhlHouseBanner = avtCpCbhlHouseBanner;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentBannerHouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentBannerHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to during inflation. addView runs
    // only when attachToParent is true, and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.avtcb_ly_component_banner_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentBannerHouseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The image is checked before the WebView. If both are absent, the message names
      // avt_cp_cbhl_backfill_banner.
      id = R.id.avt_cp_cbhl_backfill_banner;
      ImageView avtCpCbhlBackfillBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbhlBackfillBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbhl_house_banner;
      WebView avtCpCbhlHouseBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbhlHouseBanner == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A root that is not a FrameLayout therefore
      // throws ClassCastException here.
      return new AvtcbLyComponentBannerHouseBinding((FrameLayout) rootView, avtCpCbhlBackfillBanner,
          avtCpCbhlHouseBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
