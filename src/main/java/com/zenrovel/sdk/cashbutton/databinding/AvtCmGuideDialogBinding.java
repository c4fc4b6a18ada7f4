/*
 * Binds the guide dialog layout: a next button, an indicator LinearLayout and a ViewPager2 under a
 * RelativeLayout root. inflate expands the layout without attaching it, optionally adds it to a
 * parent, then hands the root to bind. bind searches for the three views in order and builds the
 * binding only when all are present; the first missing one ends the search with an exception
 * naming its id.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrovel.sdk.cashbutton.R;

public final class AvtCmGuideDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a layout with another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button avtCmGdBtNext;

  @NonNull
  public final LinearLayout avtCmGdIndicator;

  @NonNull
  public final ViewPager2 avtCmGdVpContent;

  private AvtCmGuideDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button avtCmGdBtNext, @NonNull LinearLayout avtCmGdIndicator,
      @NonNull ViewPager2 avtCmGdVpContent) {
    this.rootView = rootView;
    this.avtCmGdBtNext = avtCmGdBtNext;
    this.avtCmGdIndicator = avtCmGdIndicator;
    this.avtCmGdVpContent = avtCmGdVpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtCmGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtCmGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the dialog root itself is returned; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.avt_cm_guide_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtCmGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups may find views at any depth below the root, but never the root itself.
    missingId: {
      id = R.id.avtCmGdBtNext;
      Button avtCmGdBtNext = ViewBindings.findChildViewById(rootView, id);
      if (avtCmGdBtNext == null) {
        break missingId;
      }
      id = R.id.avtCmGdIndicator;
      LinearLayout avtCmGdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (avtCmGdIndicator == null) {
        break missingId;
      }
      id = R.id.avtCmGdVpContent;
      // The generic lookup casts to ViewPager2, so an id on a view of another type fails with a
      // ClassCastException rather than returning null.
      ViewPager2 avtCmGdVpContent = ViewBindings.findChildViewById(rootView, id);
      if (avtCmGdVpContent == null) {
        break missingId;
      }

      return new AvtCmGuideDialogBinding((RelativeLayout) rootView, avtCmGdBtNext,
          avtCmGdIndicator, avtCmGdVpContent);
    }
    // If the button and indicator are found but the pager is not, id is R.id.avtCmGdVpContent and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
