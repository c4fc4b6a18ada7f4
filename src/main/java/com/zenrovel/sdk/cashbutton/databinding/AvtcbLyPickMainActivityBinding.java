/*
 * Binds the seven required child views of the avtcb_ly_pick_main_activity layout to typed final
 * fields under a RelativeLayout root. inflate builds the hierarchy and passes its root to bind.
 * bind looks up each view by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Otherwise it constructs a binding whose fields never change afterward
 * and whose getRoot returns that root.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.adboard.LinearBannerView;

public final class AvtcbLyPickMainActivityBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout when storing it here, so a root of another type
   * fails only after every child lookup has passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderSmallView avtCpPmaHeader;

  @NonNull
  public final LinearBannerView avtCpPmaLinearBannerView;

  @NonNull
  public final ComplexListView avtCpPmaPickItemList;

  @NonNull
  public final RecyclerView avtCpPmaRcvWinnerList;

  @NonNull
  public final TextView avtCpPmaTitle;

  @NonNull
  public final TextView avtCpPmaTvWinnerListNull;

  @NonNull
  public final FrameLayout avtCpPmaWrapWinner;

  private AvtcbLyPickMainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderSmallView avtCpPmaHeader, @NonNull LinearBannerView avtCpPmaLinearBannerView,
      @NonNull ComplexListView avtCpPmaPickItemList, @NonNull RecyclerView avtCpPmaRcvWinnerList,
      @NonNull TextView avtCpPmaTitle, @NonNull TextView avtCpPmaTvWinnerListNull,
      @NonNull FrameLayout avtCpPmaWrapWinner) {
    this.rootView = rootView;
    this.avtCpPmaHeader = avtCpPmaHeader;
    this.avtCpPmaLinearBannerView = avtCpPmaLinearBannerView;
    this.avtCpPmaPickItemList = avtCpPmaPickItemList;
    this.avtCpPmaRcvWinnerList = avtCpPmaRcvWinnerList;
    this.avtCpPmaTitle = avtCpPmaTitle;
    this.avtCpPmaTvWinnerListNull = avtCpPmaTvWinnerListNull;
    this.avtCpPmaWrapWinner = avtCpPmaWrapWinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyPickMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyPickMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater, and
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.avtcb_ly_pick_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyPickMainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check breaks out with id left on the view just sought; for example, a missing
    // avt_cp_pma_title stops the scan there, so the two lookups after it never run.
    missingId: {
      id = R.id.avt_cp_pma_header;
      // A view found at this id but of another class raises ClassCastException on assignment
      // rather than the missing-view error.
      HeaderSmallView avtCpPmaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_linearBannerView;
      LinearBannerView avtCpPmaLinearBannerView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaLinearBannerView == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_pick_item_list;
      ComplexListView avtCpPmaPickItemList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaPickItemList == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_rcv_winner_list;
      RecyclerView avtCpPmaRcvWinnerList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaRcvWinnerList == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_title;
      TextView avtCpPmaTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_tv_winner_list_null;
      TextView avtCpPmaTvWinnerListNull = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaTvWinnerListNull == null) {
        break missingId;
      }

      id = R.id.avt_cp_pma_wrap_winner;
      FrameLayout avtCpPmaWrapWinner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPmaWrapWinner == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new AvtcbLyPickMainActivityBinding((RelativeLayout) rootView, avtCpPmaHeader,
          avtCpPmaLinearBannerView, avtCpPmaPickItemList, avtCpPmaRcvWinnerList, avtCpPmaTitle,
          avtCpPmaTvWinnerListNull, avtCpPmaWrapWinner);
    }
    // Converts the integer id left by the failed check into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
