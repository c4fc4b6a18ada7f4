/*
 * Binds the login-with-another-account dialog layout: three text views under a FrameLayout root.
 * inflate expands the layout without attaching it, optionally adds it to a parent, and passes the
 * root to bind. bind finds the views in field order and either returns an immutable binding
 * holding all three or throws, naming the first id it could not find.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmLoginAnotherAccountDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to FrameLayout, so the layout's root must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avtCmLaadTvChange;

  @NonNull
  public final TextView avtCmLaadTvDescription;

  @NonNull
  public final TextView avtCmLaadTvNotChange;

  private AvtCmLoginAnotherAccountDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avtCmLaadTvChange, @NonNull TextView avtCmLaadTvDescription,
      @NonNull TextView avtCmLaadTvNotChange) {
    this.rootView = rootView;
    this.avtCmLaadTvChange = avtCmLaadTvChange;
    this.avtCmLaadTvDescription = avtCmLaadTvDescription;
    this.avtCmLaadTvNotChange = avtCmLaadTvNotChange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmLoginAnotherAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmLoginAnotherAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflated root, not the parent, is
    // what bind receives.
    View root = inflater.inflate(R.layout.avt_cm_login_another_account_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmLoginAnotherAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out to the throw below, and only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.avtCmLaadTvChange;
      TextView avtCmLaadTvChange = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLaadTvChange == null) {
        break missingId;
      }
      id = R.id.avtCmLaadTvDescription;
      TextView avtCmLaadTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLaadTvDescription == null) {
        break missingId;
      }
      id = R.id.avtCmLaadTvNotChange;
      TextView avtCmLaadTvNotChange = ViewBindings.findChildViewById(rootView, id);
      if (avtCmLaadTvNotChange == null) {
        break missingId;
      }

      return new AvtCmLoginAnotherAccountDialogBinding((FrameLayout) rootView, avtCmLaadTvChange,
          avtCmLaadTvDescription, avtCmLaadTvNotChange);
    }
    // For example, if avtCmLaadTvChange is found but avtCmLaadTvDescription is not, the break
    // leaves id at the description id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
