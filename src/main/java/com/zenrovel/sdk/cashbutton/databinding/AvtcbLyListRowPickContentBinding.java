/*
 * Holds direct references to the views of the avtcb_ly_list_row_pick_content layout, so a list row
 * can be filled without looking each view up again. Either inflate call builds the view tree and
 * hands its root to bind. bind finds each required child by ID and either builds the binding
 * through the private constructor or throws, naming the first view it could not find. getRoot then
 * returns the outer LinearLayout.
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
 * View binding of avtcb_ly_list_row_pick_content.xml.
 */
public final class AvtcbLyListRowPickContentBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the row. bind casts whatever view it is given to this type, so a layout
   * with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child reference below is non-null once construction succeeds, because bind refuses to
   * build the binding while any of them is missing.
   */
  @NonNull
  public final LinearLayout avtCpLrpclWrapContent;

  @NonNull
  public final ImageView avtCpLrpclIvImage;

  @NonNull
  public final TextView avtCpLrpclTvShop;

  @NonNull
  public final TextView avtCpLrpclTvName;

  @NonNull
  public final TextView avtCpLrpclTvAmount;

  @NonNull
  public final TextView avtCpLrpclTvEntryCount;

  @NonNull
  public final TextView avtCpLrpclTvWinner;

  @NonNull
  public final TextView avtCpLrpclTvWinnerSeparator;

  @NonNull
  public final TextView avtCpLrpclTvWinnerDatetime;

  /**
   * Only bind calls this, after it has found every view, and the arguments map one to one onto the
   * fields.
   */
  private AvtcbLyListRowPickContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avtCpLrpclWrapContent, @NonNull ImageView avtCpLrpclIvImage, @NonNull TextView avtCpLrpclTvShop, @NonNull TextView avtCpLrpclTvName, @NonNull TextView avtCpLrpclTvAmount, @NonNull TextView avtCpLrpclTvEntryCount, @NonNull TextView avtCpLrpclTvWinner, @NonNull TextView avtCpLrpclTvWinnerSeparator, @NonNull TextView avtCpLrpclTvWinnerDatetime) {
    this.rootView = rootView;
    this.avtCpLrpclWrapContent = avtCpLrpclWrapContent;
    this.avtCpLrpclIvImage = avtCpLrpclIvImage;
    this.avtCpLrpclTvShop = avtCpLrpclTvShop;
    this.avtCpLrpclTvName = avtCpLrpclTvName;
    this.avtCpLrpclTvAmount = avtCpLrpclTvAmount;
    this.avtCpLrpclTvEntryCount = avtCpLrpclTvEntryCount;
    this.avtCpLrpclTvWinner = avtCpLrpclTvWinner;
    this.avtCpLrpclTvWinnerSeparator = avtCpLrpclTvWinnerSeparator;
    this.avtCpLrpclTvWinnerDatetime = avtCpLrpclTvWinnerDatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build layout params from
   * until the root is added somewhere.
   */
  @NonNull
  public static AvtcbLyListRowPickContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowPickContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false makes
    // the return value the new root itself rather than the parent, so bind receives the layout
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_pick_content, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is used here directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowPickContentBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that was not found.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if the name view
    // is absent, the wrapper, image and shop views are found, and id holds avt_cp_lrpcl_tv_name
    // when the block is left.
    missingId: {
      id = R.id.avt_cp_lrpcl_wrap_content;
      LinearLayout avtCpLrpclWrapContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclWrapContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_iv_image;
      ImageView avtCpLrpclIvImage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclIvImage == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_shop;
      TextView avtCpLrpclTvShop = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvShop == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_name;
      TextView avtCpLrpclTvName = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvName == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_amount;
      TextView avtCpLrpclTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvAmount == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_entry_count;
      TextView avtCpLrpclTvEntryCount = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvEntryCount == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_winner;
      TextView avtCpLrpclTvWinner = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvWinner == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_winner_separator;
      TextView avtCpLrpclTvWinnerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvWinnerSeparator == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrpcl_tv_winner_datetime;
      TextView avtCpLrpclTvWinnerDatetime = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrpclTvWinnerDatetime == null) {
        break missingId;
      }

      return new AvtcbLyListRowPickContentBinding((LinearLayout) rootView, avtCpLrpclWrapContent, avtCpLrpclIvImage, avtCpLrpclTvShop, avtCpLrpclTvName, avtCpLrpclTvAmount, avtCpLrpclTvEntryCount, avtCpLrpclTvWinner, avtCpLrpclTvWinnerSeparator, avtCpLrpclTvWinnerDatetime);
    }
    // This is reached only through a break, and it turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
