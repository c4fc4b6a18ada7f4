/*
 * Binds the complex list view layout: a FrameLayout root holding a retry button, empty and error
 * containers, a RecyclerView and a loading frame, each kept in a public final field. inflate
 * creates the view tree and hands it to bind. bind requires all five children and raises a
 * NullPointerException naming the first one it cannot find. Callers reach the root through
 * getRoot.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentComplexListViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button avtCpCrwvlButtonRetry;

  public final LinearLayout avtCpCrwvlInnerEmpty;

  public final RelativeLayout avtCpCrwvlInnerError;

  public final RecyclerView avtCpCrwvlInnerList;

  public final FrameLayout avtCpCrwvlInnerLoading;

  private AvtcbLyComponentComplexListViewBinding(FrameLayout rootView, Button avtCpCrwvlButtonRetry,
      LinearLayout avtCpCrwvlInnerEmpty, RelativeLayout avtCpCrwvlInnerError,
      RecyclerView avtCpCrwvlInnerList, FrameLayout avtCpCrwvlInnerLoading) {
    this.rootView = rootView;
    this.avtCpCrwvlButtonRetry = avtCpCrwvlButtonRetry;
    this.avtCpCrwvlInnerEmpty = avtCpCrwvlInnerEmpty;
    this.avtCpCrwvlInnerError = avtCpCrwvlInnerError;
    this.avtCpCrwvlInnerList = avtCpCrwvlInnerList;
    this.avtCpCrwvlInnerLoading = avtCpCrwvlInnerLoading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentComplexListViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws on parent.addView. With false, the parent only
   * informs inflation and the root is left detached.
   */
  public static AvtcbLyComponentComplexListViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_component_complex_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a FrameLayout, but that cast is reached only
   * after all five children are found.
   */
  public static AvtcbLyComponentComplexListViewBinding bind(View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Order matters for error reporting. If the RecyclerView is missing, the retry button, empty
    // and error lookups pass, id is set to R.id.avt_cp_crwvl_innerList, and that name goes into
    // the exception even if the loading frame is also absent.
    missingId: {
      id = R.id.avt_cp_crwvl_button_retry;
      Button avtCpCrwvlButtonRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCrwvlButtonRetry == null) {
        break missingId;
      }

      id = R.id.avt_cp_crwvl_innerEmpty;
      LinearLayout avtCpCrwvlInnerEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCrwvlInnerEmpty == null) {
        break missingId;
      }

      id = R.id.avt_cp_crwvl_innerError;
      RelativeLayout avtCpCrwvlInnerError = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCrwvlInnerError == null) {
        break missingId;
      }

      id = R.id.avt_cp_crwvl_innerList;
      RecyclerView avtCpCrwvlInnerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCrwvlInnerList == null) {
        break missingId;
      }

      id = R.id.avt_cp_crwvl_innerLoading;
      FrameLayout avtCpCrwvlInnerLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCrwvlInnerLoading == null) {
        break missingId;
      }

      return new AvtcbLyComponentComplexListViewBinding((FrameLayout) rootView, avtCpCrwvlButtonRetry,
          avtCpCrwvlInnerEmpty, avtCpCrwvlInnerError, avtCpCrwvlInnerList, avtCpCrwvlInnerLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
