/*
 * Binds the avtcb_ly_notice_view_activity layout, a LinearLayout root with a HeaderSmallView,
 * title and date-time TextViews and a WebView for content, to typed fields. inflate creates the
 * tree and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind checks the
 * header, date-time, title and content views in that order and constructs the binding only when
 * all four exist.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyNoticeViewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderSmallView avtCpNvaHeader;

  @NonNull
  public final TextView avtCpNvaTvDatetime;

  @NonNull
  public final TextView avtCpNvaTvTitle;

  /**
   * A plain android.webkit.WebView that the binding only holds; loading content and choosing
   * settings are left to the caller.
   */
  @NonNull
  public final WebView avtCpNvaWbContent;

  private AvtcbLyNoticeViewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderSmallView avtCpNvaHeader, @NonNull TextView avtCpNvaTvDatetime,
      @NonNull TextView avtCpNvaTvTitle, @NonNull WebView avtCpNvaWbContent) {
    this.rootView = rootView;
    this.avtCpNvaHeader = avtCpNvaHeader;
    this.avtCpNvaTvDatetime = avtCpNvaTvDatetime;
    this.avtCpNvaTvTitle = avtCpNvaTvTitle;
    this.avtCpNvaWbContent = avtCpNvaWbContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyNoticeViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are dropped by the inflater; use the
    // three-argument form when the container's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyNoticeViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.avtcb_ly_notice_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyNoticeViewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the throw after the block names the view that failed. For
    // example, a layout without avt_cp_nva_tv_title breaks after the header and date-time were
    // found, and the content view is never checked.
    missingId: {
      id = R.id.avt_cp_nva_header;
      HeaderSmallView avtCpNvaHeader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNvaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_nva_tv_datetime;
      TextView avtCpNvaTvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNvaTvDatetime == null) {
        break missingId;
      }

      id = R.id.avt_cp_nva_tv_title;
      TextView avtCpNvaTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNvaTvTitle == null) {
        break missingId;
      }

      id = R.id.avt_cp_nva_wb_content;
      WebView avtCpNvaWbContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCpNvaWbContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new AvtcbLyNoticeViewActivityBinding((LinearLayout) rootView, avtCpNvaHeader,
          avtCpNvaTvDatetime, avtCpNvaTvTitle, avtCpNvaWbContent);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
