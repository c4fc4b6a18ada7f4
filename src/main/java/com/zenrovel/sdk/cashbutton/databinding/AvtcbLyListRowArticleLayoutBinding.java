/*
 * Binds a list row whose root is a NativeArticleView containing one nested feed item layout.
 * inflate builds the view tree and hands it to bind. bind casts the root, finds the nested row by
 * ID and passes that view to AvtcbLyComponentFeedItemBinding.bind for its inner lookups. If the
 * nested row is absent, binding stops with a NullPointerException that names the resource.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleView;

public final class AvtcbLyListRowArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeArticleView rootView;

  @NonNull
  public final NativeArticleView avtCpCbalLyNativeArticle;

  /**
   * Child binding for the included feed row, so callers reach its views through this field instead
   * of looking them up again.
   */
  @NonNull
  public final AvtcbLyComponentFeedItemBinding avtcbLyComponentFeedRow;

  private AvtcbLyListRowArticleLayoutBinding(@NonNull NativeArticleView rootView,
      @NonNull NativeArticleView avtCpCbalLyNativeArticle,
      @NonNull AvtcbLyComponentFeedItemBinding avtcbLyComponentFeedRow) {
    this.rootView = rootView;
    this.avtCpCbalLyNativeArticle = avtCpCbalLyNativeArticle;
    this.avtcbLyComponentFeedRow = avtcbLyComponentFeedRow;
  }

  @Override
  @NonNull
  public NativeArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyListRowArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyListRowArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. The inflate(inflater) overload
    // passes null and false, so it never attaches.
    View root = inflater.inflate(R.layout.avtcb_ly_list_row_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyListRowArticleLayoutBinding bind(@NonNull View rootView) {
    NativeArticleView avtCpCbalLyNativeArticle = (NativeArticleView) rootView;

    int id;
    // The labelled block has a single error exit: break leaves it with id still holding the ID
    // that was not found, and the code after the block turns that ID into the exception message.
    missingId: {
      id = R.id.avtcb_ly_component_feed_row;
      View avtcbLyComponentFeedRow = ViewBindings.findChildViewById(rootView, id);
      if (avtcbLyComponentFeedRow == null) {
        break missingId;
      }
      AvtcbLyComponentFeedItemBinding binding_avtcbLyComponentFeedRow = AvtcbLyComponentFeedItemBinding.bind(avtcbLyComponentFeedRow);

      return new AvtcbLyListRowArticleLayoutBinding((NativeArticleView) rootView, avtCpCbalLyNativeArticle, binding_avtcbLyComponentFeedRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
