/*
 * Wraps the terms-view layout so its close icon, progress loader and ScrollWebView can be reached
 * as typed fields, with the LinearLayout root returned by getRoot. Both inflate overloads build
 * the layout and hand it to bind, and bind can also be called on a view built elsewhere; the
 * private constructor only stores what bind found. bind looks the three children up in a fixed
 * order and stops at the first absent one, so every instance it returns holds non-null views.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.ScrollWebView;

public final class AvtcbLyCommonTermsViewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpCtvaIvClose;

  @NonNull
  public final ProgressBar avtCpCtvaProgressLoader;

  @NonNull
  public final ScrollWebView avtCpCtvaWvTermsView;

  private AvtcbLyCommonTermsViewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avtCpCtvaIvClose, @NonNull ProgressBar avtCpCtvaProgressLoader,
      @NonNull ScrollWebView avtCpCtvaWvTermsView) {
    this.rootView = rootView;
    this.avtCpCtvaIvClose = avtCpCtvaIvClose;
    this.avtCpCtvaProgressLoader = avtCpCtvaProgressLoader;
    this.avtCpCtvaWvTermsView = avtCpCtvaWvTermsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyCommonTermsViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyCommonTermsViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build the root's layout params, and
    // attaching is left to the explicit addView below; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.avtcb_ly_common_terms_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyCommonTermsViewActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.avt_cp_ctva_iv_close;
      ImageView avtCpCtvaIvClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtvaIvClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_ctva_progress_loader;
      ProgressBar avtCpCtvaProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtvaProgressLoader == null) {
        break missingId;
      }

      id = R.id.avt_cp_ctva_wv_terms_view;
      ScrollWebView avtCpCtvaWvTermsView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCtvaWvTermsView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new AvtcbLyCommonTermsViewActivityBinding((LinearLayout) rootView, avtCpCtvaIvClose,
          avtCpCtvaProgressLoader, avtCpCtvaWvTermsView);
    }
    // Reached only through a break: if the close icon is found but the progress loader is not, id
    // still holds R.id.avt_cp_ctva_progress_loader, the web view lookup never runs, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
