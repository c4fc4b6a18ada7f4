/*
 * Binds the phone verification code fragment layout: back image, phone number label, a container
 * with six code text views, a code input field, a timer label, an info label, and resend and
 * confirm buttons. inflate builds the layout and hands its root to bind, which walks all fourteen
 * IDs in declaration order. The first lookup returning null ends the walk and raises an exception
 * naming that view, so a returned binding has every field filled and callers need no null checks.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrovel.sdk.cashbutton.R;

/**
 * View binding of avtcb_ly_account_recovery_phone_verify_code_fragment.xml.
 */
public final class AvtcbLyAccountRecoveryPhoneVerifyCodeFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of another type ends
   * in ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avtCpArpvcfIvActionBack;

  @NonNull
  public final TextView avtCpArpvcfTvPhoneNumber;

  @NonNull
  public final LinearLayout avtCpArpvcfLyCodeContainer;

  /**
   * Six separate code text views, each found on its own from the root rather than through the
   * container field.
   */
  @NonNull
  public final TextView avtCpArpvcfTvCode1;

  @NonNull
  public final TextView avtCpArpvcfTvCode2;

  @NonNull
  public final TextView avtCpArpvcfTvCode3;

  @NonNull
  public final TextView avtCpArpvcfTvCode4;

  @NonNull
  public final TextView avtCpArpvcfTvCode5;

  @NonNull
  public final TextView avtCpArpvcfTvCode6;

  @NonNull
  public final EditText avtCpArpvcfEtVerifyCode;

  @NonNull
  public final TextView avtCpArpvcfTvTimer;

  /**
   * Found by ID avt_cp_ajpvcf_tv_more_info, spelled ajpvcf unlike the arpvcf IDs around it; a
   * search for arpvcf misses this view.
   */
  @NonNull
  public final TextView avtCpAjpvcfTvMoreInfo;

  @NonNull
  public final Button avtCpArpvcfButtonResend;

  @NonNull
  public final Button avtCpArpvcfButtonConfirm;

  /**
   * Private; bind is the only caller and passes the fourteen views in lookup order, after every
   * one was found.
   */
  private AvtcbLyAccountRecoveryPhoneVerifyCodeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avtCpArpvcfIvActionBack, @NonNull TextView avtCpArpvcfTvPhoneNumber, @NonNull LinearLayout avtCpArpvcfLyCodeContainer, @NonNull TextView avtCpArpvcfTvCode1, @NonNull TextView avtCpArpvcfTvCode2, @NonNull TextView avtCpArpvcfTvCode3, @NonNull TextView avtCpArpvcfTvCode4, @NonNull TextView avtCpArpvcfTvCode5, @NonNull TextView avtCpArpvcfTvCode6, @NonNull EditText avtCpArpvcfEtVerifyCode, @NonNull TextView avtCpArpvcfTvTimer, @NonNull TextView avtCpAjpvcfTvMoreInfo, @NonNull Button avtCpArpvcfButtonResend, @NonNull Button avtCpArpvcfButtonConfirm) {
    this.rootView = rootView;
    this.avtCpArpvcfIvActionBack = avtCpArpvcfIvActionBack;
    this.avtCpArpvcfTvPhoneNumber = avtCpArpvcfTvPhoneNumber;
    this.avtCpArpvcfLyCodeContainer = avtCpArpvcfLyCodeContainer;
    this.avtCpArpvcfTvCode1 = avtCpArpvcfTvCode1;
    this.avtCpArpvcfTvCode2 = avtCpArpvcfTvCode2;
    this.avtCpArpvcfTvCode3 = avtCpArpvcfTvCode3;
    this.avtCpArpvcfTvCode4 = avtCpArpvcfTvCode4;
    this.avtCpArpvcfTvCode5 = avtCpArpvcfTvCode5;
    this.avtCpArpvcfTvCode6 = avtCpArpvcfTvCode6;
    this.avtCpArpvcfEtVerifyCode = avtCpArpvcfEtVerifyCode;
    this.avtCpArpvcfTvTimer = avtCpArpvcfTvTimer;
    this.avtCpAjpvcfTvMoreInfo = avtCpAjpvcfTvMoreInfo;
    this.avtCpArpvcfButtonResend = avtCpArpvcfButtonResend;
    this.avtCpArpvcfButtonConfirm = avtCpArpvcfButtonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountRecoveryPhoneVerifyCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountRecoveryPhoneVerifyCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; the optional addView below is the
    // only way the root joins parent.
    View root = inflater.inflate(R.layout.avtcb_ly_account_recovery_phone_verify_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountRecoveryPhoneVerifyCodeFragmentBinding bind(@NonNull View rootView) {
    // Survives the labelled block so the failure path can name the ID that was being looked up
    // when the walk stopped.
    int id;
    missingId: {
      // IDs use snake_case and fields camelCase; each lookup must stay paired with its local
      // variable and with the constructor argument of the same name.
      id = R.id.avt_cp_arpvcf_iv_action_back;
      ImageView avtCpArpvcfIvActionBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_tv_phone_number;
      TextView avtCpArpvcfTvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfTvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_ly_code_container;
      LinearLayout avtCpArpvcfLyCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfLyCodeContainer == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_tv_code1;
      TextView avtCpArpvcfTvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfTvCode1 == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_tv_code2;
      TextView avtCpArpvcfTvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfTvCode2 == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_tv_code3;
      TextView avtCpArpvcfTvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfTvCode3 == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_tv_code4;
      TextView avtCpArpvcfTvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfTvCode4 == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_tv_code5;
      TextView avtCpArpvcfTvCode5 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfTvCode5 == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_tv_code6;
      TextView avtCpArpvcfTvCode6 = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfTvCode6 == null) {
        break missingId;
      }

      // The input field is looked up after the six code views, so if both it and a code view are
      // missing, the error names the code view.
      id = R.id.avt_cp_arpvcf_et_verify_code;
      EditText avtCpArpvcfEtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfEtVerifyCode == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_tv_timer;
      TextView avtCpArpvcfTvTimer = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfTvTimer == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajpvcf_tv_more_info;
      TextView avtCpAjpvcfTvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjpvcfTvMoreInfo == null) {
        break missingId;
      }

      // Buttons come last; a layout lacking only them passes every earlier check before failing
      // here.
      id = R.id.avt_cp_arpvcf_button_resend;
      Button avtCpArpvcfButtonResend = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfButtonResend == null) {
        break missingId;
      }

      id = R.id.avt_cp_arpvcf_button_confirm;
      Button avtCpArpvcfButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (avtCpArpvcfButtonConfirm == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order, since several arguments
      // share the TextView type and a swap would still compile.
      return new AvtcbLyAccountRecoveryPhoneVerifyCodeFragmentBinding((LinearLayout) rootView, avtCpArpvcfIvActionBack, avtCpArpvcfTvPhoneNumber, avtCpArpvcfLyCodeContainer, avtCpArpvcfTvCode1, avtCpArpvcfTvCode2, avtCpArpvcfTvCode3, avtCpArpvcfTvCode4, avtCpArpvcfTvCode5, avtCpArpvcfTvCode6, avtCpArpvcfEtVerifyCode, avtCpArpvcfTvTimer, avtCpAjpvcfTvMoreInfo, avtCpArpvcfButtonResend, avtCpArpvcfButtonConfirm);
    }
    // Resource name of the failing ID, such as the package:id/ name of avt_cp_arpvcf_tv_timer if
    // only the timer is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
