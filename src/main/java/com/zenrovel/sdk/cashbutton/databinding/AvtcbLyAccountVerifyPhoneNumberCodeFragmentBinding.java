/*
 * Binds the views of the phone-number verification-code layout to typed, final fields, so callers
 * can reach them without calling findViewById. Both inflate overloads end in bind. bind looks up
 * each of the thirteen required children by resource id in a fixed order. It builds an instance
 * through the private constructor only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id that was not found. The one-argument inflate passes no
 * parent, while the three-argument one can attach the inflated root to a parent.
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

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot. Each public view
 * field is final, is set once in the constructor, and is non-null on any instance, because bind
 * refuses to build one otherwise.
 */
public final class AvtcbLyAccountVerifyPhoneNumberCodeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpAvpncfButtonConfirm;

  @NonNull
  public final Button avtCpAvpncfButtonResend;

  @NonNull
  public final EditText avtCpAvpncfEtVerifyCode;

  @NonNull
  public final ImageView avtCpAvpncfIvActionBack;

  @NonNull
  public final LinearLayout avtCpAvpncfLyVerifyCodeContainer;

  @NonNull
  public final TextView avtCpAvpncfTvTimer;

  /**
   * The six numbered TextViews are bound as independent fields beside the single EditText; this
   * class does nothing to link their text to it.
   */
  @NonNull
  public final TextView avtCpAvpncfTvVerifyCode1;

  @NonNull
  public final TextView avtCpAvpncfTvVerifyCode2;

  @NonNull
  public final TextView avtCpAvpncfTvVerifyCode3;

  @NonNull
  public final TextView avtCpAvpncfTvVerifyCode4;

  @NonNull
  public final TextView avtCpAvpncfTvVerifyCode5;

  @NonNull
  public final TextView avtCpAvpncfTvVerifyCode6;

  @NonNull
  public final TextView avtCpAvpncfTvVerifyPhoneNumber;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private AvtcbLyAccountVerifyPhoneNumberCodeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpAvpncfButtonConfirm, @NonNull Button avtCpAvpncfButtonResend,
      @NonNull EditText avtCpAvpncfEtVerifyCode, @NonNull ImageView avtCpAvpncfIvActionBack,
      @NonNull LinearLayout avtCpAvpncfLyVerifyCodeContainer, @NonNull TextView avtCpAvpncfTvTimer,
      @NonNull TextView avtCpAvpncfTvVerifyCode1, @NonNull TextView avtCpAvpncfTvVerifyCode2,
      @NonNull TextView avtCpAvpncfTvVerifyCode3, @NonNull TextView avtCpAvpncfTvVerifyCode4,
      @NonNull TextView avtCpAvpncfTvVerifyCode5, @NonNull TextView avtCpAvpncfTvVerifyCode6,
      @NonNull TextView avtCpAvpncfTvVerifyPhoneNumber) {
    this.rootView = rootView;
    this.avtCpAvpncfButtonConfirm = avtCpAvpncfButtonConfirm;
    this.avtCpAvpncfButtonResend = avtCpAvpncfButtonResend;
    this.avtCpAvpncfEtVerifyCode = avtCpAvpncfEtVerifyCode;
    this.avtCpAvpncfIvActionBack = avtCpAvpncfIvActionBack;
    this.avtCpAvpncfLyVerifyCodeContainer = avtCpAvpncfLyVerifyCodeContainer;
    this.avtCpAvpncfTvTimer = avtCpAvpncfTvTimer;
    this.avtCpAvpncfTvVerifyCode1 = avtCpAvpncfTvVerifyCode1;
    this.avtCpAvpncfTvVerifyCode2 = avtCpAvpncfTvVerifyCode2;
    this.avtCpAvpncfTvVerifyCode3 = avtCpAvpncfTvVerifyCode3;
    this.avtCpAvpncfTvVerifyCode4 = avtCpAvpncfTvVerifyCode4;
    this.avtCpAvpncfTvVerifyCode5 = avtCpAvpncfTvVerifyCode5;
    this.avtCpAvpncfTvVerifyCode6 = avtCpAvpncfTvVerifyCode6;
    this.avtCpAvpncfTvVerifyPhoneNumber = avtCpAvpncfTvVerifyPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * A caller passing attachToParent as true must also pass a non-null parent, because addView is
   * called on it directly.
   */
  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout params.
    // Inflating with attach true would return the parent instead of the layout root, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.avtcb_ly_account_verify_phone_number_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountVerifyPhoneNumberCodeFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding the lookup that failed.
    int id;
    // Views are checked in declaration order and only the first absent one is reported; for
    // example, if both the timer and code 3 are missing, the error names the timer id.
    missingId: {
      id = R.id.avt_cp_avpncf_button_confirm;
      Button avtCpAvpncfButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfButtonConfirm == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_button_resend;
      Button avtCpAvpncfButtonResend = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfButtonResend == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_et_verify_code;
      EditText avtCpAvpncfEtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfEtVerifyCode == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_iv_action_back;
      ImageView avtCpAvpncfIvActionBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_ly_verify_code_container;
      LinearLayout avtCpAvpncfLyVerifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfLyVerifyCodeContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_tv_timer;
      TextView avtCpAvpncfTvTimer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfTvTimer == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_tv_verify_code_1;
      TextView avtCpAvpncfTvVerifyCode1 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfTvVerifyCode1 == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_tv_verify_code_2;
      TextView avtCpAvpncfTvVerifyCode2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfTvVerifyCode2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_tv_verify_code_3;
      TextView avtCpAvpncfTvVerifyCode3 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfTvVerifyCode3 == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_tv_verify_code_4;
      TextView avtCpAvpncfTvVerifyCode4 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfTvVerifyCode4 == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_tv_verify_code_5;
      TextView avtCpAvpncfTvVerifyCode5 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfTvVerifyCode5 == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_tv_verify_code_6;
      TextView avtCpAvpncfTvVerifyCode6 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfTvVerifyCode6 == null) {
        break missingId;
      }

      id = R.id.avt_cp_avpncf_tv_verify_phone_number;
      TextView avtCpAvpncfTvVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAvpncfTvVerifyPhoneNumber == null) {
        break missingId;
      }

      // The root is cast without a check, so bind on a view that is not a RelativeLayout fails
      // with ClassCastException after all thirteen lookups have passed.
      return new AvtcbLyAccountVerifyPhoneNumberCodeFragmentBinding((RelativeLayout) rootView,
          avtCpAvpncfButtonConfirm, avtCpAvpncfButtonResend, avtCpAvpncfEtVerifyCode,
          avtCpAvpncfIvActionBack, avtCpAvpncfLyVerifyCodeContainer, avtCpAvpncfTvTimer,
          avtCpAvpncfTvVerifyCode1, avtCpAvpncfTvVerifyCode2, avtCpAvpncfTvVerifyCode3,
          avtCpAvpncfTvVerifyCode4, avtCpAvpncfTvVerifyCode5, avtCpAvpncfTvVerifyCode6,
          avtCpAvpncfTvVerifyPhoneNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
