/*
 * Binds the permission dialog layout, a LinearLayout root with a title, two message texts, an
 * image used as the allow-permission switch, and positive and negative buttons that are plain
 * TextViews. bind resolves the six children in order and throws NullPointerException naming the
 * first missing id. A complete set yields the binding.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.base.R;

public final class BzViewPermissionDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * An image view, not a checkable widget, so the binding itself keeps no on/off state for this
   * switch.
   */
  public final AppCompatImageView allowPermissionSwitch;

  /**
   * Both buttons are TextViews, so any click behavior has to be set on these fields by the code
   * using the binding.
   */
  public final TextView negativeButton;

  public final TextView positiveButton;

  public final TextView textMessage;

  public final TextView textMessageAllowPermission;

  public final TextView textTitle;

  private BzViewPermissionDialogBinding(LinearLayout rootView,
      AppCompatImageView allowPermissionSwitch, TextView negativeButton, TextView positiveButton,
      TextView textMessage, TextView textMessageAllowPermission, TextView textTitle) {
    this.rootView = rootView;
    this.allowPermissionSwitch = allowPermissionSwitch;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textMessage = textMessage;
    this.textMessageAllowPermission = textMessageAllowPermission;
    this.textTitle = textTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BzViewPermissionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzViewPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached and added by hand when asked. parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_view_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzViewPermissionDialogBinding bind(View rootView) {
    int id;
    // Lookups run in the order allowPermissionSwitch, negativeButton, positiveButton, textMessage,
    // textMessageAllowPermission, textTitle. id is updated before each check, so it names the
    // first missing child when the block is left.
    missingId: {
      id = R.id.allowPermissionSwitch;
      AppCompatImageView allowPermissionSwitch = rootView.findViewById(id);
      if (allowPermissionSwitch == null) {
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

      id = R.id.textMessage;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textMessageAllowPermission;
      TextView textMessageAllowPermission = rootView.findViewById(id);
      if (textMessageAllowPermission == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BzViewPermissionDialogBinding((LinearLayout) rootView, allowPermissionSwitch,
          negativeButton, positiveButton, textMessage, textMessageAllowPermission, textTitle);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
