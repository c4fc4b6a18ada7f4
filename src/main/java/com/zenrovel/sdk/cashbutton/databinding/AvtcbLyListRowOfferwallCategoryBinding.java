/*
 * Binds the avtcb_ly_list_row_offerwall_category layout, finding a section LinearLayout, a title
 * text view and an arrow image beneath a LinearLayout root. inflate builds the tree and calls
 * bind. bind stops at the first absent child and otherwise passes all three to the private
 * constructor.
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

/**
 * View binding of avtcb_ly_list_row_offerwall_category.xml.
 */
public final class AvtcbLyListRowOfferwallCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the root and distinct from the view getRoot returns; bind looks
   * it up among the root's descendants only.
   */
  @NonNull
  public final LinearLayout avtCpLrocLySection;

  @NonNull
  public final TextView avtCpLrocTvTitle;

  @NonNull
  public final ImageView avtCpLrocIvArrow;

  private AvtcbLyListRowOfferwallCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avtCpLrocLySection, @NonNull TextView avtCpLrocTvTitle, @NonNull ImageView avtCpLrocIvArrow) {
    this.rootView = rootView;
    this.avtCpLrocLySection = avtCpLrocLySection;
    this.avtCpLrocTvTitle = avtCpLrocTvTitle;
    this.avtCpLrocIvArrow = avtCpLrocIvArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowOfferwallCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowOfferwallCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_offerwall_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowOfferwallCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three checks run in field order, so when the layout lacks several of these ids the one
      // reported is the earliest in this sequence.
      id = R.id.avt_cp_lroc_ly_section;
      LinearLayout avtCpLrocLySection = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrocLySection == null) {
        break missingId;
      }

      id = R.id.avt_cp_lroc_tv_title;
      TextView avtCpLrocTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrocTvTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_lroc_iv_arrow;
      ImageView avtCpLrocIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrocIvArrow == null) {
        break missingId;
      }

      // If rootView is some other ViewGroup type, the three lookups may still succeed, and the
      // failure then comes from this cast as a ClassCastException rather than as the missing-view
      // exception.
      return new AvtcbLyListRowOfferwallCategoryBinding((LinearLayout) rootView, avtCpLrocLySection, avtCpLrocTvTitle, avtCpLrocIvArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
