/*
 * Wraps the settings dialog layout, whose root is a FrameLayout, in an object that exposes twelve
 * of its child views as typed final fields. Both inflate overloads inflate the layout resource and
 * pass the resulting root to bind. bind looks up every child by id and then either builds the
 * binding through the private constructor or throws. Callers get the views without calling
 * findViewById themselves, and getRoot returns the top-level view.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.notification.R;

public final class BenefitNotiplusViewSettingsDialogBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the inflated root to FrameLayout, so the layout's top
   * element must be a FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView imageViewLogo;

  public final TextView negativeButton;

  public final ImageView notificationIcon;

  public final ConstraintLayout notificationLayout;

  public final TextView notificationMessage;

  public final LinearLayout notificationTextLayout;

  public final TextView notificationTitle;

  public final TextView positiveButton;

  public final ImageView rewardIcon;

  public final TextView textViewMessage;

  public final TextView textViewTitle;

  public final TextView timeText;

  private BenefitNotiplusViewSettingsDialogBinding(FrameLayout rootView,
      ImageView imageViewLogo, TextView negativeButton, ImageView notificationIcon,
      ConstraintLayout notificationLayout, TextView notificationMessage,
      LinearLayout notificationTextLayout, TextView notificationTitle, TextView positiveButton,
      ImageView rewardIcon, TextView textViewMessage, TextView textViewTitle, TextView timeText) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.negativeButton = negativeButton;
    this.notificationIcon = notificationIcon;
    this.notificationLayout = notificationLayout;
    this.notificationMessage = notificationMessage;
    this.notificationTextLayout = notificationTextLayout;
    this.notificationTitle = notificationTitle;
    this.positiveButton = positiveButton;
    this.rewardIcon = rewardIcon;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.timeText = timeText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BenefitNotiplusViewSettingsDialogBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent and the caller
    // must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  public static BenefitNotiplusViewSettingsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be resolved against it, but
    // attachment is always false here. Attaching happens separately below so that bind receives
    // the layout's own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BenefitNotiplusViewSettingsDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Checks run in a fixed order and stop at the first miss, so the reported id is the earliest
      // absent view in this sequence, not necessarily the only absent one.
      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.notificationIcon;
      ImageView notificationIcon = rootView.findViewById(id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      ConstraintLayout notificationLayout = rootView.findViewById(id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notificationMessage;
      TextView notificationMessage = rootView.findViewById(id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notificationTextLayout;
      LinearLayout notificationTextLayout = rootView.findViewById(id);
      if (notificationTextLayout == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      ImageView rewardIcon = rootView.findViewById(id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the cast throws a
      // ClassCastException if the root is not a FrameLayout.
      return new BenefitNotiplusViewSettingsDialogBinding((FrameLayout) rootView, imageViewLogo,
          negativeButton, notificationIcon, notificationLayout, notificationMessage,
          notificationTextLayout, notificationTitle, positiveButton, rewardIcon, textViewMessage,
          textViewTitle, timeText);
    }
    // Turns the numeric id left by the failed step into its resource name for the message. For
    // example, if imageViewLogo and negativeButton are found but notificationIcon is not, id still
    // holds R.id.notificationIcon and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
