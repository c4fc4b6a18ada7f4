/*
 * Inflates or wraps the avtcb_ly_account_join_gender_fragment layout, holding its RelativeLayout
 * root and nine children: a Button, three ImageViews, two FrameLayouts and three TextViews. Both
 * inflate overloads end in bind. bind looks up each child by id in field order and builds the
 * holder only when all nine are present; otherwise it throws a NullPointerException that names the
 * first absent id. The private constructor makes bind the only way to get an instance, so every
 * field of a holder is non-null.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyAccountJoinGenderFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button avtCpAjgfButtonNext;

  public final ImageView avtCpAjgfIvActionBack;

  public final ImageView avtCpAjgfIvGenderFemale;

  public final ImageView avtCpAjgfIvGenderMale;

  public final FrameLayout avtCpAjgfLyGenderFemale;

  public final FrameLayout avtCpAjgfLyGenderMale;

  public final TextView avtCpAjgfTvGenderFemale;

  public final TextView avtCpAjgfTvGenderMale;

  public final TextView avtCpAjgfTvGenderTitle;

  /**
   * Called only from bind once all nine lookups have succeeded, so it stores its arguments without
   * checks.
   */
  private AvtcbLyAccountJoinGenderFragmentBinding(RelativeLayout rootView,
      Button avtCpAjgfButtonNext, ImageView avtCpAjgfIvActionBack,
      ImageView avtCpAjgfIvGenderFemale, ImageView avtCpAjgfIvGenderMale,
      FrameLayout avtCpAjgfLyGenderFemale, FrameLayout avtCpAjgfLyGenderMale,
      TextView avtCpAjgfTvGenderFemale, TextView avtCpAjgfTvGenderMale,
      TextView avtCpAjgfTvGenderTitle) {
    this.rootView = rootView;
    this.avtCpAjgfButtonNext = avtCpAjgfButtonNext;
    this.avtCpAjgfIvActionBack = avtCpAjgfIvActionBack;
    this.avtCpAjgfIvGenderFemale = avtCpAjgfIvGenderFemale;
    this.avtCpAjgfIvGenderMale = avtCpAjgfIvGenderMale;
    this.avtCpAjgfLyGenderFemale = avtCpAjgfLyGenderFemale;
    this.avtCpAjgfLyGenderMale = avtCpAjgfLyGenderMale;
    this.avtCpAjgfTvGenderFemale = avtCpAjgfTvGenderFemale;
    this.avtCpAjgfTvGenderMale = avtCpAjgfTvGenderMale;
    this.avtCpAjgfTvGenderTitle = avtCpAjgfTvGenderTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root is built without container layout params.
   */
  public static AvtcbLyAccountJoinGenderFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyAccountJoinGenderFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes layout params.
    // The view is added to it below only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_account_join_gender_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyAccountJoinGenderFragmentBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each of the nine lookups must succeed in turn. Example: if the first four lookups succeed
    // but avtCpAjgfLyGenderFemale is missing, the fifth check breaks, id is left at
    // R.id.avt_cp_ajgf_ly_gender_female, and the remaining four lookups are skipped.
    missingId: {
      id = R.id.avt_cp_ajgf_button_next;
      Button avtCpAjgfButtonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajgf_iv_action_back;
      ImageView avtCpAjgfIvActionBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajgf_iv_gender_female;
      ImageView avtCpAjgfIvGenderFemale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfIvGenderFemale == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajgf_iv_gender_male;
      ImageView avtCpAjgfIvGenderMale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfIvGenderMale == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajgf_ly_gender_female;
      // A view under this id that is not a FrameLayout fails this cast with ClassCastException
      // rather than reaching the null check.
      FrameLayout avtCpAjgfLyGenderFemale = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfLyGenderFemale == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajgf_ly_gender_male;
      FrameLayout avtCpAjgfLyGenderMale = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfLyGenderMale == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajgf_tv_gender_female;
      TextView avtCpAjgfTvGenderFemale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfTvGenderFemale == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajgf_tv_gender_male;
      TextView avtCpAjgfTvGenderMale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfTvGenderMale == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajgf_tv_gender_title;
      TextView avtCpAjgfTvGenderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjgfTvGenderTitle == null) {
        break missingId;
      }

      return new AvtcbLyAccountJoinGenderFragmentBinding((RelativeLayout) rootView,
          avtCpAjgfButtonNext, avtCpAjgfIvActionBack, avtCpAjgfIvGenderFemale,
          avtCpAjgfIvGenderMale, avtCpAjgfLyGenderFemale, avtCpAjgfLyGenderMale,
          avtCpAjgfTvGenderFemale, avtCpAjgfTvGenderMale, avtCpAjgfTvGenderTitle);
    }
    // getResourceName gives the package:type/entry name for the message, or throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
