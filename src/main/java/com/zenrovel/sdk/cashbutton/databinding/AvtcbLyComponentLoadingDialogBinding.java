/*
 * Binds the avtcb_ly_component_loading_dialog layout. Its only bound view is the FrameLayout root,
 * so callers can inflate it and pass getRoot to a dialog.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrovel.sdk.cashbutton.R;

/**
 * 로딩 dialog 에 사용되는 레이아웃
 **/
public final class AvtcbLyComponentLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AvtcbLyComponentLoadingDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and attaching is
    // done by hand below. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_component_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentLoadingDialogBinding bind(@NonNull View rootView) {
    // There are no children to look up, so bind only checks for null and casts. A root that is not
    // a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AvtcbLyComponentLoadingDialogBinding((FrameLayout) rootView);
  }
}
