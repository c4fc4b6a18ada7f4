/*
 * Binds layout avtcb_ly_faq_activity to a LinearLayout root plus a header and a list view, exposed
 * as final fields. inflate builds the tree and delegates to bind. bind checks the header first and
 * the list second, and throws NullPointerException naming the first absent ID.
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

public final class AvtcbLyFaqActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderSmallView avtCpFaHeader;

  @NonNull
  public final ComplexListView avtCpFaWrapFaqList;

  private AvtcbLyFaqActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderSmallView avtCpFaHeader, @NonNull ComplexListView avtCpFaWrapFaqList) {
    this.rootView = rootView;
    this.avtCpFaHeader = avtCpFaHeader;
    this.avtCpFaWrapFaqList = avtCpFaWrapFaqList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyFaqActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyFaqActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params.
    // The view is attached by addView afterwards, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_faq_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyFaqActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups assign id before searching, so a break leaves id naming the view that was not
    // found; if both are absent, avt_cp_fa_header is reported.
    missingId: {
      id = R.id.avt_cp_fa_header;
      HeaderSmallView avtCpFaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpFaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_fa_wrap_faq_list;
      ComplexListView avtCpFaWrapFaqList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpFaWrapFaqList == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A view of another type passed to bind fails
      // here with ClassCastException, after both lookups have succeeded.
      return new AvtcbLyFaqActivityBinding((LinearLayout) rootView, avtCpFaHeader,
          avtCpFaWrapFaqList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
