/*
 * Binds the bz_view_article_message layout, whose root is itself a NativeArticleView. bind exposes
 * that root under two names, getRoot and bzPopMessageNativeArticle, and looks up the title and
 * description TextViews inside it. It throws with the resource name of the first missing view, and
 * each inflate method goes through bind, so both paths enforce the same checks.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public final class BzViewArticleMessageBinding implements ViewBinding {
  @NonNull
  private final NativeArticleView rootView;

  /**
   * Same object as the root: bind assigns it from rootView rather than from an id lookup, so it
   * cannot be reported as missing.
   */
  @NonNull
  public final NativeArticleView bzPopMessageNativeArticle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewArticleMessageBinding(@NonNull NativeArticleView rootView,
      @NonNull NativeArticleView bzPopMessageNativeArticle, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bzPopMessageNativeArticle = bzPopMessageNativeArticle;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewArticleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewArticleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params unless attachToParent is true; in that case
    // parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bz_view_article_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewArticleMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a NativeArticleView fails with a
      // ClassCastException before any id is checked.
      NativeArticleView bzPopMessageNativeArticle = (NativeArticleView) rootView;

      // If both TextViews are absent, the break at textDescription means the message names that id
      // and never reaches textTitle.
      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Both arguments here are the same object; changing one view through either field changes
      // what the other sees.
      return new BzViewArticleMessageBinding((NativeArticleView) rootView, bzPopMessageNativeArticle,
          textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
