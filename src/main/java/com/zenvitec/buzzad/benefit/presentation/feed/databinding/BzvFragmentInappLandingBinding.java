/*
 * Holds the in-app landing screen layout: back and option image buttons, a progress background
 * view, a title and a FrameLayout container, all under a FrameLayout root. Both inflate methods
 * funnel into bind, which looks up the five children by ID in a fixed order. The first missing
 * child stops the bind with a NullPointerException carrying its resource name, so a returned
 * binding has no null fields.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzvFragmentInappLandingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView backButton;

  public final ImageView optionButton;

  /**
   * Declared as plain View, so this lookup accepts any view type at that ID.
   */
  public final View progressbarBackground;

  public final TextView title;

  /**
   * A FrameLayout child kept apart from the root FrameLayout. The root is never reused for this
   * field.
   */
  public final FrameLayout webViewFragmentContainer;

  private BzvFragmentInappLandingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView optionButton,
      @NonNull View progressbarBackground, @NonNull TextView title,
      @NonNull FrameLayout webViewFragmentContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.optionButton = optionButton;
    this.progressbarBackground = progressbarBackground;
    this.title = title;
    this.webViewFragmentContainer = webViewFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzvFragmentInappLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, and that case throws
   * NullPointerException at addView if parent is null.
   */
  @NonNull
  public static BzvFragmentInappLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bzv_fragment_inapp_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzvFragmentInappLandingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose ID is then reported.
    int id;
    // Order is backButton, optionButton, progressbarBackground, title, webViewFragmentContainer.
    // If title and the container are both missing, title is reported.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.optionButton;
      ImageView optionButton = rootView.findViewById(id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.progressbarBackground;
      View progressbarBackground = rootView.findViewById(id);
      if (progressbarBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webViewFragmentContainer;
      FrameLayout webViewFragmentContainer = rootView.findViewById(id);
      if (webViewFragmentContainer == null) {
        break missingId;
      }

      // The root is only cast to FrameLayout at this point, so a mismatched root type throws
      // ClassCastException after every lookup has passed.
      return new BzvFragmentInappLandingBinding((FrameLayout) rootView, backButton, optionButton,
          progressbarBackground, title, webViewFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
