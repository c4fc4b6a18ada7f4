/*
 * Inflates the bzv_view_html_view layout and holds typed references to its ConstraintLayout root
 * and its HtmlAdView, following the AndroidX ViewBinding contract. Both inflate variants end in
 * bind, which finds the one required child by ID and throws a NullPointerException naming that ID
 * if it is absent, so a binding is never returned half-filled.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.feed.ad.HtmlAdView;

public final class BzvViewHtmlViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final HtmlAdView htmlView;

  private BzvViewHtmlViewBinding(ConstraintLayout rootView,
      HtmlAdView htmlView) {
    this.rootView = rootView;
    this.htmlView = htmlView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BzvViewHtmlViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzvViewHtmlViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the view is added by hand below. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bzv_view_html_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzvViewHtmlViewBinding bind(View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor and reaches the throw, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.htmlView;
      HtmlAdView htmlView = rootView.findViewById(id);
      if (htmlView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new BzvViewHtmlViewBinding((ConstraintLayout) rootView, htmlView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
