/*
 * Binds the winner-display row, a LinearLayout root with a date-time text and a title text.
 * inflate builds the tree from the row layout and passes it to bind, which looks up the date-time
 * view first and then the title, returning a binding only when both exist and otherwise throwing
 * NullPointerException naming the first missing id.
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

public final class AvtcbLyListRowWinnerDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avtCpLrwdlTvDatetime;

  @NonNull
  public final TextView avtCpLrwdlTvTitle;

  private AvtcbLyListRowWinnerDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avtCpLrwdlTvDatetime, @NonNull TextView avtCpLrwdlTvTitle) {
    this.rootView = rootView;
    this.avtCpLrwdlTvDatetime = avtCpLrwdlTvDatetime;
    this.avtCpLrwdlTvTitle = avtCpLrwdlTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowWinnerDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowWinnerDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for it; adding
    // happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_winner_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowWinnerDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with one exit: any break skips the constructor call and falls through to the
    // error below.
    missingId: {
      id = R.id.avt_cp_lrwdl_tv_datetime;
      TextView avtCpLrwdlTvDatetime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrwdlTvDatetime == null) {
        break missingId;
      }

      // Reached only when the date-time view was found, so a failure here always names the title
      // id.
      id = R.id.avt_cp_lrwdl_tv_title;
      TextView avtCpLrwdlTvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrwdlTvTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root, otherwise ClassCastException.
      return new AvtcbLyListRowWinnerDisplayBinding((LinearLayout) rootView, avtCpLrwdlTvDatetime,
          avtCpLrwdlTvTitle);
    }
    // The resource name of the failed id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
