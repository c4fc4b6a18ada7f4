/*
 * Wraps the login dialog layout: it hands callers the LinearLayout root plus direct references to
 * an AppCompatButton, a LinearLayout and an ImageView found inside it. Both inflate overloads
 * build the view tree and pass it to bind, which looks up each child by ID before calling the
 * private constructor, so every field is non-null once an instance exists.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmLoginDialogBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatButton avtCmLdBtAuthCode;

  @NonNull public final LinearLayout avtCmLdBtKakao;

  @NonNull public final ImageView avtCmLdIvIcon;

  private AvtCmLoginDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton avtCmLdBtAuthCode, @NonNull LinearLayout avtCmLdBtKakao,
      @NonNull ImageView avtCmLdIvIcon) {
    this.rootView = rootView;
    this.avtCmLdBtAuthCode = avtCmLdBtAuthCode;
    this.avtCmLdBtKakao = avtCmLdBtKakao;
    this.avtCmLdIvIcon = avtCmLdIvIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root rather than
    // the parent; a parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.avt_cm_login_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmLoginDialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.avtCmLdBtAuthCode;
      AppCompatButton avtCmLdBtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLdBtAuthCode == null) {
        break missingId;
      }

      id = R.id.avtCmLdBtKakao;
      LinearLayout avtCmLdBtKakao = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLdBtKakao == null) {
        break missingId;
      }

      id = R.id.avtCmLdIvIcon;
      ImageView avtCmLdIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLdIvIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new AvtCmLoginDialogBinding((LinearLayout) rootView, avtCmLdBtAuthCode, avtCmLdBtKakao,
          avtCmLdIvIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
