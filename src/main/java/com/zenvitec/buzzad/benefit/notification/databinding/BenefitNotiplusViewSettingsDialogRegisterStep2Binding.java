/*
 * Binds the second registration step of the settings dialog, exposing a checkbox, its container,
 * two buttons and a description text as typed fields on top of a FrameLayout root. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves the five children by id and
 * either constructs the binding or throws a NullPointerException naming the first missing one.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.notification.R;

public final class BenefitNotiplusViewSettingsDialogRegisterStep2Binding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatCheckBox checkboxNotiPlusAll;

  public final LinearLayout layoutNotiPlusCheckbox;

  public final TextView negativeButton;

  public final TextView positiveButton;

  public final TextView textViewDescription;

  private BenefitNotiplusViewSettingsDialogRegisterStep2Binding(FrameLayout rootView,
      AppCompatCheckBox checkboxNotiPlusAll, LinearLayout layoutNotiPlusCheckbox,
      TextView negativeButton, TextView positiveButton, TextView textViewDescription) {
    this.rootView = rootView;
    this.checkboxNotiPlusAll = checkboxNotiPlusAll;
    this.layoutNotiPlusCheckbox = layoutNotiPlusCheckbox;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textViewDescription = textViewDescription;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call so the returned view is the layout's root. When
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding bind(View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups follow a fixed order from the checkbox to the description text, so a layout
      // missing several of these views reports only the first, such as checkboxNotiPlusAll when it
      // is absent.
      id = R.id.checkboxNotiPlusAll;
      AppCompatCheckBox checkboxNotiPlusAll = rootView.findViewById(id);
      if (checkboxNotiPlusAll == null) {
        break missingId;
      }

      id = R.id.layoutNotiPlusCheckbox;
      LinearLayout layoutNotiPlusCheckbox = rootView.findViewById(id);
      if (layoutNotiPlusCheckbox == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new BenefitNotiplusViewSettingsDialogRegisterStep2Binding((FrameLayout) rootView,
          checkboxNotiPlusAll, layoutNotiPlusCheckbox, negativeButton, positiveButton,
          textViewDescription);
    }
    // id still holds the value assigned by the step that broke out of the block, so the message
    // names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
