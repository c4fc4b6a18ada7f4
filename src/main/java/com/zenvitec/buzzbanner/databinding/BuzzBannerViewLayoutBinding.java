/*
 * Binds the banner layout. inflate() inflates buzz_banner_view_layout and hands the root to
 * bind(), which looks up the banner view by id and wraps both in the binding. A missing banner
 * view fails at bind time with a NullPointerException naming the resource, so a caller never
 * receives a binding with a null field.
 */
package com.zenvitec.buzzbanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.cashblock.unit.adcash.view.BannerAdView;
import com.zenvitec.buzzbanner.R;

/**
 * View binding of buzz_banner_view_layout, kept by hand like the tree's other binding classes: a
 * FrameLayout holding the AdCash banner view.
 */
public final class BuzzBannerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  private BuzzBannerViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull BannerAdView bannerAdView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root itself afterwards; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.buzz_banner_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzBannerViewLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.bannerAdView;
    BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
    if (bannerAdView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new BuzzBannerViewLayoutBinding((FrameLayout) rootView, bannerAdView);
  }
}
