/*
 * Turns the purchase main layout into an object with typed, non-null fields for its header,
 * banner, item list and title. Both inflate overloads build the view tree from
 * R.layout.avtcb_ly_purchase_main_activity and pass its root to bind. Callers that already have
 * such a tree can call bind directly. bind looks up every required child by id before the private
 * constructor runs, so an instance exists only when all four views were found.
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
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyPurchaseMainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderSmallView avtCpPmaHeader;

  @NonNull
  public final LinearBannerView avtCpPmaLinearBannerView;

  @NonNull
  public final ComplexListView avtCpPmaPurchaseItemList;

  @NonNull
  public final TextView avtCpPmaTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AvtcbLyPurchaseMainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderSmallView avtCpPmaHeader, @NonNull LinearBannerView avtCpPmaLinearBannerView,
      @NonNull ComplexListView avtCpPmaPurchaseItemList, @NonNull TextView avtCpPmaTitle) {
    this.rootView = rootView;
    this.avtCpPmaHeader = avtCpPmaHeader;
    this.avtCpPmaLinearBannerView = avtCpPmaLinearBannerView;
    this.avtCpPmaPurchaseItemList = avtCpPmaPurchaseItemList;
    this.avtCpPmaTitle = avtCpPmaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyPurchaseMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; the
    // container that later adds the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyPurchaseMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView is called by hand instead, so the
    // parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.avtcb_ly_purchase_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyPurchaseMainActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error path below.
    int id;
    missingId: {
      id = R.id.avt_cp_pma_header;
      HeaderSmallView avtCpPmaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_linearBannerView;
      LinearBannerView avtCpPmaLinearBannerView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_purchase_item_list;
      ComplexListView avtCpPmaPurchaseItemList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaPurchaseItemList == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_title;
      TextView avtCpPmaTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new AvtcbLyPurchaseMainActivityBinding((RelativeLayout) rootView, avtCpPmaHeader,
          avtCpPmaLinearBannerView, avtCpPmaPurchaseItemList, avtCpPmaTitle);
    }
    // id still holds the lookup that failed. For example, if the header is found but the banner is
    // not, the message carries the banner id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
