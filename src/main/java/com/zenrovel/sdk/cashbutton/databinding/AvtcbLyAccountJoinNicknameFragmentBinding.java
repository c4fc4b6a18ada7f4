/*
 * Gives typed access to the five child views of the nickname step layout plus its RelativeLayout
 * root. Both inflate overloads inflate the layout and pass its root to bind. Bind finds each child
 * by ID and stops at the first one that is absent. When all are present, it stores them in final
 * fields set once by the private constructor.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyAccountJoinNicknameFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpAjnfButtonNext;

  @NonNull
  public final EditText avtCpAjnfEtNickname;

  @NonNull
  public final ImageView avtCpAjnfIvActionBack;

  @NonNull
  public final View avtCpAjnfLineVerify;

  @NonNull
  public final TextView avtCpAjnfTvNicknamePattern;

  private AvtcbLyAccountJoinNicknameFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpAjnfButtonNext, @NonNull EditText avtCpAjnfEtNickname,
      @NonNull ImageView avtCpAjnfIvActionBack, @NonNull View avtCpAjnfLineVerify,
      @NonNull TextView avtCpAjnfTvNicknamePattern) {
    this.rootView = rootView;
    this.avtCpAjnfButtonNext = avtCpAjnfButtonNext;
    this.avtCpAjnfEtNickname = avtCpAjnfEtNickname;
    this.avtCpAjnfIvActionBack = avtCpAjnfIvActionBack;
    this.avtCpAjnfLineVerify = avtCpAjnfLineVerify;
    this.avtCpAjnfTvNicknamePattern = avtCpAjnfTvNicknamePattern;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyAccountJoinNicknameFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout parameters from a container
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyAccountJoinNicknameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by hand below, so the
    // inflated root rather than the parent reaches bind. A true flag needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.avtcb_ly_account_join_nickname_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyAccountJoinNicknameFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before its null test, so breaking out leaves id at the first view not
    // found. If the button and the nickname field were both absent, the message would name only
    // the button.
    missingId: {
      id = R.id.avt_cp_ajnf_button_next;
      Button avtCpAjnfButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjnfButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajnf_et_nickname;
      EditText avtCpAjnfEtNickname = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjnfEtNickname == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajnf_iv_action_back;
      ImageView avtCpAjnfIvActionBack = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjnfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajnf_line_verify;
      View avtCpAjnfLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjnfLineVerify == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajnf_tv_nickname_pattern;
      TextView avtCpAjnfTvNicknamePattern = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjnfTvNicknamePattern == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new AvtcbLyAccountJoinNicknameFragmentBinding((RelativeLayout) rootView,
          avtCpAjnfButtonNext, avtCpAjnfEtNickname, avtCpAjnfIvActionBack, avtCpAjnfLineVerify,
          avtCpAjnfTvNicknamePattern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
