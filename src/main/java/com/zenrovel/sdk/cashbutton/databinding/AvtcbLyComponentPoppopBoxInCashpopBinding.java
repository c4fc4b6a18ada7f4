/*
 * Wraps a layout whose FrameLayout root holds a quantity TextView and an icon ImageView, with the
 * root also exposed as a frame field. Both inflate overloads end in bind, which checks the two
 * children and throws naming the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtcbLyComponentPoppopBoxInCashpopBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final TextView avtCpCpbticlPopPopBoxQuantity;

  /**
   * Refers to the same object as getRoot, because bind takes it straight from the root.
   */
  public final FrameLayout avtCpCpbticlPoppopBoxFrame;

  public final ImageView avtCpCpbticlPoppopBoxIcon;

  private AvtcbLyComponentPoppopBoxInCashpopBinding(FrameLayout rootView,
      TextView avtCpCpbticlPopPopBoxQuantity, FrameLayout avtCpCpbticlPoppopBoxFrame,
      ImageView avtCpCpbticlPoppopBoxIcon) {
    this.rootView = rootView;
    this.avtCpCpbticlPopPopBoxQuantity = avtCpCpbticlPopPopBoxQuantity;
    this.avtCpCpbticlPoppopBoxFrame = avtCpCpbticlPoppopBoxFrame;
    this.avtCpCpbticlPoppopBoxIcon = avtCpCpbticlPoppopBoxIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentPoppopBoxInCashpopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentPoppopBoxInCashpopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself for bind's casts; the manual addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_component_poppop_box_in_cashpop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentPoppopBoxInCashpopBinding bind(View rootView) {
    int id;
    // The quantity view is checked before the icon, so when both are absent the message names the
    // quantity id.
    missingId: {
      id = R.id.avt_cp_cpbticl_pop_pop_box_quantity;
      TextView avtCpCpbticlPopPopBoxQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbticlPopPopBoxQuantity == null) {
        break missingId;
      }

      // Taken from the root between the two lookups; it needs no id and cannot trigger the error,
      // so id keeps the quantity id until the icon lookup replaces it.
      FrameLayout avtCpCpbticlPoppopBoxFrame = (FrameLayout) rootView;

      id = R.id.avt_cp_cpbticl_poppop_box_icon;
      ImageView avtCpCpbticlPoppopBoxIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCpCpbticlPoppopBoxIcon == null) {
        break missingId;
      }

      return new AvtcbLyComponentPoppopBoxInCashpopBinding((FrameLayout) rootView,
          avtCpCpbticlPopPopBoxQuantity, avtCpCpbticlPoppopBoxFrame, avtCpCpbticlPoppopBoxIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
