/*
 * Wraps the birth-year spinner item layout, whose root is a single TextView that also serves as
 * text1. bind only checks for null and casts, with no lookups by id.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzProfileFormBirthYearSpinnerItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text1;

  private BzProfileFormBirthYearSpinnerItemBinding(TextView rootView, TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static BzProfileFormBirthYearSpinnerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzProfileFormBirthYearSpinnerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand when asked. parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_profile_form_birth_year_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzProfileFormBirthYearSpinnerItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both fields. A root of another type throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new BzProfileFormBirthYearSpinnerItemBinding((TextView) rootView, text1);
  }
}
