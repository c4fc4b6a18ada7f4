/*
 * Binds the inquiry screen layout, a RelativeLayout root holding a progress bar and a web view, to
 * typed fields. inflate builds the view tree and hands it to bind. bind looks up each required
 * child by id and throws with the resource name of the first one it cannot find.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzActivityInquiryBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar inquiryProgressBar;

  public final WebView inquiryWebView;

  private BzActivityInquiryBinding(RelativeLayout rootView, ProgressBar inquiryProgressBar,
      WebView inquiryWebView) {
    this.rootView = rootView;
    this.inquiryProgressBar = inquiryProgressBar;
    this.inquiryWebView = inquiryWebView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BzActivityInquiryBinding inflate(LayoutInflater inflater) {
    // With no parent the root is inflated unattached, so its XML layout parameters are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static BzActivityInquiryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the root itself when asked, so the binding is built the
    // same way either way. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_activity_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzActivityInquiryBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before the null check, so leaving the block early leaves id
    // holding the first child that was not found.
    missingId: {
      id = R.id.inquiryProgressBar;
      ProgressBar inquiryProgressBar = rootView.findViewById(id);
      if (inquiryProgressBar == null) {
        break missingId;
      }

      id = R.id.inquiryWebView;
      WebView inquiryWebView = rootView.findViewById(id);
      if (inquiryWebView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type fails here with
      // ClassCastException.
      return new BzActivityInquiryBinding((RelativeLayout) rootView, inquiryProgressBar,
          inquiryWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
