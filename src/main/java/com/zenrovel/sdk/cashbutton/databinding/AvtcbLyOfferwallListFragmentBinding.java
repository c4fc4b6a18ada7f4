/*
 * Binds the avtcb_ly_offerwall_list_fragment layout, whose FrameLayout root holds one
 * ComplexListView, to a single typed field. inflate produces the tree and hands it to bind, which
 * checks for the list ID and either constructs the binding or throws an exception naming that ID.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ComplexListView;

public final class AvtcbLyOfferwallListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guaranteed non-null, because the private constructor is reached only after bind's null check.
   */
  @NonNull
  public final ComplexListView avtCpOlfWrapList;

  private AvtcbLyOfferwallListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ComplexListView avtCpOlfWrapList) {
    this.rootView = rootView;
    this.avtCpOlfWrapList = avtCpOlfWrapList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyOfferwallListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyOfferwallListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root joins the parent through addView when
    // attachToParent is true, which then requires a non-null parent.
    final View root = inflater.inflate(R.layout.avtcb_ly_offerwall_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyOfferwallListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a missing list is the only way to reach the throw below.
    missingId: {
      id = R.id.avt_cp_olf_wrap_list;
      ComplexListView avtCpOlfWrapList = ViewBindings.findChildViewById(rootView, id);
      if (avtCpOlfWrapList == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout, or ClassCastException is
      // thrown.
      return new AvtcbLyOfferwallListFragmentBinding((FrameLayout) rootView, avtCpOlfWrapList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
