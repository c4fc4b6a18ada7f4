/*
 * Binds the roulette row, a LinearLayout root holding an icon and two texts for an action amount
 * and a title. inflate creates the tree from the row layout, optionally adds it to a parent, and
 * delegates to bind; bind looks up icon, amount and title in that order and throws
 * NullPointerException naming the first id it cannot find.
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

public final class AvtcbLyListRowRouletteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpLrrlIvIcon;

  @NonNull
  public final TextView avtCpLrrlTvActionAmount;

  @NonNull
  public final TextView avtCpLrrlTvTitle;

  private AvtcbLyListRowRouletteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avtCpLrrlIvIcon, @NonNull TextView avtCpLrrlTvActionAmount,
      @NonNull TextView avtCpLrrlTvTitle) {
    this.rootView = rootView;
    this.avtCpLrrlIvIcon = avtCpLrrlIvIcon;
    this.avtCpLrrlTvActionAmount = avtCpLrrlTvActionAmount;
    this.avtCpLrrlTvTitle = avtCpLrrlTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView below, so a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_roulette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowRouletteBinding bind(@NonNull View rootView) {
    // Holds whichever id was looked up last, so after a break it names the missing view; with the
    // icon present but the amount text absent, the message names the amount id and the title is
    // never searched.
    int id;
    missingId: {
      id = R.id.avt_cp_lrrl_iv_icon;
      ImageView avtCpLrrlIvIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrrlIvIcon == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrrl_tv_action_amount;
      TextView avtCpLrrlTvActionAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrrlTvActionAmount == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrrl_tv_title;
      TextView avtCpLrrlTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrrlTvTitle == null) {
        break missingId;
      }

      // Only reached once all three lookups returned non-null views; the root cast requires a
      // LinearLayout root.
      return new AvtcbLyListRowRouletteBinding((LinearLayout) rootView, avtCpLrrlIvIcon,
          avtCpLrrlTvActionAmount, avtCpLrrlTvTitle);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
