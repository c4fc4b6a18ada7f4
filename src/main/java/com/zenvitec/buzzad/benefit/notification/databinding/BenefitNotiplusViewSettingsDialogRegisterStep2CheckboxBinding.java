/*
 * Binds a layout whose root element is itself an AppCompatCheckBox, so there are no child fields
 * and getRoot returns the checkbox directly. inflate produces the view and bind wraps it after a
 * null check.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.notification.R;

public final class BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding implements ViewBinding {
  private final AppCompatCheckBox rootView;

  private BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding(
      AppCompatCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that bind receives the checkbox rather than the
    // parent.
    View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding bind(View rootView) {
    // A null root fails here with a message naming rootView; a non-null root that is not an
    // AppCompatCheckBox fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding((AppCompatCheckBox) rootView);
  }
}
