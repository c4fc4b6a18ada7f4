/*
 * Gives typed access to the fourteen child views of the phone code entry layout, together with its
 * RelativeLayout root. These include an input field, a code container and six separate code text
 * views. Inflating goes through the two inflate overloads into bind, which resolves the children
 * one by one in a fixed order. Bind either builds an instance holding all of them or throws,
 * naming the first view it could not find. Nothing is looked up again after binding, since every
 * field is final and set once in the private constructor.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyAccountJoinPhoneVerifyCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpAjpvcfButtonConfirm;

  @NonNull
  public final Button avtCpAjpvcfButtonResend;

  @NonNull
  public final EditText avtCpAjpvcfEtPhoneVerifyInput;

  @NonNull
  public final ImageView avtCpAjpvcfIvActionBack;

  @NonNull
  public final LinearLayout avtCpAjpvcfLyCodeContainer;

  @NonNull
  public final TextView avtCpAjpvcfTvMoreInfo;

  @NonNull
  public final TextView avtCpAjpvcfTvPhoneNumber;

  /**
   * The six code text views are bound as separate fields, one through six, and each is resolved by
   * its own ID under the root in bind rather than through the container field.
   */
  @NonNull
  public final TextView avtCpAjpvcfTvPhoneVerifyCode1;

  @NonNull
  public final TextView avtCpAjpvcfTvPhoneVerifyCode2;

  @NonNull
  public final TextView avtCpAjpvcfTvPhoneVerifyCode3;

  @NonNull
  public final TextView avtCpAjpvcfTvPhoneVerifyCode4;

  @NonNull
  public final TextView avtCpAjpvcfTvPhoneVerifyCode5;

  @NonNull
  public final TextView avtCpAjpvcfTvPhoneVerifyCode6;

  @NonNull
  public final TextView avtCpAjpvcfTvPhoneVerifyTimer;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view; the arguments follow the same order as the fields.
   */
  private AvtcbLyAccountJoinPhoneVerifyCodeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpAjpvcfButtonConfirm, @NonNull Button avtCpAjpvcfButtonResend,
      @NonNull EditText avtCpAjpvcfEtPhoneVerifyInput, @NonNull ImageView avtCpAjpvcfIvActionBack,
      @NonNull LinearLayout avtCpAjpvcfLyCodeContainer, @NonNull TextView avtCpAjpvcfTvMoreInfo,
      @NonNull TextView avtCpAjpvcfTvPhoneNumber, @NonNull TextView avtCpAjpvcfTvPhoneVerifyCode1,
      @NonNull TextView avtCpAjpvcfTvPhoneVerifyCode2,
      @NonNull TextView avtCpAjpvcfTvPhoneVerifyCode3,
      @NonNull TextView avtCpAjpvcfTvPhoneVerifyCode4,
      @NonNull TextView avtCpAjpvcfTvPhoneVerifyCode5,
      @NonNull TextView avtCpAjpvcfTvPhoneVerifyCode6,
      @NonNull TextView avtCpAjpvcfTvPhoneVerifyTimer) {
    this.rootView = rootView;
    this.avtCpAjpvcfButtonConfirm = avtCpAjpvcfButtonConfirm;
    this.avtCpAjpvcfButtonResend = avtCpAjpvcfButtonResend;
    this.avtCpAjpvcfEtPhoneVerifyInput = avtCpAjpvcfEtPhoneVerifyInput;
    this.avtCpAjpvcfIvActionBack = avtCpAjpvcfIvActionBack;
    this.avtCpAjpvcfLyCodeContainer = avtCpAjpvcfLyCodeContainer;
    this.avtCpAjpvcfTvMoreInfo = avtCpAjpvcfTvMoreInfo;
    this.avtCpAjpvcfTvPhoneNumber = avtCpAjpvcfTvPhoneNumber;
    this.avtCpAjpvcfTvPhoneVerifyCode1 = avtCpAjpvcfTvPhoneVerifyCode1;
    this.avtCpAjpvcfTvPhoneVerifyCode2 = avtCpAjpvcfTvPhoneVerifyCode2;
    this.avtCpAjpvcfTvPhoneVerifyCode3 = avtCpAjpvcfTvPhoneVerifyCode3;
    this.avtCpAjpvcfTvPhoneVerifyCode4 = avtCpAjpvcfTvPhoneVerifyCode4;
    this.avtCpAjpvcfTvPhoneVerifyCode5 = avtCpAjpvcfTvPhoneVerifyCode5;
    this.avtCpAjpvcfTvPhoneVerifyCode6 = avtCpAjpvcfTvPhoneVerifyCode6;
    this.avtCpAjpvcfTvPhoneVerifyTimer = avtCpAjpvcfTvPhoneVerifyTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountJoinPhoneVerifyCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root carries no container-derived layout
    // parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountJoinPhoneVerifyCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters, and with attachToRoot
    // false the call returns the layout's own root, which bind needs. When attachToParent is true,
    // parent must not be null, because addView is called on it without a check.
    View root = inflater.inflate(R.layout.avtcb_ly_account_join_phone_verify_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountJoinPhoneVerifyCodeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the ID that failed. Lookups run in field order, so if the
    // fourth code view and the timer were both absent, id would be the fourth code view's ID and
    // the timer would never be searched.
    missingId: {
      id = R.id.avt_cp_ajpvcf_button_confirm;
      Button avtCpAjpvcfButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfButtonConfirm == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_button_resend;
      Button avtCpAjpvcfButtonResend = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfButtonResend == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_et_phone_verify_input;
      EditText avtCpAjpvcfEtPhoneVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfEtPhoneVerifyInput == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_iv_action_back;
      ImageView avtCpAjpvcfIvActionBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_ly_code_container;
      LinearLayout avtCpAjpvcfLyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfLyCodeContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_more_info;
      TextView avtCpAjpvcfTvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvMoreInfo == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_phone_number;
      TextView avtCpAjpvcfTvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_phone_verify_code_1;
      TextView avtCpAjpvcfTvPhoneVerifyCode1 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvPhoneVerifyCode1 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_phone_verify_code_2;
      TextView avtCpAjpvcfTvPhoneVerifyCode2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvPhoneVerifyCode2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_phone_verify_code_3;
      TextView avtCpAjpvcfTvPhoneVerifyCode3 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvPhoneVerifyCode3 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_phone_verify_code_4;
      TextView avtCpAjpvcfTvPhoneVerifyCode4 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvPhoneVerifyCode4 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_phone_verify_code_5;
      TextView avtCpAjpvcfTvPhoneVerifyCode5 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvPhoneVerifyCode5 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_phone_verify_code_6;
      TextView avtCpAjpvcfTvPhoneVerifyCode6 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvPhoneVerifyCode6 == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_phone_verify_timer;
      TextView avtCpAjpvcfTvPhoneVerifyTimer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvPhoneVerifyTimer == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned a view; the cast raises
      // ClassCastException if the bound root is not a RelativeLayout.
      return new AvtcbLyAccountJoinPhoneVerifyCodeFragmentBinding((RelativeLayout) rootView,
          avtCpAjpvcfButtonConfirm, avtCpAjpvcfButtonResend, avtCpAjpvcfEtPhoneVerifyInput,
          avtCpAjpvcfIvActionBack, avtCpAjpvcfLyCodeContainer, avtCpAjpvcfTvMoreInfo,
          avtCpAjpvcfTvPhoneNumber, avtCpAjpvcfTvPhoneVerifyCode1, avtCpAjpvcfTvPhoneVerifyCode2,
          avtCpAjpvcfTvPhoneVerifyCode3, avtCpAjpvcfTvPhoneVerifyCode4,
          avtCpAjpvcfTvPhoneVerifyCode5, avtCpAjpvcfTvPhoneVerifyCode6,
          avtCpAjpvcfTvPhoneVerifyTimer);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry, so
    // the error names the view instead of a number. It can itself throw NotFoundException if the
    // ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is reported per call, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
