/*
 * Gives typed access to the four child views of the phone number step layout and its
 * RelativeLayout root. A caller inflates through either inflate overload or binds an existing view
 * directly. Bind searches for the next button, the number field, the back icon and the verify line
 * in that order, and throws on the first one missing.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyAccountJoinPhoneVerifyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpAjpvfButtonNext;

  @NonNull
  public final EditText avtCpAjpvfEtPhoneNumber;

  @NonNull
  public final ImageView avtCpAjpvfIvActionBack;

  /**
   * Typed only as View, so nothing beyond plain View methods is available on this reference
   * without a cast.
   */
  @NonNull
  public final View avtCpAjpvfLineVerify;

  private AvtcbLyAccountJoinPhoneVerifyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpAjpvfButtonNext, @NonNull EditText avtCpAjpvfEtPhoneNumber,
      @NonNull ImageView avtCpAjpvfIvActionBack, @NonNull View avtCpAjpvfLineVerify) {
    this.rootView = rootView;
    this.avtCpAjpvfButtonNext = avtCpAjpvfButtonNext;
    this.avtCpAjpvfEtPhoneNumber = avtCpAjpvfEtPhoneNumber;
    this.avtCpAjpvfIvActionBack = avtCpAjpvfIvActionBack;
    this.avtCpAjpvfLineVerify = avtCpAjpvfLineVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountJoinPhoneVerifyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root unattached and without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountJoinPhoneVerifyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false in this call and done manually afterwards, so the value passed to bind is
    // the inflated root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_account_join_phone_verify_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountJoinPhoneVerifyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avt_cp_ajpvf_button_next;
      Button avtCpAjpvfButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvfButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvf_et_phone_number;
      EditText avtCpAjpvfEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvfEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvf_iv_action_back;
      ImageView avtCpAjpvfIvActionBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvf_line_verify;
      View avtCpAjpvfLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvfLineVerify == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new AvtcbLyAccountJoinPhoneVerifyFragmentBinding((RelativeLayout) rootView,
          avtCpAjpvfButtonNext, avtCpAjpvfEtPhoneNumber, avtCpAjpvfIvActionBack,
          avtCpAjpvfLineVerify);
    }
    // id still holds the ID whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
