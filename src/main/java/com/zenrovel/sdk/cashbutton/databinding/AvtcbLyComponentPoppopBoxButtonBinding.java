/*
 * Wraps a layout whose FrameLayout root contains one quantity TextView. The inflate overloads hand
 * the new root to bind, which requires only that one child and throws naming its id when it is
 * absent.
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

public final class AvtcbLyComponentPoppopBoxButtonBinding implements ViewBinding {

  private final FrameLayout rootView;

  /**
   * Holds the same object that getRoot returns, since bind takes it from the root itself rather
   * than from a child lookup.
   */
  public final FrameLayout avtCpCpbblPopPopBoxButtonFrame;

  public final TextView avtCpCpbblPopPopBoxQuantity;

  private AvtcbLyComponentPoppopBoxButtonBinding(FrameLayout rootView,
      FrameLayout avtCpCpbblPopPopBoxButtonFrame, TextView avtCpCpbblPopPopBoxQuantity) {
    this.rootView = rootView;
    this.avtCpCpbblPopPopBoxButtonFrame = avtCpCpbblPopPopBoxButtonFrame;
    this.avtCpCpbblPopPopBoxQuantity = avtCpCpbblPopPopBoxQuantity;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentPoppopBoxButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentPoppopBoxButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the returned View the layout root that bind casts; the manual addView then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_poppop_box_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentPoppopBoxButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // The frame is the root, so it needs no id lookup and can never be the cause of the
      // missing-id error.
      FrameLayout avtCpCpbblPopPopBoxButtonFrame = (FrameLayout) rootView;

      id = R.id.avt_cp_cpbbl_pop_pop_box_quantity;
      TextView avtCpCpbblPopPopBoxQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      // This is the only check, so id always names the quantity view when the error path runs.
      if (avtCpCpbblPopPopBoxQuantity == null) {
        break missingId;
      }

      return new AvtcbLyComponentPoppopBoxButtonBinding((FrameLayout) rootView,
          avtCpCpbblPopPopBoxButtonFrame, avtCpCpbblPopPopBoxQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
