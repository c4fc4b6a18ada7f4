/*
 * Binds the login auth-code dialog layout: a confirm button, a Material text input and its layout,
 * and a help text view, all under a FrameLayout root. inflate expands the layout without attaching
 * it, optionally adds it to a parent, then delegates to bind. bind searches for the four views in
 * a fixed order and throws on the first missing one. Any binding it returns therefore holds
 * non-null references to all four views.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AvtCmLoginAuthCodeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout, so a layout with another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton avtCmLacdBtConfirm;

  @NonNull
  public final TextInputEditText avtCmLacdTiCode;

  @NonNull
  public final TextInputLayout avtCmLacdTilyCode;

  @NonNull
  public final TextView avtCmLacdTvHelp;

  private AvtCmLoginAuthCodeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton avtCmLacdBtConfirm, @NonNull TextInputEditText avtCmLacdTiCode,
      @NonNull TextInputLayout avtCmLacdTilyCode, @NonNull TextView avtCmLacdTvHelp) {
    this.rootView = rootView;
    this.avtCmLacdBtConfirm = avtCmLacdBtConfirm;
    this.avtCmLacdTiCode = avtCmLacdTiCode;
    this.avtCmLacdTilyCode = avtCmLacdTilyCode;
    this.avtCmLacdTvHelp = avtCmLacdTvHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmLoginAuthCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmLoginAuthCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog root rather than the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.avt_cm_login_auth_code_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmLoginAuthCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the whole subtree below the root, so a view nested inside another, such
    // as an edit field within its input layout, is still found.
    missingId: {
      id = R.id.avtCmLacdBtConfirm;
      AppCompatButton avtCmLacdBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLacdBtConfirm == null) {
        break missingId;
      }
      id = R.id.avtCmLacdTiCode;
      // The generic lookup casts to TextInputEditText, so an id on a plain EditText or another
      // type fails with a ClassCastException rather than returning null.
      TextInputEditText avtCmLacdTiCode = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLacdTiCode == null) {
        break missingId;
      }
      id = R.id.avtCmLacdTilyCode;
      TextInputLayout avtCmLacdTilyCode = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLacdTilyCode == null) {
        break missingId;
      }
      id = R.id.avtCmLacdTvHelp;
      TextView avtCmLacdTvHelp = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLacdTvHelp == null) {
        break missingId;
      }

      return new AvtCmLoginAuthCodeDialogBinding((FrameLayout) rootView, avtCmLacdBtConfirm,
          avtCmLacdTiCode, avtCmLacdTilyCode, avtCmLacdTvHelp);
    }
    // id still holds the lookup that failed; for example, if the button and edit text are found
    // but the TextInputLayout is not, the message names avtCmLacdTilyCode and the help view is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
