/*
 * Binds the four views of the avtcb_ly_profile_phone_auth_activity layout to typed final fields.
 * inflate builds the layout and passes its root to bind, which finds each view by id in a fixed
 * order. A binding is returned only when all four exist, and otherwise a NullPointerException
 * names the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.zenrovel.sdk.cashbutton.core.widget.HeaderSmallView;

public final class AvtcbLyProfilePhoneAuthActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCpPpaaButtonNext;

  @NonNull
  public final EditText avtCpPpaaEtPhoneNumber;

  @NonNull
  public final HeaderSmallView avtCpPpaaHeader;

  /**
   * Held as plain View with no cast in bind, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View avtCpPpaaLineVerify;

  private AvtcbLyProfilePhoneAuthActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCpPpaaButtonNext, @NonNull EditText avtCpPpaaEtPhoneNumber,
      @NonNull HeaderSmallView avtCpPpaaHeader, @NonNull View avtCpPpaaLineVerify) {
    this.rootView = rootView;
    this.avtCpPpaaButtonNext = avtCpPpaaButtonNext;
    this.avtCpPpaaEtPhoneNumber = avtCpPpaaEtPhoneNumber;
    this.avtCpPpaaHeader = avtCpPpaaHeader;
    this.avtCpPpaaLineVerify = avtCpPpaaLineVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyProfilePhoneAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyProfilePhoneAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root instead of the parent. attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.avtcb_ly_profile_phone_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyProfilePhoneAuthActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block. The code after it therefore runs only
    // on failure, while a full success returns from inside.
    missingId: {
      id = R.id.avt_cp_ppaa_button_next;
      Button avtCpPpaaButtonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpaaButtonNext == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaa_et_phone_number;
      EditText avtCpPpaaEtPhoneNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpaaEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaa_header;
      HeaderSmallView avtCpPpaaHeader = (HeaderSmallView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpaaHeader == null) {
        break missingId;
      }

      id = R.id.avt_cp_ppaa_line_verify;
      // Last check: reaching the constructor means all four lookups succeeded.
      View avtCpPpaaLineVerify = ViewBindings.findChildViewById(rootView, id);
      if (avtCpPpaaLineVerify == null) {
        break missingId;
      }

      return new AvtcbLyProfilePhoneAuthActivityBinding((RelativeLayout) rootView,
          avtCpPpaaButtonNext, avtCpPpaaEtPhoneNumber, avtCpPpaaHeader, avtCpPpaaLineVerify);
    }
    // Example: with the button and EditText present but no header, id holds avt_cp_ppaa_header.
    // getResourceName expands it to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
