/*
 * Binds layout avtcb_ly_cash_button_main_activity, whose root RelativeLayout is also the only view
 * it exposes, so getRoot and avtcbLyCmaContainer return the same object. Both inflate overloads
 * build the tree and pass it to bind, which wraps the root without looking up any child.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyCashButtonMainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avtcbLyCmaContainer;

  private AvtcbLyCashButtonMainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avtcbLyCmaContainer) {
    this.rootView = rootView;
    this.avtcbLyCmaContainer = avtcbLyCmaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyCashButtonMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyCashButtonMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.avtcb_ly_cash_button_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no id lookup, because the root itself serves as the container. A root that is not a
   * RelativeLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static AvtcbLyCashButtonMainActivityBinding bind(@NonNull View rootView) {
    // Checked explicitly because, with no child lookup, nothing else dereferences rootView, and
    // casting null would otherwise produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout avtcbLyCmaContainer = (RelativeLayout) rootView;

    return new AvtcbLyCashButtonMainActivityBinding((RelativeLayout) rootView, avtcbLyCmaContainer);
  }
}
