/*
 * Binds a row made of a RelativeLayout root holding a FlexImageView logo, a name TextView and an
 * ImageView. inflate produces the view tree, and bind resolves the three children by ID, returning
 * the binding only when all three exist.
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
import com.zenrovel.sdk.cashbutton.core.widget.FlexImageView;

public final class AvtcbLyListRowBankingBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexImageView avtCpLrbbIvLogo;

  @NonNull
  public final TextView avtCpLrbbTvName;

  @NonNull
  public final ImageView avtCpLrbbViewIsSelect;

  private AvtcbLyListRowBankingBankBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexImageView avtCpLrbbIvLogo, @NonNull TextView avtCpLrbbTvName,
      @NonNull ImageView avtCpLrbbViewIsSelect) {
    this.rootView = rootView;
    this.avtCpLrbbIvLogo = avtCpLrbbIvLogo;
    this.avtCpLrbbTvName = avtCpLrbbTvName;
    this.avtCpLrbbViewIsSelect = avtCpLrbbViewIsSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowBankingBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowBankingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false, since the attach step calls
    // addView on it.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_banking_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowBankingBankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run logo, name, then avtCpLrbbViewIsSelect. The first missing one breaks out with
    // its ID, so only that one is named even if later views are also absent.
    missingId: {
      id = R.id.avt_cp_lrbb_iv_logo;
      // findChildViewById is generic, so the result is cast to the local variable's type. A view
      // with this ID but another class fails with ClassCastException here rather than giving null.
      FlexImageView avtCpLrbbIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbbIvLogo == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrbb_tv_name;
      TextView avtCpLrbbTvName = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbbTvName == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrbb_view_is_select;
      ImageView avtCpLrbbViewIsSelect = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbbViewIsSelect == null) {
        break missingId;
      }

      return new AvtcbLyListRowBankingBankBinding((RelativeLayout) rootView, avtCpLrbbIvLogo,
          avtCpLrbbTvName, avtCpLrbbViewIsSelect);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
