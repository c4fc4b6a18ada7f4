/*
 * Binds the use-cash menu row, a RelativeLayout root with an icon plus title and description
 * texts. bind resolves the three children by id in order, then reuses the root itself as the pick
 * field, so avtCpPmfPick and getRoot return the same object. inflate builds the tree from the row
 * layout and routes it through bind, which throws NullPointerException naming the first missing
 * child.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowUseCashMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avtCpLrucmIv;

  @NonNull
  public final TextView avtCpLrucmTvDescription;

  @NonNull
  public final TextView avtCpLrucmTvTitle;

  /**
   * Same instance as rootView, so a listener or state set through this field is also set on the
   * root.
   */
  @NonNull
  public final RelativeLayout avtCpPmfPick;

  private AvtcbLyListRowUseCashMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avtCpLrucmIv, @NonNull TextView avtCpLrucmTvDescription,
      @NonNull TextView avtCpLrucmTvTitle, @NonNull RelativeLayout avtCpPmfPick) {
    this.rootView = rootView;
    this.avtCpLrucmIv = avtCpLrucmIv;
    this.avtCpLrucmTvDescription = avtCpLrucmTvDescription;
    this.avtCpLrucmTvTitle = avtCpLrucmTvTitle;
    this.avtCpPmfPick = avtCpPmfPick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowUseCashMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowUseCashMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_use_cash_menu, parent, false);
    // Attaching here needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowUseCashMenuBinding bind(@NonNull View rootView) {
    // After a break, id still holds the child id that failed; the pick field has no lookup, so it
    // can never be the id reported.
    int id;
    missingId: {
      id = R.id.avt_cp_lrucm_iv;
      ImageView avtCpLrucmIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrucmIv == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrucm_tv_description;
      TextView avtCpLrucmTvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrucmTvDescription == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrucm_tv_title;
      TextView avtCpLrucmTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrucmTvTitle == null) {
        break missingId;
      }

      // The root view itself carries the pick id.
      RelativeLayout avtCpPmfPick = (RelativeLayout) rootView;

      // Both the root argument and the pick argument come from casting rootView, so a
      // non-RelativeLayout root throws ClassCastException before any binding exists.
      return new AvtcbLyListRowUseCashMenuBinding((RelativeLayout) rootView, avtCpLrucmIv,
          avtCpLrucmTvDescription, avtCpLrucmTvTitle, avtCpPmfPick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
