/*
 * Binds the custom snackbar layout, a FrameLayout root with one message TextView, through inflate
 * and bind.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentCustomSnackbarBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Never null after construction, because bind throws before constructing when this view is
   * absent.
   */
  public final TextView avtCpCsbBottomSheetMessage;

  private AvtcbLyComponentCustomSnackbarBinding(FrameLayout rootView,
      TextView avtCpCsbBottomSheetMessage) {
    this.rootView = rootView;
    this.avtCpCsbBottomSheetMessage = avtCpCsbBottomSheetMessage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentCustomSnackbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView.
   */
  public static AvtcbLyComponentCustomSnackbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avtcb_ly_component_custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required child, bind checks it directly rather than using a labeled block. It
   * throws NullPointerException with the id's resource name when the lookup returns null, and the
   * root cast to FrameLayout comes afterwards.
   */
  public static AvtcbLyComponentCustomSnackbarBinding bind(View rootView) {
    int id = R.id.avt_cp_csb_bottom_sheet_message;
    TextView avtCpCsbBottomSheetMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (avtCpCsbBottomSheetMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AvtcbLyComponentCustomSnackbarBinding((FrameLayout) rootView,
        avtCpCsbBottomSheetMessage);
  }
}
