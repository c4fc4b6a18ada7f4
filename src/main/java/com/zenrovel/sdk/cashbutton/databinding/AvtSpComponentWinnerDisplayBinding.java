/*
 * Inflates or wraps the avt_sp_component_winner_display layout, holding its LinearLayout root and
 * two TextView children. The inflate overloads end in bind, which finds both children by id and
 * throws naming the first one absent, so a built holder never has null fields.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtSpComponentWinnerDisplayBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView avtSuptLrwdlTvDatetime;

  public final TextView avtSuptLrwdlTvTitle;

  private AvtSpComponentWinnerDisplayBinding(LinearLayout rootView,
      TextView avtSuptLrwdlTvDatetime, TextView avtSuptLrwdlTvTitle) {
    this.rootView = rootView;
    this.avtSuptLrwdlTvDatetime = avtSuptLrwdlTvDatetime;
    this.avtSuptLrwdlTvTitle = avtSuptLrwdlTvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AvtSpComponentWinnerDisplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtSpComponentWinnerDisplayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added to parent by hand only when asked, so parent may
    // be null unless attachToParent is true.
    View root = inflater.inflate(R.layout.avt_sp_component_winner_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtSpComponentWinnerDisplayBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // avtSuptLrwdlTvDatetime is checked first, so if both children are missing the message names
    // its id, not the other one's.
    missingId: {
      id = R.id.avtSuptLrwdlTvDatetime;
      TextView avtSuptLrwdlTvDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtSuptLrwdlTvDatetime == null) {
        break missingId;
      }

      id = R.id.avtSuptLrwdlTvTitle;
      TextView avtSuptLrwdlTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtSuptLrwdlTvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new AvtSpComponentWinnerDisplayBinding((LinearLayout) rootView, avtSuptLrwdlTvDatetime,
          avtSuptLrwdlTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
