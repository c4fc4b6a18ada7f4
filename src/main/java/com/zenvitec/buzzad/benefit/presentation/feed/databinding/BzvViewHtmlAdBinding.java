/*
 * Inflates the bzv_view_html_ad layout and holds typed references to its ConstraintLayout root and
 * its WebView, following the AndroidX ViewBinding contract. Both inflate variants end in bind,
 * which looks up the one required child and throws a NullPointerException naming the missing ID,
 * so a caller gets either a complete binding or an exception.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzvViewHtmlAdBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final WebView webView;

  private BzvViewHtmlAdBinding(ConstraintLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BzvViewHtmlAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzvViewHtmlAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view itself; the view is added by hand below.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bzv_view_html_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzvViewHtmlAdBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path, which keeps the ID
    // that failed.
    missingId: {
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BzvViewHtmlAdBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
