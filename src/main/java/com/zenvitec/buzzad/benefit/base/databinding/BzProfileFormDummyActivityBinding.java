/*
 * Binds a layout whose root is a FrameLayout and exposes no child views, so the binding offers
 * only the root. bind checks for null and casts, with no lookups.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzProfileFormDummyActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  private BzProfileFormDummyActivityBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BzProfileFormDummyActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzProfileFormDummyActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root itself when asked. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bz_profile_form_dummy_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzProfileFormDummyActivityBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new BzProfileFormDummyActivityBinding((FrameLayout) rootView);
  }
}
