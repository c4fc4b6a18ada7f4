/*
 * Wraps a layout with a FrameLayout root holding a confirm AppCompatButton, a close ImageView, and
 * a birthdate TextInputEditText and TextInputLayout from Material Components. Both inflate
 * overloads end in bind, which finds the four children by id in order and either builds the
 * binding or throws naming the first absent one.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AvtcbLyComponentPopupAgeVerifyInputBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final AppCompatButton avtCpAlcpaviBtConfirm;

  public final ImageView avtCpAlcpaviIvClose;

  /**
   * The layout must declare exactly this Material class or a subclass, or bind's cast fails with
   * ClassCastException.
   */
  public final TextInputEditText avtCpAlcpaviTiBirthdate;

  public final TextInputLayout avtCpAlcpaviTilyBirthdate;

  private AvtcbLyComponentPopupAgeVerifyInputBinding(FrameLayout rootView,
      AppCompatButton avtCpAlcpaviBtConfirm, ImageView avtCpAlcpaviIvClose,
      TextInputEditText avtCpAlcpaviTiBirthdate, TextInputLayout avtCpAlcpaviTilyBirthdate) {
    this.rootView = rootView;
    this.avtCpAlcpaviBtConfirm = avtCpAlcpaviBtConfirm;
    this.avtCpAlcpaviIvClose = avtCpAlcpaviIvClose;
    this.avtCpAlcpaviTiBirthdate = avtCpAlcpaviTiBirthdate;
    this.avtCpAlcpaviTilyBirthdate = avtCpAlcpaviTilyBirthdate;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentPopupAgeVerifyInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentPopupAgeVerifyInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself for bind's FrameLayout cast;
    // attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_popup_age_verify_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentPopupAgeVerifyInputBinding bind(View rootView) {
    int id;
    // Lookups run confirm, close, edit text, then input layout; if the button exists but the close
    // image does not, id holds avt_cp_alcpavi_iv_close when the block exits.
    missingId: {
      id = R.id.avt_cp_alcpavi_bt_confirm;
      AppCompatButton avtCpAlcpaviBtConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcpaviBtConfirm == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcpavi_iv_close;
      ImageView avtCpAlcpaviIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcpaviIvClose == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcpavi_ti_birthdate;
      TextInputEditText avtCpAlcpaviTiBirthdate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcpaviTiBirthdate == null) {
        break missingId;
      }

      id = R.id.avt_cp_alcpavi_tily_birthdate;
      TextInputLayout avtCpAlcpaviTilyBirthdate = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCpAlcpaviTilyBirthdate == null) {
        break missingId;
      }

      // Only reached once all four lookups returned non-null views.
      return new AvtcbLyComponentPopupAgeVerifyInputBinding((FrameLayout) rootView,
          avtCpAlcpaviBtConfirm, avtCpAlcpaviIvClose, avtCpAlcpaviTiBirthdate,
          avtCpAlcpaviTilyBirthdate);
    }
    // The resolved package:type/entry name makes the NullPointerException message point at the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
