/*
 * Holds a reference to the WebView in the avtcb_ly_channel_talk_web_view_activity layout. inflate
 * builds the tree and calls bind. bind fails with an exception naming the id when the WebView is
 * absent.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyChannelTalkWebViewActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final WebView avtCpCtwvaWebView;

  private AvtcbLyChannelTalkWebViewActivityBinding(RelativeLayout rootView,
      WebView avtCpCtwvaWebView) {
    this.rootView = rootView;
    this.avtCpCtwvaWebView = avtCpCtwvaWebView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyChannelTalkWebViewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyChannelTalkWebViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root; a requested attach with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.avtcb_ly_channel_talk_web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyChannelTalkWebViewActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avtCpCtwvaWebView;
      // Only views below rootView are searched; a view of another class with this id fails the
      // cast with ClassCastException.
      WebView avtCpCtwvaWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtwvaWebView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new AvtcbLyChannelTalkWebViewActivityBinding((RelativeLayout) rootView, avtCpCtwvaWebView);
    }
    // Reached only when the WebView lookup returned null, with id still holding its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
