/*
 * Binds the thirteen views of the avtcb_ly_profile_phone_auth_code_activity layout to typed final
 * fields. inflate builds the layout and passes its root to bind, which checks each required view
 * by id in declaration order and calls the private constructor only when none is missing. A
 * missing view makes bind throw a NullPointerException naming the first absent id, and later ids
 * are not checked. A returned binding therefore has every field non-null and keeps no state beyond
 * these references.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyProfilePhoneAuthCodeActivityBinding implements ViewBinding {

  /**
   * Returned by getRoot as a RelativeLayout. bind casts its argument to this type, so the layout
   * root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpPpacaButtonConfirm;

  @NonNull
  public final Button avtCpPpacaButtonResend;

  @NonNull
  public final EditText avtCpPpacaEtInputCode;

  @NonNull
  public final HeaderSmallView avtCpPpacaHeader;

  /**
   * Looked up by its own id like every other field. The six code TextViews are found by searching
   * from rootView as well, not from inside this container.
   */
  @NonNull
  public final LinearLayout avtCpPpacaLyCodeContainer;

  /**
   * The six code text views are separate required fields. Each has its own lookup, so the absence
   * of any one of them fails the whole bind.
   */
  @NonNull
  public final TextView avtCpPpacaTvCode1;

  @NonNull
  public final TextView avtCpPpacaTvCode2;

  @NonNull
  public final TextView avtCpPpacaTvCode3;

  @NonNull
  public final TextView avtCpPpacaTvCode4;

  @NonNull
  public final TextView avtCpPpacaTvCode5;

  @NonNull
  public final TextView avtCpPpacaTvCode6;

  @NonNull
  public final TextView avtCpPpacaTvPhoneNumber;

  @NonNull
  public final TextView avtCpPpacaTvTimer;

  /**
   * Only bind calls this, after all thirteen lookups have returned non-null views.
   */
  private AvtcbLyProfilePhoneAuthCodeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpPpacaButtonConfirm, @NonNull Button avtCpPpacaButtonResend,
      @NonNull EditText avtCpPpacaEtInputCode, @NonNull HeaderSmallView avtCpPpacaHeader,
      @NonNull LinearLayout avtCpPpacaLyCodeContainer, @NonNull TextView avtCpPpacaTvCode1,
      @NonNull TextView avtCpPpacaTvCode2, @NonNull TextView avtCpPpacaTvCode3,
      @NonNull TextView avtCpPpacaTvCode4, @NonNull TextView avtCpPpacaTvCode5,
      @NonNull TextView avtCpPpacaTvCode6, @NonNull TextView avtCpPpacaTvPhoneNumber,
      @NonNull TextView avtCpPpacaTvTimer) {
    this.rootView = rootView;
    this.avtCpPpacaButtonConfirm = avtCpPpacaButtonConfirm;
    this.avtCpPpacaButtonResend = avtCpPpacaButtonResend;
    this.avtCpPpacaEtInputCode = avtCpPpacaEtInputCode;
    this.avtCpPpacaHeader = avtCpPpacaHeader;
    this.avtCpPpacaLyCodeContainer = avtCpPpacaLyCodeContainer;
    this.avtCpPpacaTvCode1 = avtCpPpacaTvCode1;
    this.avtCpPpacaTvCode2 = avtCpPpacaTvCode2;
    this.avtCpPpacaTvCode3 = avtCpPpacaTvCode3;
    this.avtCpPpacaTvCode4 = avtCpPpacaTvCode4;
    this.avtCpPpacaTvCode5 = avtCpPpacaTvCode5;
    this.avtCpPpacaTvCode6 = avtCpPpacaTvCode6;
    this.avtCpPpacaTvPhoneNumber = avtCpPpacaTvPhoneNumber;
    this.avtCpPpacaTvTimer = avtCpPpacaTvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyProfilePhoneAuthCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyProfilePhoneAuthCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root, with layout params from the
    // parent if one is given. Attaching afterwards with addView requires that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.avtcb_ly_profile_phone_auth_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyProfilePhoneAuthCodeActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so whichever lookup fails leaves its own id here for the
    // error message.
    int id;
    missingId: {
      id = R.id.avt_cp_ppaca_button_confirm;
      // findChildViewById searches rootView's descendants, not rootView itself. A view with this
      // id but of another class makes the cast throw ClassCastException rather than the missing-id
      // NullPointerException.
      Button avtCpPpacaButtonConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaButtonConfirm == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_button_resend;
      Button avtCpPpacaButtonResend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaButtonResend == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_et_input_code;
      EditText avtCpPpacaEtInputCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaEtInputCode == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_header;
      HeaderSmallView avtCpPpacaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_ly_code_container;
      LinearLayout avtCpPpacaLyCodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaLyCodeContainer == null) {
        break missingId;
      }

      // These six lookups run in order 1 to 6, so the error names the lowest-numbered missing code
      // view.
      id = R.id.avt_cp_ppaca_tv_code_1;
      TextView avtCpPpacaTvCode1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaTvCode1 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_tv_code_2;
      TextView avtCpPpacaTvCode2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaTvCode2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_tv_code_3;
      TextView avtCpPpacaTvCode3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaTvCode3 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_tv_code_4;
      TextView avtCpPpacaTvCode4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaTvCode4 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_tv_code_5;
      TextView avtCpPpacaTvCode5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaTvCode5 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_tv_code_6;
      TextView avtCpPpacaTvCode6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaTvCode6 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaca_tv_phone_number;
      TextView avtCpPpacaTvPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaTvPhoneNumber == null) {
        break missingId;
      }

      // Final check: passing it means every required view was found and the binding can be built.
      id = R.id.avt_cp_ppaca_tv_timer;
      TextView avtCpPpacaTvTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpacaTvTimer == null) {
        break missingId;
      }

      return new AvtcbLyProfilePhoneAuthCodeActivityBinding((RelativeLayout) rootView,
          avtCpPpacaButtonConfirm, avtCpPpacaButtonResend, avtCpPpacaEtInputCode, avtCpPpacaHeader,
          avtCpPpacaLyCodeContainer, avtCpPpacaTvCode1, avtCpPpacaTvCode2, avtCpPpacaTvCode3,
          avtCpPpacaTvCode4, avtCpPpacaTvCode5, avtCpPpacaTvCode6, avtCpPpacaTvPhoneNumber,
          avtCpPpacaTvTimer);
    }
    // Example: if everything through avt_cp_ppaca_tv_code_3 is found but tv_code_4 is not, the
    // block breaks with id equal to avt_cp_ppaca_tv_code_4. Codes 5 and 6, the phone number and
    // the timer are never looked up, and the message carries that id's full package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
