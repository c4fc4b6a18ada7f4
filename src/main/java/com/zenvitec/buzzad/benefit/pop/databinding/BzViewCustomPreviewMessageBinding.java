/*
 * Binds the bz_view_custom_preview_message layout, whose root is a NativeArticleView. bind exposes
 * the root both through getRoot and as bzPopMessageNativeArticle, and finds a button container, a
 * logo image, and two TextViews inside it. All four lookups must succeed in order, or bind throws
 * with the resource name of the first missing view. The inflate methods differ only in whether
 * they hand the new root to a parent before binding.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public final class BzViewCustomPreviewMessageBinding implements ViewBinding {
  @NonNull
  private final NativeArticleView rootView;

  /**
   * Same instance as rootView: bind casts the root rather than looking up an id, so this view is
   * present whenever the cast succeeds.
   */
  @NonNull
  public final NativeArticleView bzPopMessageNativeArticle;

  /**
   * RelativeLayout found among the root's descendants; the layout must declare that exact type at
   * this id or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private BzViewCustomPreviewMessageBinding(@NonNull NativeArticleView rootView,
      @NonNull NativeArticleView bzPopMessageNativeArticle, @NonNull RelativeLayout layoutButton,
      @NonNull ImageView logoImage, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bzPopMessageNativeArticle = bzPopMessageNativeArticle;
    this.layoutButton = layoutButton;
    this.logoImage = logoImage;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public NativeArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; when attachToParent is true, parent must
    // not be null or addView throws.
    View root = inflater.inflate(R.layout.bz_view_custom_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzViewCustomPreviewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A root that is not a NativeArticleView fails here with a ClassCastException, before any of
      // the four ids is checked.
      NativeArticleView bzPopMessageNativeArticle = (NativeArticleView) rootView;

      // The order is layoutButton, logoImage, textDescription, textTitle; for example, if
      // logoImage and textTitle are both missing, the block exits at logoImage and the message
      // names only that id.
      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed; the root is passed twice, once as itself and
      // once as bzPopMessageNativeArticle.
      return new BzViewCustomPreviewMessageBinding((NativeArticleView) rootView,
          bzPopMessageNativeArticle, layoutButton, logoImage, textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
