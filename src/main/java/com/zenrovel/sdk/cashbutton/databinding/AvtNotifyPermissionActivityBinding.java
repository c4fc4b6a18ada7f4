/*
 * Inflates or wraps the avt_notify_permission_activity layout and holds its ConstraintLayout root
 * plus ten child views in final fields. Both inflate overloads end in bind. bind looks up each
 * child by resource id in a fixed order and builds the holder only when every lookup succeeds;
 * otherwise it throws with the name of the first absent id. The constructor is private and bind
 * checks each view before calling it, so every field of a built holder is non-null.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtNotifyPermissionActivityBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button avtNpaBtClose;

  public final Button avtNpaBtRequestNotify;

  public final ConstraintLayout avtNpaClPermission;

  public final ImageView avtNpaIvMainImage;

  public final ImageView avtNpaIvNotifyFrame;

  public final ImageView avtNpaIvNotifyImage;

  public final TextView avtNpaIvNotifyTitle;

  public final TextView avtNpaTvMainDescription1;

  public final TextView avtNpaTvMainDescription2;

  public final View avtNpaVLine;

  private AvtNotifyPermissionActivityBinding(ConstraintLayout rootView, Button avtNpaBtClose,
      Button avtNpaBtRequestNotify, ConstraintLayout avtNpaClPermission, ImageView avtNpaIvMainImage,
      ImageView avtNpaIvNotifyFrame, ImageView avtNpaIvNotifyImage, TextView avtNpaIvNotifyTitle,
      TextView avtNpaTvMainDescription1, TextView avtNpaTvMainDescription2, View avtNpaVLine) {
    this.rootView = rootView;
    this.avtNpaBtClose = avtNpaBtClose;
    this.avtNpaBtRequestNotify = avtNpaBtRequestNotify;
    this.avtNpaClPermission = avtNpaClPermission;
    this.avtNpaIvMainImage = avtNpaIvMainImage;
    this.avtNpaIvNotifyFrame = avtNpaIvNotifyFrame;
    this.avtNpaIvNotifyImage = avtNpaIvNotifyImage;
    this.avtNpaIvNotifyTitle = avtNpaIvNotifyTitle;
    this.avtNpaTvMainDescription1 = avtNpaTvMainDescription1;
    this.avtNpaTvMainDescription2 = avtNpaTvMainDescription2;
    this.avtNpaVLine = avtNpaVLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root gets no layout params from a container; use the
   * three-argument form when the view will go into a known parent.
   */
  public static AvtNotifyPermissionActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtNotifyPermissionActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so parent only
    // supplies layout params; attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.avt_notify_permission_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtNotifyPermissionActivityBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the error path with id still naming that lookup. Example: if
    // avtNpaBtClose is found but avtNpaBtRequestNotify is not, id stays R.id.avtNpaBtRequestNotify
    // and the later eight lookups never run.
    missingId: {
      id = R.id.avtNpaBtClose;
      Button avtNpaBtClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaBtClose == null) {
        break missingId;
      }

      id = R.id.avtNpaBtRequestNotify;
      Button avtNpaBtRequestNotify = (Button) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaBtRequestNotify == null) {
        break missingId;
      }

      id = R.id.avtNpaClPermission;
      ConstraintLayout avtNpaClPermission = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaClPermission == null) {
        break missingId;
      }

      id = R.id.avtNpaIvMainImage;
      ImageView avtNpaIvMainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaIvMainImage == null) {
        break missingId;
      }

      id = R.id.avtNpaIvNotifyFrame;
      ImageView avtNpaIvNotifyFrame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaIvNotifyFrame == null) {
        break missingId;
      }

      id = R.id.avtNpaIvNotifyImage;
      ImageView avtNpaIvNotifyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaIvNotifyImage == null) {
        break missingId;
      }

      id = R.id.avtNpaIvNotifyTitle;
      TextView avtNpaIvNotifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaIvNotifyTitle == null) {
        break missingId;
      }

      id = R.id.avtNpaTvMainDescription1;
      TextView avtNpaTvMainDescription1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaTvMainDescription1 == null) {
        break missingId;
      }

      id = R.id.avtNpaTvMainDescription2;
      TextView avtNpaTvMainDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtNpaTvMainDescription2 == null) {
        break missingId;
      }

      id = R.id.avtNpaVLine;
      // No cast, so any view class under this id is accepted.
      View avtNpaVLine = ViewBindings.findChildViewById(rootView, id);
      if (avtNpaVLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout, as each child cast does for a view of the wrong class.
      return new AvtNotifyPermissionActivityBinding((ConstraintLayout) rootView, avtNpaBtClose,
          avtNpaBtRequestNotify, avtNpaClPermission, avtNpaIvMainImage, avtNpaIvNotifyFrame,
          avtNpaIvNotifyImage, avtNpaIvNotifyTitle, avtNpaTvMainDescription1,
          avtNpaTvMainDescription2, avtNpaVLine);
    }
    // getResourceName yields the package:type/entry form used in the message, and throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
