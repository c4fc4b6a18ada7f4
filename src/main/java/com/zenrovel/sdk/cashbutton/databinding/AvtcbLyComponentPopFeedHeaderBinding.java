/*
 * Wraps a header layout whose LinearLayout root holds one TextView and two AppCompatTextViews,
 * each exposed as a final field. Both inflate overloads end in bind, which finds every child by id
 * and either builds the binding or throws naming the first id it could not find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentPopFeedHeaderBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView avtCpCpfhlTvPlain;

  public final AppCompatTextView avtCpCpfhlTvRewardAside;

  public final AppCompatTextView avtCpCpfhlTvTotalReward;

  private AvtcbLyComponentPopFeedHeaderBinding(LinearLayout rootView, TextView avtCpCpfhlTvPlain,
      AppCompatTextView avtCpCpfhlTvRewardAside, AppCompatTextView avtCpCpfhlTvTotalReward) {
    this.rootView = rootView;
    this.avtCpCpfhlTvPlain = avtCpCpfhlTvPlain;
    this.avtCpCpfhlTvRewardAside = avtCpCpfhlTvRewardAside;
    this.avtCpCpfhlTvTotalReward = avtCpCpfhlTvTotalReward;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentPopFeedHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentPopFeedHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the layout's own root, which bind casts; attaching is
    // then done by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_component_pop_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentPopFeedHeaderBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the first absent child: if
    // the plain view exists but the reward aside view does not, the block exits at the second
    // check with that id.
    missingId: {
      id = R.id.avt_cp_cpfhl_tv_plain;
      TextView avtCpCpfhlTvPlain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpfhlTvPlain == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpfhl_tv_reward_aside;
      AppCompatTextView avtCpCpfhlTvRewardAside = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpfhlTvRewardAside == null) {
        break missingId;
      }

      id = R.id.avt_cp_cpfhl_tv_total_reward;
      AppCompatTextView avtCpCpfhlTvTotalReward = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpfhlTvTotalReward == null) {
        break missingId;
      }

      return new AvtcbLyComponentPopFeedHeaderBinding((LinearLayout) rootView, avtCpCpfhlTvPlain,
          avtCpCpfhlTvRewardAside, avtCpCpfhlTvTotalReward);
    }
    // getResourceName gives the package:type/entry form, so the message names the absent child
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
