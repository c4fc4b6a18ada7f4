/*
 * Binds a FrameLayout root and the one FrameLayout descendant the layout must contain. inflate and
 * bind share one path: inflate builds the tree, optionally adds it to a parent, then hands it to
 * bind. bind either returns a complete binding or throws naming the missing id.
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
 * View binding of avtcb_ly_account_verify_phone_number_activity.xml.
 */
public final class AvtcbLyAccountVerifyPhoneNumberActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avtCpAvpnaLyContentView;

  private AvtcbLyAccountVerifyPhoneNumberActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout avtCpAvpnaLyContentView) {
    this.rootView = rootView;
    this.avtCpAvpnaLyContentView = avtCpAvpnaLyContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflation never attaches. The parent only shapes layout
    // parameters here.
    View root = inflater.inflate(R.layout.avtcb_ly_account_verify_phone_number_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avt_cp_avpna_ly_content_view;
      // Looks only under rootView, so a root that carries this id does not satisfy the lookup.
      FrameLayout avtCpAvpnaLyContentView = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpnaLyContentView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new AvtcbLyAccountVerifyPhoneNumberActivityBinding((FrameLayout) rootView, avtCpAvpnaLyContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
