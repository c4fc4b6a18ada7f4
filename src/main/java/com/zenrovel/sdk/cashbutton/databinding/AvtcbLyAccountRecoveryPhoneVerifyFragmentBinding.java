/*
 * Wraps one inflated layout tree with a LinearLayout root and exposes four of its descendant views
 * as final fields, so callers reach them without repeated lookups. Callers either use one of the
 * two inflate methods, which both end in bind, or hand an already inflated tree to bind directly.
 * bind looks up each required view in a fixed order and builds the object only when all four
 * exist. Otherwise it throws before any instance is made, so a constructed binding never holds a
 * null field.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avtcb_ly_account_recovery_phone_verify_fragment.xml.
 */
public final class AvtcbLyAccountRecoveryPhoneVerifyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpArpvfIvActionBack;

  @NonNull
  public final EditText avtCpArpvfEtPhoneNumber;

  @NonNull
  public final View avtCpArpvfLineVerify;

  @NonNull
  public final Button avtCpArpvfButtonNext;

  private AvtcbLyAccountRecoveryPhoneVerifyFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpArpvfIvActionBack, @NonNull EditText avtCpArpvfEtPhoneNumber, @NonNull View avtCpArpvfLineVerify, @NonNull Button avtCpArpvfButtonNext) {
    this.rootView = rootView;
    this.avtCpArpvfIvActionBack = avtCpArpvfIvActionBack;
    this.avtCpArpvfEtPhoneNumber = avtCpArpvfEtPhoneNumber;
    this.avtCpArpvfLineVerify = avtCpArpvfLineVerify;
    this.avtCpArpvfButtonNext = avtCpArpvfButtonNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountRecoveryPhoneVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountRecoveryPhoneVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attaching is wanted. The parent still supplies layout
    // parameters, the tree comes back unattached, and the add happens separately below.
    View root = inflater.inflate(R.layout.avtcb_ly_account_recovery_phone_verify_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountRecoveryPhoneVerifyFragmentBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup, so when the block is left by break it names the
    // first view that was missing.
    int id;
    missingId: {
      id = R.id.avt_cp_arpvf_iv_action_back;
      ImageView avtCpArpvfIvActionBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvf_et_phone_number;
      EditText avtCpArpvfEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvfEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvf_line_verify;
      View avtCpArpvfLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvfLineVerify == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvf_button_next;
      Button avtCpArpvfButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvfButtonNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      // findChildViewById searches only below rootView, so the root itself is never matched as one
      // of the four views.
      return new AvtcbLyAccountRecoveryPhoneVerifyFragmentBinding((LinearLayout) rootView, avtCpArpvfIvActionBack, avtCpArpvfEtPhoneNumber, avtCpArpvfLineVerify, avtCpArpvfButtonNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
