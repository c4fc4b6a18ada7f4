/*
 * Binds a main-menu item whose FrameLayout root holds one RewardCpcBannerView. inflate builds the
 * tree from the item layout, adds it to a parent when asked, and passes it to bind, which finds
 * the banner by id and returns a binding, or throws NullPointerException naming that id when it is
 * absent.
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
import com.zenrovel.sdk.cashbutton.core.widget.adboard.RewardCpcBannerView;

public final class AvtcbLyMainMenuItemRewardCpcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a RewardCpcBannerView or subclass in the layout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RewardCpcBannerView avtCpCbmlReardCpcBanner;

  private AvtcbLyMainMenuItemRewardCpcBinding(@NonNull FrameLayout rootView,
      @NonNull RewardCpcBannerView avtCpCbmlReardCpcBanner) {
    this.rootView = rootView;
    this.avtCpCbmlReardCpcBanner = avtCpCbmlReardCpcBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyMainMenuItemRewardCpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyMainMenuItemRewardCpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_main_menu_item_reward_cpc, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyMainMenuItemRewardCpcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a missing-view failure always names this banner id.
      id = R.id.avt_cp_cbml_reard_cpc_banner;
      RewardCpcBannerView avtCpCbmlReardCpcBanner = (RewardCpcBannerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCbmlReardCpcBanner == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root, otherwise ClassCastException.
      return new AvtcbLyMainMenuItemRewardCpcBinding((FrameLayout) rootView,
          avtCpCbmlReardCpcBanner);
    }
    // getResourceName gives the readable resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
