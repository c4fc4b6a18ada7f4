/*
 * Holds typed references to a layout whose root is a LinearLayout containing an icon ImageView and
 * two TextViews, one for a title and one for a CTA. Both inflate methods call bind. bind looks up
 * three views by id and uses the root itself as itemKeepIcon, so the root is exposed through both
 * getRoot and that field. If a lookup finds nothing, bind throws a NullPointerException naming
 * that id.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

@SuppressWarnings("all")
public final class BzPopViewDefaultCustomPreviewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCustomPreviewMessageIcon;

  /**
   * This is the root LinearLayout itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout itemKeepIcon;

  @NonNull
  public final TextView textCustomPreviewMessageCta;

  @NonNull
  public final TextView textCustomPreviewMessageTitle;

  private BzPopViewDefaultCustomPreviewMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCustomPreviewMessageIcon, @NonNull LinearLayout itemKeepIcon,
      @NonNull TextView textCustomPreviewMessageCta,
      @NonNull TextView textCustomPreviewMessageTitle) {
    this.rootView = rootView;
    this.imageCustomPreviewMessageIcon = imageCustomPreviewMessageIcon;
    this.itemKeepIcon = itemKeepIcon;
    this.textCustomPreviewMessageCta = textCustomPreviewMessageCta;
    this.textCustomPreviewMessageTitle = textCustomPreviewMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzPopViewDefaultCustomPreviewMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzPopViewDefaultCustomPreviewMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below does the attaching and requires a
    // non-null parent when asked to attach.
    View root = inflater.inflate(R.layout.bz_pop_view_default_custom_preview_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzPopViewDefaultCustomPreviewMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imageCustomPreviewMessageIcon;
      ImageView imageCustomPreviewMessageIcon = rootView.findViewById(id);
      if (imageCustomPreviewMessageIcon == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so the root must be a LinearLayout or this cast
      // throws a ClassCastException. id still holds the icon's id, but it is reassigned before the
      // next break can happen.
      LinearLayout itemKeepIcon = (LinearLayout) rootView;

      id = R.id.textCustomPreviewMessageCta;
      TextView textCustomPreviewMessageCta = rootView.findViewById(id);
      if (textCustomPreviewMessageCta == null) {
        break missingId;
      }

      // If the title is the only missing view, the three earlier steps succeed and the message
      // names textCustomPreviewMessageTitle.
      id = R.id.textCustomPreviewMessageTitle;
      TextView textCustomPreviewMessageTitle = rootView.findViewById(id);
      if (textCustomPreviewMessageTitle == null) {
        break missingId;
      }

      return new BzPopViewDefaultCustomPreviewMessageBinding((LinearLayout) rootView,
          imageCustomPreviewMessageIcon, itemKeepIcon, textCustomPreviewMessageCta,
          textCustomPreviewMessageTitle);
    }
    // The reported id is always one of the three looked-up ids, never the root's id, since the
    // root is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
