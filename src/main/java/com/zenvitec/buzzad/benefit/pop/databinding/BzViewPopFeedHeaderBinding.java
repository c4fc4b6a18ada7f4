/*
 * Binds the bz_view_pop_feed_header layout, a FrameLayout root holding one LinearLayout for custom
 * preview messages. The inflate methods build the tree and call bind. With only one required view,
 * bind checks it directly instead of using a labeled block.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BzViewPopFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout customPreviewMessageLayout;

  private BzViewPopFeedHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout customPreviewMessageLayout) {
    this.rootView = rootView;
    this.customPreviewMessageLayout = customPreviewMessageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the attach flag false yields layout params suited to parent; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.bz_view_pop_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewPopFeedHeaderBinding bind(@NonNull View rootView) {
    // The single lookup reports the failing id directly, so no shared id variable is needed across
    // steps.
    int id = R.id.customPreviewMessageLayout;
    LinearLayout customPreviewMessageLayout = rootView.findViewById(id);
    if (customPreviewMessageLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root and throws a ClassCastException otherwise, even if the
    // child was found.
    return new BzViewPopFeedHeaderBinding((FrameLayout) rootView, customPreviewMessageLayout);
  }
}
