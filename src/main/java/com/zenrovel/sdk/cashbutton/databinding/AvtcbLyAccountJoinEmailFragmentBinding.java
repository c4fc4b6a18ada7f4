/*
 * Inflates or wraps the avtcb_ly_account_join_email_fragment layout, holding its RelativeLayout
 * root with a Button, an EditText, an ImageView and a plain View. The inflate overloads end in
 * bind, which requires all four children and throws naming the first one absent.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyAccountJoinEmailFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button avtCpAjefButtonNext;

  public final EditText avtCpAjefEtEmail;

  public final ImageView avtCpAjefIvActionBack;

  public final View avtCpAjefLineVerify;

  private AvtcbLyAccountJoinEmailFragmentBinding(RelativeLayout rootView, Button avtCpAjefButtonNext,
      EditText avtCpAjefEtEmail, ImageView avtCpAjefIvActionBack, View avtCpAjefLineVerify) {
    this.rootView = rootView;
    this.avtCpAjefButtonNext = avtCpAjefButtonNext;
    this.avtCpAjefEtEmail = avtCpAjefEtEmail;
    this.avtCpAjefIvActionBack = avtCpAjefIvActionBack;
    this.avtCpAjefLineVerify = avtCpAjefLineVerify;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyAccountJoinEmailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyAccountJoinEmailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so parent may be null only while attachToParent is
    // false.
    View root = inflater.inflate(R.layout.avtcb_ly_account_join_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyAccountJoinEmailFragmentBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Checks run in field order, so when several children are missing the message names the
    // earliest, starting with R.id.avt_cp_ajef_button_next.
    missingId: {
      id = R.id.avt_cp_ajef_button_next;
      Button avtCpAjefButtonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjefButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajef_et_email;
      EditText avtCpAjefEtEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjefEtEmail == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajef_iv_action_back;
      ImageView avtCpAjefIvActionBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjefIvActionBack == null) {
        break missingId;
      }

      id = R.id.avt_cp_ajef_line_verify;
      // Not cast, so any view class under this id passes; only its absence fails.
      View avtCpAjefLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpAjefLineVerify == null) {
        break missingId;
      }

      // Holds the four children found above; throws ClassCastException if the root is not a
      // RelativeLayout.
      return new AvtcbLyAccountJoinEmailFragmentBinding((RelativeLayout) rootView, avtCpAjefButtonNext,
          avtCpAjefEtEmail, avtCpAjefIvActionBack, avtCpAjefLineVerify);
    }
    // The message carries the package:type/entry name of the failing id rather than its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
