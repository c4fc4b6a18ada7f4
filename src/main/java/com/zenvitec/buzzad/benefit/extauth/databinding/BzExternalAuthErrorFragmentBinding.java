/*
 * Binds the bz_external_auth_error_fragment layout and looks up its one required child once, in
 * bind, which both inflate overloads reach. The child is kept in a public final field, so callers
 * read it without searching the tree again. A missing child ends binding with an exception that
 * names its resource.
 */
package com.zenvitec.buzzad.benefit.extauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.extauth.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

/**
 * Binding for the error fragment layout; the root must be a LinearLayout holding a ZenvitecButton
 * with id retryButton.
 */
public final class BzExternalAuthErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZenvitecButton retryButton;

  private BzExternalAuthErrorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZenvitecButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzExternalAuthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzExternalAuthErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the root itself. The parent, if any, only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.bz_external_auth_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzExternalAuthErrorFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.retryButton;
      // findViewById searches rootView and all its descendants. A null rootView throws
      // NullPointerException on this call.
      ZenvitecButton retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      return new BzExternalAuthErrorFragmentBinding((LinearLayout) rootView, retryButton);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
