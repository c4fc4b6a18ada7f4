/*
 * Binds the finish dialog layout: a content frame plus cancel and finish text views. inflate
 * builds the view tree and passes its root to bind, which fetches the three children by ID in
 * order and fails with the first missing one; a returned binding therefore always holds all three.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

/**
 * Binding for avt_cm_popup_finish_dialog, written like the generated bindings beside it.
 */
public final class AvtCmPopupFinishDialogBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind, which must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avtCmPfdLyContent;

  @NonNull
  public final TextView avtCmPfdTvCancel;

  @NonNull
  public final TextView avtCmPfdTvFinish;

  private AvtCmPopupFinishDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avtCmPfdLyContent, @NonNull TextView avtCmPfdTvCancel, @NonNull TextView avtCmPfdTvFinish) {
    this.rootView = rootView;
    this.avtCmPfdLyContent = avtCmPfdLyContent;
    this.avtCmPfdTvCancel = avtCmPfdTvCancel;
    this.avtCmPfdTvFinish = avtCmPfdTvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmPopupFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmPopupFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; attaching is done just below only when
    // requested, so the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.avt_cm_popup_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmPopupFinishDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming that view, so the exception below reports
    // exactly it.
    missingId: {
      id = R.id.avtCmPfdLyContent;
      FrameLayout avtCmPfdLyContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPfdLyContent == null) {
        break missingId;
      }

      id = R.id.avtCmPfdTvCancel;
      TextView avtCmPfdTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPfdTvCancel == null) {
        break missingId;
      }

      id = R.id.avtCmPfdTvFinish;
      TextView avtCmPfdTvFinish = ViewBindings.findChildViewById(rootView, id);
      if (avtCmPfdTvFinish == null) {
        break missingId;
      }

      return new AvtCmPopupFinishDialogBinding((LinearLayout) rootView, avtCmPfdLyContent, avtCmPfdTvCancel, avtCmPfdTvFinish);
    }
    // The resource name lookup turns the ID into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
