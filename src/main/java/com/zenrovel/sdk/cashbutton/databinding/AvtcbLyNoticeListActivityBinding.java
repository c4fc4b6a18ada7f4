/*
 * Binds the avtcb_ly_notice_list_activity layout, a LinearLayout root holding a HeaderSmallView
 * and a ComplexListView, to two typed fields. Both inflate methods end in bind, which looks up the
 * header first and then the list, and either builds the binding or throws an exception naming the
 * first missing ID.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyNoticeListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for the binding's lifetime because bind checks it before construction.
   */
  @NonNull
  public final HeaderSmallView avtCpNlaHeader;

  @NonNull
  public final ComplexListView avtCpNlaWrapList;

  private AvtcbLyNoticeListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderSmallView avtCpNlaHeader, @NonNull ComplexListView avtCpNlaWrapList) {
    this.rootView = rootView;
    this.avtCpNlaHeader = avtCpNlaHeader;
    this.avtCpNlaWrapList = avtCpNlaWrapList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyNoticeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyNoticeListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the root is added once by the
    // addView below; a true flag with a null parent throws NullPointerException there.
    final View root = inflater.inflate(R.layout.avtcb_ly_notice_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyNoticeListActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the header is missing, the list is never looked up, so when both are absent the message
    // names the header ID.
    missingId: {
      id = R.id.avt_cp_nla_header;
      HeaderSmallView avtCpNlaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNlaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_nla_wrap_list;
      ComplexListView avtCpNlaWrapList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNlaWrapList == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException when bind receives a root of
      // another type.
      return new AvtcbLyNoticeListActivityBinding((LinearLayout) rootView, avtCpNlaHeader,
          avtCpNlaWrapList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
