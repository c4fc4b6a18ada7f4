/*
 * Wraps the linear banner layout, binding a banner frame and a HouseBannerView found under a
 * FrameLayout root. Instances come from inflate, which builds the tree and defers to bind, or from
 * bind directly. bind checks both views in order and constructs the binding only when both are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.HouseBannerView;

/** A view binding for linear banner ad. */
public final class AvtcbLyComponentBannerLinearBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /** A frame area for banner ads. */
  @NonNull public final FrameLayout avtCpCbllLinearBannerFrame;

  /** The house banner view. */
  @NonNull public final HouseBannerView avtCpCbrlHouseBanner;

  /**
   * Private, so every instance comes from bind, after both the frame and the house banner lookups
   * returned a view.
   */
  private AvtcbLyComponentBannerLinearBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avtCpCbllLinearBannerFrame,
      @NonNull HouseBannerView avtCpCbrlHouseBanner) {
    this.rootView = rootView;
    this.avtCpCbllLinearBannerFrame = avtCpCbllLinearBannerFrame;
    this.avtCpCbrlHouseBanner = avtCpCbrlHouseBanner;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentBannerLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentBannerLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only provides layout params. The explicit addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_component_banner_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentBannerLinearBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The frame is looked up before the house banner. If the frame is missing, the house banner
      // is not searched for and the message names avt_cp_cbll_linear_banner_frame.
      id = R.id.avt_cp_cbll_linear_banner_frame;
      FrameLayout avtCpCbllLinearBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbllLinearBannerFrame == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbrl_house_banner;
      HouseBannerView avtCpCbrlHouseBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbrlHouseBanner == null) {
        break missingId;
      }

      // Both children were found. The root is cast here, so a root that is not a FrameLayout fails
      // only at this point, with ClassCastException.
      return new AvtcbLyComponentBannerLinearBinding((FrameLayout) rootView,
          avtCpCbllLinearBannerFrame, avtCpCbrlHouseBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
