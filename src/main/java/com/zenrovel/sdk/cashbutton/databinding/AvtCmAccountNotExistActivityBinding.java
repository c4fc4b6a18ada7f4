/*
 * Maps the account-not-exist screen layout onto typed fields: a button and two text views under a
 * RelativeLayout root. inflate expands the layout without attaching it, optionally adds it to a
 * parent, then delegates to bind. bind searches for each view by id and builds the binding only
 * when all three are present; otherwise it throws, naming the first missing id.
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

public final class AvtCmAccountNotExistActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to RelativeLayout, so the layout's
   * root has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCmAneaBtGoWebMore;

  @NonNull
  public final TextView avtCmAneaTvDescription;

  @NonNull
  public final TextView avtCmAneaTvTitle;

  private AvtCmAccountNotExistActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCmAneaBtGoWebMore, @NonNull TextView avtCmAneaTvDescription,
      @NonNull TextView avtCmAneaTvTitle) {
    this.rootView = rootView;
    this.avtCmAneaBtGoWebMore = avtCmAneaBtGoWebMore;
    this.avtCmAneaTvDescription = avtCmAneaTvDescription;
    this.avtCmAneaTvTitle = avtCmAneaTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmAccountNotExistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmAccountNotExistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through to the inflater, so the inflated root is what reaches
    // bind rather than the parent.
    View root = inflater.inflate(R.layout.avt_cm_account_not_exist_activity, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmAccountNotExistActivityBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.avtCmAneaBtGoWebMore;
      // The generic lookup casts the result to the declared type, so an id that belongs to a
      // non-Button view fails with a ClassCastException.
      Button avtCmAneaBtGoWebMore = ViewBindings.findChildViewById(rootView, id);
      if (avtCmAneaBtGoWebMore == null) {
        break missingId;
      }
      id = R.id.avtCmAneaTvDescription;
      TextView avtCmAneaTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCmAneaTvDescription == null) {
        break missingId;
      }
      id = R.id.avtCmAneaTvTitle;
      TextView avtCmAneaTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtCmAneaTvTitle == null) {
        break missingId;
      }

      return new AvtCmAccountNotExistActivityBinding((RelativeLayout) rootView,
          avtCmAneaBtGoWebMore, avtCmAneaTvDescription, avtCmAneaTvTitle);
    }
    // id still holds the last id tried, so if the button is found but the description is not, the
    // message names avtCmAneaTvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
