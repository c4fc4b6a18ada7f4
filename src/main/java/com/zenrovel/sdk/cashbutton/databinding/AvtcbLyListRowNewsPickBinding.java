/*
 * Binds the avtcb_ly_list_row_news_pick layout, whose LinearLayout root holds a content
 * LinearLayout, a thumbnail image, three text views and a FrameLayout. The lookup order matches
 * the field order. It has three entry points: inflate without a parent, inflate with an optional
 * parent and attach flag, and bind on an existing tree. The fields are final and public, so a
 * caller that keeps the binding can reach each child without searching the tree again.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avtcb_ly_list_row_news_pick.xml.
 */
public final class AvtcbLyListRowNewsPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The content container is a separate LinearLayout inside the root, so this field and getRoot()
   * return different views.
   */
  @NonNull
  public final LinearLayout avtCpLrbplWrapContent;

  @NonNull
  public final ImageView avtCpLrnplIvThumbnail;

  @NonNull
  public final TextView avtCpLrnplTvGroup;

  @NonNull
  public final TextView avtCpLrnplTvTitle;

  @NonNull
  public final TextView avtCpLrnplTvDate;

  /**
   * Declared as FrameLayout, so the view with R.id.avt_cp_lrnpl_ly_loading must be a FrameLayout
   * or subclass, or bind throws a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final FrameLayout avtCpLrnplLyLoading;

  private AvtcbLyListRowNewsPickBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avtCpLrbplWrapContent, @NonNull ImageView avtCpLrnplIvThumbnail, @NonNull TextView avtCpLrnplTvGroup, @NonNull TextView avtCpLrnplTvTitle, @NonNull TextView avtCpLrnplTvDate, @NonNull FrameLayout avtCpLrnplLyLoading) {
    this.rootView = rootView;
    this.avtCpLrbplWrapContent = avtCpLrbplWrapContent;
    this.avtCpLrnplIvThumbnail = avtCpLrnplIvThumbnail;
    this.avtCpLrnplTvGroup = avtCpLrnplTvGroup;
    this.avtCpLrnplTvTitle = avtCpLrnplTvTitle;
    this.avtCpLrnplTvDate = avtCpLrnplTvDate;
    this.avtCpLrnplLyLoading = avtCpLrnplLyLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowNewsPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowNewsPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent is used only to build layout params for the root; attaching happens
    // separately below so the return value stays the new root.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_news_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowNewsPickBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and outlives the labeled block, which is what lets
    // the error path name the missing view.
    int id;
    missingId: {
      id = R.id.avt_cp_lrbpl_wrap_content;
      LinearLayout avtCpLrbplWrapContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrbplWrapContent == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrnpl_iv_thumbnail;
      ImageView avtCpLrnplIvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrnplIvThumbnail == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrnpl_tv_group;
      TextView avtCpLrnplTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrnplTvGroup == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrnpl_tv_title;
      TextView avtCpLrnplTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrnplTvTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrnpl_tv_date;
      TextView avtCpLrnplTvDate = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrnplTvDate == null) {
        break missingId;
      }

      id = R.id.avt_cp_lrnpl_ly_loading;
      FrameLayout avtCpLrnplLyLoading = ViewBindings.findChildViewById(rootView, id);
      if (avtCpLrnplLyLoading == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root itself is never searched for by id.
      return new AvtcbLyListRowNewsPickBinding((LinearLayout) rootView, avtCpLrbplWrapContent, avtCpLrnplIvThumbnail, avtCpLrnplTvGroup, avtCpLrnplTvTitle, avtCpLrnplTvDate, avtCpLrnplLyLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
