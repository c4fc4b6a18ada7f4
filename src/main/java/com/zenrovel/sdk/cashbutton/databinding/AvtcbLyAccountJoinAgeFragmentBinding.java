/*
 * Inflates or wraps the avtcb_ly_account_join_age_fragment layout, holding its RelativeLayout root
 * and seven children: a Button, a CheckBox, an EditText, an ImageView, a plain View and two
 * TextViews. Both inflate overloads end in bind, which looks each child up by id in field order
 * and throws naming the first one absent, so a built holder has no null fields.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyAccountJoinAgeFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button avtCpAjafButtonNext;

  public final CheckBox avtCpAjafCbAgeCondition;

  public final EditText avtCpAjafEtAge;

  public final ImageView avtCpAjafIvActionBack;

  public final View avtCpAjafLineVerify;

  public final TextView avtCpAjafTvAge;

  public final TextView avtCpAjafTvAgeRange;

  private AvtcbLyAccountJoinAgeFragmentBinding(RelativeLayout rootView, Button avtCpAjafButtonNext,
      CheckBox avtCpAjafCbAgeCondition, EditText avtCpAjafEtAge, ImageView avtCpAjafIvActionBack,
      View avtCpAjafLineVerify, TextView avtCpAjafTvAge, TextView avtCpAjafTvAgeRange) {
    this.rootView = rootView;
    this.avtCpAjafButtonNext = avtCpAjafButtonNext;
    this.avtCpAjafCbAgeCondition = avtCpAjafCbAgeCondition;
    this.avtCpAjafEtAge = avtCpAjafEtAge;
    this.avtCpAjafIvActionBack = avtCpAjafIvActionBack;
    this.avtCpAjafLineVerify = avtCpAjafLineVerify;
    this.avtCpAjafTvAge = avtCpAjafTvAge;
    this.avtCpAjafTvAgeRange = avtCpAjafTvAgeRange;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root gets no container layout params and is not attached.
   */
  public static AvtcbLyAccountJoinAgeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyAccountJoinAgeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds to parent only when attachToParent is true; a null
    // parent is fine otherwise but fails at addView if attaching is requested.
    View root = inflater.inflate(R.layout.avtcb_ly_account_join_age_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyAccountJoinAgeFragmentBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent only the earliest one is
    // reported. A view found under an id but of another class fails its cast with
    // ClassCastException instead.
    missingId: {
      id = R.id.avt_cp_ajaf_button_next;
      Button avtCpAjafButtonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjafButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajaf_cb_age_condition;
      CheckBox avtCpAjafCbAgeCondition = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjafCbAgeCondition == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajaf_et_age;
      EditText avtCpAjafEtAge = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjafEtAge == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajaf_iv_action_back;
      ImageView avtCpAjafIvActionBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjafIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajaf_line_verify;
      // No cast, so this id may name a view of any class.
      View avtCpAjafLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjafLineVerify == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its snake_case neighbours, so the layout must
      // declare it under exactly this name for the lookup to find it.
      id = R.id.avtCpAjafTvAge;
      TextView avtCpAjafTvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjafTvAge == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajaf_tv_age_range;
      TextView avtCpAjafTvAgeRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjafTvAgeRange == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new AvtcbLyAccountJoinAgeFragmentBinding((RelativeLayout) rootView,
          avtCpAjafButtonNext, avtCpAjafCbAgeCondition, avtCpAjafEtAge, avtCpAjafIvActionBack,
          avtCpAjafLineVerify, avtCpAjafTvAge, avtCpAjafTvAgeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
