/*
 * Binds the avtcb_ly_component_message_dialog layout to typed fields: a subject TextView, a
 * message TextView, and positive and negative AppCompatButtons under a RelativeLayout root.
 * inflate builds the view tree and always hands it to bind. bind looks up the four children by id
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * 메시지 dialog 에 사용되는 레이아웃
 **/
public final class AvtcbLyComponentMessageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton avtCpCmdlButtonNegative;

  @NonNull
  public final AppCompatButton avtCpCmdlButtonPositive;

  @NonNull
  public final TextView avtCpCmdlTvMessage;

  @NonNull
  public final TextView avtCpCmdlTvSubject;

  /**
   * Private, so instances come only from bind, which passes four views it has already checked for
   * null.
   */
  private AvtcbLyComponentMessageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton avtCpCmdlButtonNegative,
      @NonNull AppCompatButton avtCpCmdlButtonPositive, @NonNull TextView avtCpCmdlTvMessage,
      @NonNull TextView avtCpCmdlTvSubject) {
    this.rootView = rootView;
    this.avtCpCmdlButtonNegative = avtCpCmdlButtonNegative;
    this.avtCpCmdlButtonPositive = avtCpCmdlButtonPositive;
    this.avtCpCmdlTvMessage = avtCpCmdlTvMessage;
    this.avtCpCmdlTvSubject = avtCpCmdlTvSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_component_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as negative button, positive button, message, then subject, and only the first
    // failure is reported. For example, if both buttons are absent, the message names
    // avt_cp_cmdl_button_negative and the positive button is never looked up.
    missingId: {
      id = R.id.avt_cp_cmdl_button_negative;
      // If a view with this id exists but is not an AppCompatButton, the typed assignment throws
      // ClassCastException before the null check is reached.
      AppCompatButton avtCpCmdlButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCmdlButtonNegative == null) {
        break missingId;
      }

      id = R.id.avt_cp_cmdl_button_positive;
      AppCompatButton avtCpCmdlButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCmdlButtonPositive == null) {
        break missingId;
      }

      id = R.id.avt_cp_cmdl_tv_message;
      TextView avtCpCmdlTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCmdlTvMessage == null) {
        break missingId;
      }

      id = R.id.avt_cp_cmdl_tv_subject;
      TextView avtCpCmdlTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (avtCpCmdlTvSubject == null) {
        break missingId;
      }

      return new AvtcbLyComponentMessageDialogBinding((RelativeLayout) rootView,
          avtCpCmdlButtonNegative, avtCpCmdlButtonPositive, avtCpCmdlTvMessage, avtCpCmdlTvSubject);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
