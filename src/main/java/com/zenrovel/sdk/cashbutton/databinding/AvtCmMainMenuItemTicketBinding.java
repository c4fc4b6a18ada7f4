/*
 * Binds the ticket menu card. inflate builds R.layout.avt_cm_main_menu_item_ticket and passes its
 * root to bind, which resolves eight descendants of a CardView root. These are a content layout, a
 * section text, and two parallel groups of icon, title and description, one named for touch and
 * one for video. The holder is created only after all eight are found. The card is reachable only
 * through getRoot, since it has no public field.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmMainMenuItemTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView avtCmWtkIvTouchIcon;

  @NonNull
  public final ImageView avtCmWtkIvVideoIcon;

  @NonNull
  public final LinearLayout avtCmWtkLyContent;

  @NonNull
  public final TextView avtCmWtkTvSection;

  @NonNull
  public final TextView avtCmWtkTvTouchDescription;

  @NonNull
  public final TextView avtCmWtkTvTouchTitle;

  @NonNull
  public final TextView avtCmWtkTvVideoDescription;

  @NonNull
  public final TextView avtCmWtkTvVideoTitle;

  /**
   * Private, and called only from bind after all eight lookups have returned non-null views. The
   * icons come first, then the content and section, then the touch and video texts, each in turn.
   */
  private AvtCmMainMenuItemTicketBinding(@NonNull CardView rootView,
      @NonNull ImageView avtCmWtkIvTouchIcon, @NonNull ImageView avtCmWtkIvVideoIcon,
      @NonNull LinearLayout avtCmWtkLyContent, @NonNull TextView avtCmWtkTvSection,
      @NonNull TextView avtCmWtkTvTouchDescription, @NonNull TextView avtCmWtkTvTouchTitle,
      @NonNull TextView avtCmWtkTvVideoDescription, @NonNull TextView avtCmWtkTvVideoTitle) {
    this.rootView = rootView;
    this.avtCmWtkIvTouchIcon = avtCmWtkIvTouchIcon;
    this.avtCmWtkIvVideoIcon = avtCmWtkIvVideoIcon;
    this.avtCmWtkLyContent = avtCmWtkLyContent;
    this.avtCmWtkTvSection = avtCmWtkTvSection;
    this.avtCmWtkTvTouchDescription = avtCmWtkTvTouchDescription;
    this.avtCmWtkTvTouchTitle = avtCmWtkTvTouchTitle;
    this.avtCmWtkTvVideoDescription = avtCmWtkTvVideoDescription;
    this.avtCmWtkTvVideoTitle = avtCmWtkTvVideoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmMainMenuItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmMainMenuItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sets the card's layout params while making inflate
    // return the card, which bind casts to CardView. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.avt_cm_main_menu_item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmMainMenuItemTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one throws with its resource name.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first miss stops the block. If both the video
      // icon and the video title are absent, only the video icon is reported.
      id = R.id.avtCmWtkIvTouchIcon;
      ImageView avtCmWtkIvTouchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWtkIvTouchIcon == null) {
        break missingId;
      }

      id = R.id.avtCmWtkIvVideoIcon;
      ImageView avtCmWtkIvVideoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWtkIvVideoIcon == null) {
        break missingId;
      }

      id = R.id.avtCmWtkLyContent;
      LinearLayout avtCmWtkLyContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWtkLyContent == null) {
        break missingId;
      }

      id = R.id.avtCmWtkTvSection;
      TextView avtCmWtkTvSection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWtkTvSection == null) {
        break missingId;
      }

      id = R.id.avtCmWtkTvTouchDescription;
      TextView avtCmWtkTvTouchDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWtkTvTouchDescription == null) {
        break missingId;
      }

      id = R.id.avtCmWtkTvTouchTitle;
      TextView avtCmWtkTvTouchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWtkTvTouchTitle == null) {
        break missingId;
      }

      id = R.id.avtCmWtkTvVideoDescription;
      TextView avtCmWtkTvVideoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWtkTvVideoDescription == null) {
        break missingId;
      }

      id = R.id.avtCmWtkTvVideoTitle;
      TextView avtCmWtkTvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avtCmWtkTvVideoTitle == null) {
        break missingId;
      }

      // The CardView cast happens after all eight children are found. A root of the wrong type
      // therefore fails with ClassCastException, not with the missing-view message.
      return new AvtCmMainMenuItemTicketBinding((CardView) rootView, avtCmWtkIvTouchIcon,
          avtCmWtkIvVideoIcon, avtCmWtkLyContent, avtCmWtkTvSection, avtCmWtkTvTouchDescription,
          avtCmWtkTvTouchTitle, avtCmWtkTvVideoDescription, avtCmWtkTvVideoTitle);
    }
    // id still holds the lookup that broke out of the block. For example, if only
    // avtCmWtkTvVideoDescription is absent, seven lookups succeed and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
