/*
 * Binds the four views of the avtcb_ly_profile_recovery_activity layout to typed final fields.
 * inflate builds the layout and passes its root to bind, which finds each view by id and returns a
 * binding only when all are present. Otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyProfileRecoveryActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpPraButtonClipboard;

  @NonNull
  public final Button avtCpPraButtonEmail;

  @NonNull
  public final HeaderSmallView avtCpPraHeader;

  @NonNull
  public final TextView avtCpPraTvRecoveryCode;

  private AvtcbLyProfileRecoveryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpPraButtonClipboard, @NonNull Button avtCpPraButtonEmail,
      @NonNull HeaderSmallView avtCpPraHeader, @NonNull TextView avtCpPraTvRecoveryCode) {
    this.rootView = rootView;
    this.avtCpPraButtonClipboard = avtCpPraButtonClipboard;
    this.avtCpPraButtonEmail = avtCpPraButtonEmail;
    this.avtCpPraHeader = avtCpPraHeader;
    this.avtCpPraTvRecoveryCode = avtCpPraTvRecoveryCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyProfileRecoveryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyProfileRecoveryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. When
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.avtcb_ly_profile_recovery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyProfileRecoveryActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, and full success returns from
    // inside it.
    missingId: {
      id = R.id.avt_cp_pra_button_clipboard;
      Button avtCpPraButtonClipboard = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPraButtonClipboard == null) {
        break missingId;
      }

      id = R.id.avt_cp_pra_button_email;
      Button avtCpPraButtonEmail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPraButtonEmail == null) {
        break missingId;
      }

      id = R.id.avt_cp_pra_header;
      HeaderSmallView avtCpPraHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPraHeader == null) {
        break missingId;
      }

      // A view with this id that is not a TextView makes the cast throw ClassCastException.
      id = R.id.avt_cp_pra_tv_recovery_code;
      TextView avtCpPraTvRecoveryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPraTvRecoveryCode == null) {
        break missingId;
      }

      return new AvtcbLyProfileRecoveryActivityBinding((RelativeLayout) rootView,
          avtCpPraButtonClipboard, avtCpPraButtonEmail, avtCpPraHeader, avtCpPraTvRecoveryCode);
    }
    // Example: with both buttons present but the header missing, id is avt_cp_pra_header. The
    // recovery code view is not looked up, and the message holds the header id's package:id/name
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
