/*
 * Holds a FrameLayout root and the single required FrameLayout inside it, found by id. Both
 * inflate methods build the tree and then go through bind, which is also the entry point for a
 * tree inflated elsewhere.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avtcb_ly_account_register_activity.xml.
 */
public final class AvtcbLyAccountRegisterActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avtCpAraLyContentView;

  private AvtcbLyAccountRegisterActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout avtCpAraLyContentView) {
    this.rootView = rootView;
    this.avtCpAraLyContentView = avtCpAraLyContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent provide layout parameters.
    // Attaching, when asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_account_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountRegisterActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_ara_ly_content_view;
      // Only descendants of rootView are searched. A null result leaves the labeled block with id
      // still set to this view's id.
      FrameLayout avtCpAraLyContentView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAraLyContentView == null) {
        break missingId;
      }

      return new AvtcbLyAccountRegisterActivityBinding((FrameLayout) rootView, avtCpAraLyContentView);
    }
    // Resolves the numeric id to its resource name for the message. The exception is thrown
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
