/*
 * Inflates or wraps the avtcb_ly_account_join_complete_fragment layout, holding its RelativeLayout
 * root, three Buttons, an ImageView and a TextView. The inflate overloads end in bind, which
 * checks each child by id in order and only then builds the holder, so callers never see a holder
 * with a null field.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyAccountJoinCompleteFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button avtCpAjcfButtonClipboard;

  public final Button avtCpAjcfButtonComplete;

  public final Button avtCpAjcfButtonEmail;

  public final ImageView avtCpAjcfIvActionBack;

  public final TextView avtCpAjcfTvRecoveryCode;

  private AvtcbLyAccountJoinCompleteFragmentBinding(RelativeLayout rootView,
      Button avtCpAjcfButtonClipboard, Button avtCpAjcfButtonComplete, Button avtCpAjcfButtonEmail,
      ImageView avtCpAjcfIvActionBack, TextView avtCpAjcfTvRecoveryCode) {
    this.rootView = rootView;
    this.avtCpAjcfButtonClipboard = avtCpAjcfButtonClipboard;
    this.avtCpAjcfButtonComplete = avtCpAjcfButtonComplete;
    this.avtCpAjcfButtonEmail = avtCpAjcfButtonEmail;
    this.avtCpAjcfIvActionBack = avtCpAjcfIvActionBack;
    this.avtCpAjcfTvRecoveryCode = avtCpAjcfTvRecoveryCode;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root without container layout
   * params.
   */
  public static AvtcbLyAccountJoinCompleteFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyAccountJoinCompleteFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false as attachToRoot and attaches manually below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.avtcb_ly_account_join_complete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyAccountJoinCompleteFragmentBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Runs five lookups in field order, and the first null jumps past the return to the error
    // path. Example: if only avtCpAjcfTvRecoveryCode is absent, the first four succeed and id
    // holds R.id.avt_cp_ajcf_tv_recovery_code when the break happens.
    missingId: {
      id = R.id.avt_cp_ajcf_button_clipboard;
      Button avtCpAjcfButtonClipboard = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjcfButtonClipboard == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajcf_button_complete;
      Button avtCpAjcfButtonComplete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjcfButtonComplete == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajcf_button_email;
      Button avtCpAjcfButtonEmail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjcfButtonEmail == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajcf_iv_action_back;
      ImageView avtCpAjcfIvActionBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjcfIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajcf_tv_recovery_code;
      TextView avtCpAjcfTvRecoveryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjcfTvRecoveryCode == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      return new AvtcbLyAccountJoinCompleteFragmentBinding((RelativeLayout) rootView,
          avtCpAjcfButtonClipboard, avtCpAjcfButtonComplete, avtCpAjcfButtonEmail,
          avtCpAjcfIvActionBack, avtCpAjcfTvRecoveryCode);
    }
    // Turns the failing id into its package:type/entry name for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
