/*
 * Gives typed access to a list row made of a LinearLayout root with one ImageView and two
 * TextViews. Either inflate overload builds the row from its layout and passes it to bind. bind
 * finds the three children by ID and constructs the binding only when all are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowBankingRecentlyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpLrbraIvIcon;

  @NonNull
  public final TextView avtCpLrbraTvName;

  @NonNull
  public final TextView avtCpLrbraTvNumber;

  private AvtcbLyListRowBankingRecentlyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avtCpLrbraIvIcon, @NonNull TextView avtCpLrbraTvName,
      @NonNull TextView avtCpLrbraTvNumber) {
    this.rootView = rootView;
    this.avtCpLrbraIvIcon = avtCpLrbraIvIcon;
    this.avtCpLrbraTvName = avtCpLrbraTvName;
    this.avtCpLrbraTvNumber = avtCpLrbraTvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowBankingRecentlyAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowBankingRecentlyAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching is done by addView after inflation,
    // so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_banking_recently_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowBankingRecentlyAccountBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run icon, name, number, and a break carries the current id out. If the icon is
    // missing, the message names R.id.avt_cp_lrbra_iv_icon and the other two views are never
    // searched.
    missingId: {
      id = R.id.avt_cp_lrbra_iv_icon;
      ImageView avtCpLrbraIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbraIvIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrbra_tv_name;
      TextView avtCpLrbraTvName = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbraTvName == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrbra_tv_number;
      TextView avtCpLrbraTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbraTvNumber == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type. It happens last, after all
      // children are found.
      return new AvtcbLyListRowBankingRecentlyAccountBinding((LinearLayout) rootView,
          avtCpLrbraIvIcon, avtCpLrbraTvName, avtCpLrbraTvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
