/*
 * Binds the terms-content row, a LinearLayout root whose only bound child is a title TextView.
 * Inflation runs through inflate into bind, which resolves that title and returns a binding, or
 * throws NullPointerException naming the id when the title is absent.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyListRowTermsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avtCpLrtclTvTitle;

  private AvtcbLyListRowTermsContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avtCpLrtclTvTitle) {
    this.rootView = rootView;
    this.avtCpLrtclTvTitle = avtCpLrtclTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowTermsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowTermsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_terms_content, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowTermsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing-view failure here can only ever name this title id.
      id = R.id.avt_cp_lrtcl_tv_title;
      TextView avtCpLrtclTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrtclTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new AvtcbLyListRowTermsContentBinding((LinearLayout) rootView, avtCpLrtclTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
