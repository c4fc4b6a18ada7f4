/*
 * Binds a row with a LinearLayout root holding an ImageView icon, a cash AppCompatTextView, a won
 * TextView and an inner LinearLayout. inflate builds the view tree and may attach it; bind then
 * resolves the four children by ID in that order. The binding exists only if all four are found.
 * Otherwise a NullPointerException names the first missing ID.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowBankingProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpLrbplIvIcon;

  @NonNull
  public final AppCompatTextView avtCpLrbplTvCash;

  @NonNull
  public final TextView avtCpLrbplTvWon;

  /**
   * A LinearLayout found below the root, so it is never rootView itself even though both share a
   * type; code that wants the row itself must use getRoot().
   */
  @NonNull
  public final LinearLayout avtCpLrbplWrapContent;

  private AvtcbLyListRowBankingProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avtCpLrbplIvIcon, @NonNull AppCompatTextView avtCpLrbplTvCash,
      @NonNull TextView avtCpLrbplTvWon, @NonNull LinearLayout avtCpLrbplWrapContent) {
    this.rootView = rootView;
    this.avtCpLrbplIvIcon = avtCpLrbplIvIcon;
    this.avtCpLrbplTvCash = avtCpLrbplTvCash;
    this.avtCpLrbplTvWon = avtCpLrbplTvWon;
    this.avtCpLrbplWrapContent = avtCpLrbplWrapContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowBankingProductBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the returned row is detached and has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowBankingProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_banking_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowBankingProductBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that after a break it still names the lookup that
    // failed. If only the won text is missing, the message names R.id.avt_cp_lrbpl_tv_won.
    missingId: {
      id = R.id.avt_cp_lrbpl_iv_icon;
      ImageView avtCpLrbplIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbplIvIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrbpl_tv_cash;
      AppCompatTextView avtCpLrbplTvCash = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbplTvCash == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrbpl_tv_won;
      TextView avtCpLrbplTvWon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbplTvWon == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrbpl_wrap_content;
      LinearLayout avtCpLrbplWrapContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbplWrapContent == null) {
        break missingId;
      }

      return new AvtcbLyListRowBankingProductBinding((LinearLayout) rootView, avtCpLrbplIvIcon,
          avtCpLrbplTvCash, avtCpLrbplTvWon, avtCpLrbplWrapContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
