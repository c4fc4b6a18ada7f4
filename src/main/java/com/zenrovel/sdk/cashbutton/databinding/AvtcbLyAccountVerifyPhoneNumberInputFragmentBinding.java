/*
 * Binds the phone-number input layout's four required children to typed, final fields on a
 * RelativeLayout root. inflate inflates the layout detached, attaches it by hand if asked, and
 * hands it to bind. bind looks up each id in turn and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class AvtcbLyAccountVerifyPhoneNumberInputFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpAvpnifButtonNext;

  @NonNull
  public final EditText avtCpAvpnifEtPhoneNumber;

  @NonNull
  public final ImageView avtCpAvpnifIvActionClose;

  /**
   * Typed as plain View, so only View-level members are reachable through this field.
   */
  @NonNull
  public final View avtCpAvpnifLineVerify;

  private AvtcbLyAccountVerifyPhoneNumberInputFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpAvpnifButtonNext, @NonNull EditText avtCpAvpnifEtPhoneNumber,
      @NonNull ImageView avtCpAvpnifIvActionClose, @NonNull View avtCpAvpnifLineVerify) {
    this.rootView = rootView;
    this.avtCpAvpnifButtonNext = avtCpAvpnifButtonNext;
    this.avtCpAvpnifEtPhoneNumber = avtCpAvpnifEtPhoneNumber;
    this.avtCpAvpnifIvActionClose = avtCpAvpnifIvActionClose;
    this.avtCpAvpnifLineVerify = avtCpAvpnifLineVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberInputFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned root as the layout's
    // own root, while the parent still provides layout params.
    View root = inflater.inflate(R.layout.avtcb_ly_account_verify_phone_number_input_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberInputFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the lookup that failed.
    int id;
    // The four lookups run in field order, so a layout lacking both the next button and the close
    // icon reports the next button.
    missingId: {
      id = R.id.avt_cp_avpnif_button_next;
      Button avtCpAvpnifButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpnifButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpnif_et_phone_number;
      EditText avtCpAvpnifEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpnifEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpnif_iv_action_close;
      ImageView avtCpAvpnifIvActionClose = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpnifIvActionClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpnif_line_verify;
      View avtCpAvpnifLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpnifLineVerify == null) {
        break missingId;
      }

      // The root is cast straight to RelativeLayout; bind on any other root type throws
      // ClassCastException rather than the missing-view exception.
      return new AvtcbLyAccountVerifyPhoneNumberInputFragmentBinding((RelativeLayout) rootView,
          avtCpAvpnifButtonNext, avtCpAvpnifEtPhoneNumber, avtCpAvpnifIvActionClose,
          avtCpAvpnifLineVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
