/*
 * Turns a toast layout with one required text view into a typed reference. inflate builds the
 * tree, and bind checks for the text view, throwing a NullPointerException with its resource name
 * if it is absent.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyToastViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView toastText;

  private AvtcbLyToastViewBinding(RelativeLayout rootView, TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyToastViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyToastViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned; parent is used only for layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, bind checks it directly instead of using a labelled block. The
   * root must be a RelativeLayout or the cast below throws ClassCastException.
   */
  public static AvtcbLyToastViewBinding bind(View rootView) {
    int id = R.id.toast_text;
    TextView toastText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (toastText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AvtcbLyToastViewBinding((RelativeLayout) rootView, toastText);
  }
}
