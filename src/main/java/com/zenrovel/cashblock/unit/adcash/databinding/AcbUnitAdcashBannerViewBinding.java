/*
 * Binds the adcash banner layout to typed view references. inflate builds the view tree and hands
 * its root to bind, which finds the one required FrameLayout child and wraps both views in an
 * immutable binding. If that child is absent, bind throws an exception instead of returning.
 */
package com.zenrovel.cashblock.unit.adcash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.cashblock.unit.adcash.R;

public final class AcbUnitAdcashBannerViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root to FrameLayout, so the
   * layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adcashBannerContainer;

  private AcbUnitAdcashBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adcashBannerContainer) {
    this.rootView = rootView;
    this.adcashBannerContainer = adcashBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbUnitAdcashBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbUnitAdcashBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.acb_unit_adcash_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbUnitAdcashBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adcash_banner_container;
      FrameLayout adcashBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adcashBannerContainer == null) {
        break missingId;
      }

      return new AcbUnitAdcashBannerViewBinding((FrameLayout) rootView, adcashBannerContainer);
    }
    // Reached only through the break, while id still holds the lookup that failed, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
