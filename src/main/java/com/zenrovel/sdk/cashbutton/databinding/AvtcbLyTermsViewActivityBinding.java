/*
 * Turns the terms viewer layout, a LinearLayout root holding a header, a progress bar and a
 * ScrollWebView, into typed references. inflate builds the tree and hands the root to bind. bind
 * finds the three children by id in order and throws a NullPointerException naming the first one
 * missing. Otherwise it builds an object whose final fields keep those views.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView;

public final class AvtcbLyTermsViewActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HeaderSmallView avtCpTvaHeader;

  public final ProgressBar avtCpTvaProgressLoader;

  public final ScrollWebView avtCpTvaWvView;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private AvtcbLyTermsViewActivityBinding(LinearLayout rootView, HeaderSmallView avtCpTvaHeader,
      ProgressBar avtCpTvaProgressLoader, ScrollWebView avtCpTvaWvView) {
    this.rootView = rootView;
    this.avtCpTvaHeader = avtCpTvaHeader;
    this.avtCpTvaProgressLoader = avtCpTvaProgressLoader;
    this.avtCpTvaWvView = avtCpTvaWvView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyTermsViewActivityBinding inflate(LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  public static AvtcbLyTermsViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; when
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_terms_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyTermsViewActivityBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding its id; reaching the end means all three views
    // exist.
    missingId: {
      id = R.id.avt_cp_tva_header;
      HeaderSmallView avtCpTvaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpTvaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_tva_progress_loader;
      ProgressBar avtCpTvaProgressLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (avtCpTvaProgressLoader == null) {
        break missingId;
      }

      id = R.id.avt_cp_tva_wv_view;
      // If a view exists under this id but is not a ScrollWebView, the cast throws
      // ClassCastException instead of the missing-view error.
      ScrollWebView avtCpTvaWvView = (ScrollWebView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpTvaWvView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new AvtcbLyTermsViewActivityBinding((LinearLayout) rootView, avtCpTvaHeader,
          avtCpTvaProgressLoader, avtCpTvaWvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
