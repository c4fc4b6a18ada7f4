/*
 * Binds the five views of the avtcb_ly_profile_nickname_activity layout to typed final fields.
 * inflate builds the layout and passes its root to bind, which checks each required view in turn
 * and builds the binding only when all are present. A missing view ends binding with a
 * NullPointerException that names its id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyProfileNicknameActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpPnaButtonNext;

  @NonNull
  public final EditText avtCpPnaEtNickname;

  @NonNull
  public final HeaderSmallView avtCpPnaHeader;

  /**
   * Typed as plain View, so bind applies no cast to it and any widget with this id is accepted.
   */
  @NonNull
  public final View avtCpPnaLineVerify;

  @NonNull
  public final TextView avtCpPnaTvNicknamePattern;

  private AvtcbLyProfileNicknameActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpPnaButtonNext, @NonNull EditText avtCpPnaEtNickname,
      @NonNull HeaderSmallView avtCpPnaHeader, @NonNull View avtCpPnaLineVerify,
      @NonNull TextView avtCpPnaTvNicknamePattern) {
    this.rootView = rootView;
    this.avtCpPnaButtonNext = avtCpPnaButtonNext;
    this.avtCpPnaEtNickname = avtCpPnaEtNickname;
    this.avtCpPnaHeader = avtCpPnaHeader;
    this.avtCpPnaLineVerify = avtCpPnaLineVerify;
    this.avtCpPnaTvNicknamePattern = avtCpPnaTvNicknamePattern;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyProfileNicknameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyProfileNicknameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned for bind, while a given
    // parent still supplies layout params. A parent is required only when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.avtcb_ly_profile_nickname_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyProfileNicknameActivityBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, which the error message reports.
    int id;
    missingId: {
      id = R.id.avt_cp_pna_button_next;
      Button avtCpPnaButtonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPnaButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_pna_et_nickname;
      EditText avtCpPnaEtNickname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPnaEtNickname == null) {
        break missingId;
      }

      id = R.id.avt_cp_pna_header;
      HeaderSmallView avtCpPnaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPnaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_pna_line_verify;
      // The only lookup here with no cast, so it can fail only by being absent, never with
      // ClassCastException.
      View avtCpPnaLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPnaLineVerify == null) {
        break missingId;
      }

      id = R.id.avt_cp_pna_tv_nickname_pattern;
      TextView avtCpPnaTvNicknamePattern = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPnaTvNicknamePattern == null) {
        break missingId;
      }

      return new AvtcbLyProfileNicknameActivityBinding((RelativeLayout) rootView,
          avtCpPnaButtonNext, avtCpPnaEtNickname, avtCpPnaHeader, avtCpPnaLineVerify,
          avtCpPnaTvNicknamePattern);
    }
    // Example: if the next button is found but the nickname EditText is missing, id is
    // avt_cp_pna_et_nickname when the block breaks. The header, line and pattern lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
