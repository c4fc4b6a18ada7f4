/*
 * Holds typed references to the views of the bzv_view_native_to_feed_overlay layout. Its
 * ConstraintLayout root holds two text views, a notification badge with its text, a pop-icon frame
 * with a RewardIconView, and a ripple view. inflate creates the layout and hands it to bind, which
 * resolves all seven children by ID. bind either returns a binding whose fields are all non-null
 * or throws, naming the first view it could not find.
 */
package com.zenvitec.buzzad.benefit.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.theme.RewardIconView;

public final class BzvViewNativeToFeedOverlayBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, while the seven child fields are public and final so
   * callers use them directly.
   */
  private final ConstraintLayout rootView;

  public final TextView nativeToFeedOverlayAssistiveText;

  public final TextView nativeToFeedOverlayEmphasizedText;

  public final FrameLayout nativeToFeedOverlayNotificationBadge;

  public final TextView nativeToFeedOverlayNotificationBadgeText;

  public final RewardIconView nativeToFeedOverlayPopIconImage;

  public final FrameLayout nativeToFeedOverlayPopIconLayout;

  public final View nativeToFeedOverlayRippleView;

  private BzvViewNativeToFeedOverlayBinding(ConstraintLayout rootView,
      TextView nativeToFeedOverlayAssistiveText,
      TextView nativeToFeedOverlayEmphasizedText,
      FrameLayout nativeToFeedOverlayNotificationBadge,
      TextView nativeToFeedOverlayNotificationBadgeText,
      RewardIconView nativeToFeedOverlayPopIconImage,
      FrameLayout nativeToFeedOverlayPopIconLayout,
      View nativeToFeedOverlayRippleView) {
    this.rootView = rootView;
    this.nativeToFeedOverlayAssistiveText = nativeToFeedOverlayAssistiveText;
    this.nativeToFeedOverlayEmphasizedText = nativeToFeedOverlayEmphasizedText;
    this.nativeToFeedOverlayNotificationBadge = nativeToFeedOverlayNotificationBadge;
    this.nativeToFeedOverlayNotificationBadgeText = nativeToFeedOverlayNotificationBadgeText;
    this.nativeToFeedOverlayPopIconImage = nativeToFeedOverlayPopIconImage;
    this.nativeToFeedOverlayPopIconLayout = nativeToFeedOverlayPopIconLayout;
    this.nativeToFeedOverlayRippleView = nativeToFeedOverlayRippleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the overlay is inflated detached and without parent-derived
   * layout params; the caller must add getRoot to a container itself.
   */
  public static BzvViewNativeToFeedOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BzvViewNativeToFeedOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and adding to it is done below, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bzv_view_native_to_feed_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BzvViewNativeToFeedOverlayBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds that view's ID.
    missingId: {
      id = R.id.nativeToFeedOverlayAssistiveText;
      TextView nativeToFeedOverlayAssistiveText = rootView.findViewById(id);
      if (nativeToFeedOverlayAssistiveText == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayEmphasizedText;
      TextView nativeToFeedOverlayEmphasizedText = rootView.findViewById(id);
      if (nativeToFeedOverlayEmphasizedText == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayNotificationBadge;
      FrameLayout nativeToFeedOverlayNotificationBadge = rootView.findViewById(id);
      if (nativeToFeedOverlayNotificationBadge == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayNotificationBadgeText;
      TextView nativeToFeedOverlayNotificationBadgeText = rootView.findViewById(id);
      if (nativeToFeedOverlayNotificationBadgeText == null) {
        break missingId;
      }

      // Example: if the layout has the badge and its text but no pop icon image, the first four
      // lookups succeed, id is set here, the null check breaks out, and the exception names this
      // ID; the last two views are never looked up.
      id = R.id.nativeToFeedOverlayPopIconImage;
      RewardIconView nativeToFeedOverlayPopIconImage = rootView.findViewById(id);
      if (nativeToFeedOverlayPopIconImage == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayPopIconLayout;
      FrameLayout nativeToFeedOverlayPopIconLayout = rootView.findViewById(id);
      if (nativeToFeedOverlayPopIconLayout == null) {
        break missingId;
      }

      id = R.id.nativeToFeedOverlayRippleView;
      View nativeToFeedOverlayRippleView = rootView.findViewById(id);
      if (nativeToFeedOverlayRippleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new BzvViewNativeToFeedOverlayBinding((ConstraintLayout) rootView,
          nativeToFeedOverlayAssistiveText, nativeToFeedOverlayEmphasizedText,
          nativeToFeedOverlayNotificationBadge, nativeToFeedOverlayNotificationBadgeText,
          nativeToFeedOverlayPopIconImage, nativeToFeedOverlayPopIconLayout,
          nativeToFeedOverlayRippleView);
    }
    // getResourceName turns the numeric ID into its package, type and entry name for the message;
    // an ID the resources do not know throws here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
