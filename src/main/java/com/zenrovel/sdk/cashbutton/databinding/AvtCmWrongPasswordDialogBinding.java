/*
 * Binds the wrong-password dialog layout: title, subtitle, a description and a confirm text view.
 * inflate creates the layout and passes its root to bind, which looks up the four views in that
 * order and throws on the first missing one, naming it. Callers read the public fields after
 * binding, and none of them can be null.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * Binding for avt_cm_wrong_password_dialog, written like the generated bindings beside it.
 */
public final class AvtCmWrongPasswordDialogBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; a different root type fails the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avtCwpdTvTitle;

  @NonNull
  public final TextView avtCwpdTvSubTitle;

  @NonNull
  public final TextView avtCmWpdTvDescription2;

  @NonNull
  public final TextView avtCmWpdTvConfirm;

  /**
   * Reached only from bind, once all four lookups succeed.
   */
  private AvtCmWrongPasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView avtCwpdTvTitle, @NonNull TextView avtCwpdTvSubTitle, @NonNull TextView avtCmWpdTvDescription2, @NonNull TextView avtCmWpdTvConfirm) {
    this.rootView = rootView;
    this.avtCwpdTvTitle = avtCwpdTvTitle;
    this.avtCwpdTvSubTitle = avtCwpdTvSubTitle;
    this.avtCmWpdTvDescription2 = avtCmWpdTvDescription2;
    this.avtCmWpdTvConfirm = avtCmWpdTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmWrongPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params declared on the root are not applied by inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmWrongPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root; attachToParent then decides
    // whether that root is added to parent.
    View root = inflater.inflate(R.layout.avt_cm_wrong_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmWrongPasswordDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which the failure path reads after the block ends.
    int id;
    missingId: {
      id = R.id.avtCwpdTvTitle;
      TextView avtCwpdTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCwpdTvTitle == null) {
        break missingId;
      }

      id = R.id.avtCwpdTvSubTitle;
      TextView avtCwpdTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCwpdTvSubTitle == null) {
        break missingId;
      }

      id = R.id.avtCmWpdTvDescription2;
      TextView avtCmWpdTvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (avtCmWpdTvDescription2 == null) {
        break missingId;
      }

      id = R.id.avtCmWpdTvConfirm;
      TextView avtCmWpdTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (avtCmWpdTvConfirm == null) {
        break missingId;
      }

      return new AvtCmWrongPasswordDialogBinding((LinearLayout) rootView, avtCwpdTvTitle, avtCwpdTvSubTitle, avtCmWpdTvDescription2, avtCmWpdTvConfirm);
    }
    // Turns the ID that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
