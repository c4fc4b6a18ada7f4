/*
 * Binds the guide content page layout: an image and a description text view under a RelativeLayout
 * root. inflate expands the layout without attaching it, adds it to the parent on request, and
 * passes the root to bind. bind finds both views by id and returns the binding only when both
 * exist; otherwise it throws, naming the first missing id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmGuideContentFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to RelativeLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avtCmGaIvContent;

  @NonNull
  public final TextView avtCmGaTvDescription;

  private AvtCmGuideContentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avtCmGaIvContent, @NonNull TextView avtCmGaTvDescription) {
    this.rootView = rootView;
    this.avtCmGaIvContent = avtCmGaIvContent;
    this.avtCmGaTvDescription = avtCmGaTvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmGuideContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmGuideContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the page root itself; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.avt_cm_guide_content_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmGuideContentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves the failing id in place for
    // the message below.
    missingId: {
      id = R.id.avtCmGaIvContent;
      ImageView avtCmGaIvContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCmGaIvContent == null) {
        break missingId;
      }
      id = R.id.avtCmGaTvDescription;
      TextView avtCmGaTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (avtCmGaTvDescription == null) {
        break missingId;
      }

      return new AvtCmGuideContentFragmentBinding((RelativeLayout) rootView, avtCmGaIvContent,
          avtCmGaTvDescription);
    }
    // For example, if the image is found but the description is not, id is
    // R.id.avtCmGaTvDescription and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
