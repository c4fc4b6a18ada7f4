/*
 * Binds a reward banner layout whose root is a RelativeLayout to typed references for its three
 * named children: an inner RelativeLayout, a HouseBannerView and a TextView. inflate creates the
 * layout and passes the root to bind. bind finds each child by id in field order and either
 * returns a binding with all three set or throws naming the first id it could not find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.HouseBannerView;

public final class AvtcbLyComponentBannerRewardCpcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avtCpCbrlFrameRewardBanner;

  @NonNull
  public final HouseBannerView avtCpCbrlHouseBanner;

  @NonNull
  public final TextView avtCpCbrlRewardCpcBannerPoint;

  /**
   * Private, so instances come only from bind once all three lookups have succeeded.
   */
  private AvtcbLyComponentBannerRewardCpcBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avtCpCbrlFrameRewardBanner, @NonNull HouseBannerView avtCpCbrlHouseBanner,
      @NonNull TextView avtCpCbrlRewardCpcBannerPoint) {
    this.rootView = rootView;
    this.avtCpCbrlFrameRewardBanner = avtCpCbrlFrameRewardBanner;
    this.avtCpCbrlHouseBanner = avtCpCbrlHouseBanner;
    this.avtCpCbrlRewardCpcBannerPoint = avtCpCbrlRewardCpcBannerPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentBannerRewardCpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentBannerRewardCpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params during inflation; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_component_banner_reward_cpc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast happens only after all lookups succeed, so a wrong
   * type fails with ClassCastException at construction.
   */
  @NonNull
  public static AvtcbLyComponentBannerRewardCpcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching. If the frame is found but the house banner is not, id is
    // R.id.avt_cp_cbrl_house_banner on exit, and the text view is never searched.
    missingId: {
      id = R.id.avt_cp_cbrl_frame_reward_banner;
      RelativeLayout avtCpCbrlFrameRewardBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbrlFrameRewardBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbrl_house_banner;
      HouseBannerView avtCpCbrlHouseBanner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbrlHouseBanner == null) {
        break missingId;
      }

      id = R.id.avt_cp_cbrl_reward_cpc_banner_point;
      TextView avtCpCbrlRewardCpcBannerPoint = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbrlRewardCpcBannerPoint == null) {
        break missingId;
      }

      return new AvtcbLyComponentBannerRewardCpcBinding((RelativeLayout) rootView,
          avtCpCbrlFrameRewardBanner, avtCpCbrlHouseBanner, avtCpCbrlRewardCpcBannerPoint);
    }
    // Converts the stored id to its resource name so the exception names the one view that stopped
    // the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
