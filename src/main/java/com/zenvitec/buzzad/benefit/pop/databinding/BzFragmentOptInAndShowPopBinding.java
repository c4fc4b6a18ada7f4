/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: two
 * ZenvitecButtons in a button row, eight guidelines, a title, a permission row with a description
 * and a switch image, and an icon image inside a frame. Both inflate methods end in bind, and
 * callers may also call bind directly on a tree they already have. bind looks up the views by id
 * in a fixed order and hands them to the private constructor. If a view is not found, binding
 * stops with a NullPointerException that names its id, so a constructed binding has no null
 * fields.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton;

@SuppressWarnings("all")
public final class BzFragmentOptInAndShowPopBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot; it is the same view that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ZenvitecButton cancelButton;

  @NonNull
  public final ZenvitecButton confirmButton;

  /**
   * The guidelines only position other views, yet bind still requires them. A layout that drops
   * any of these ids fails to bind.
   */
  @NonNull
  public final Guideline guidelineIconBottom;

  @NonNull
  public final Guideline guidelineIconLeft;

  @NonNull
  public final Guideline guidelineIconRight;

  @NonNull
  public final Guideline guidelineIconTop;

  @NonNull
  public final Guideline guidelineTextBottom;

  @NonNull
  public final Guideline guidelineTextLeft;

  @NonNull
  public final Guideline guidelineTextRight;

  @NonNull
  public final Guideline guidelineTextTop;

  @NonNull
  public final TextView optInTitle;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView permissionLayoutDescription;

  /**
   * The view found under this id must be an AppCompatImageView or a subclass, or the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView permissionSwitch;

  @NonNull
  public final ImageView popIconImage;

  @NonNull
  public final FrameLayout popIconLayout;

  /**
   * Only bind calls this, and only once every lookup has returned non-null, so none of these
   * arguments is null.
   */
  private BzFragmentOptInAndShowPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ZenvitecButton cancelButton,
      @NonNull ZenvitecButton confirmButton, @NonNull Guideline guidelineIconBottom,
      @NonNull Guideline guidelineIconLeft, @NonNull Guideline guidelineIconRight,
      @NonNull Guideline guidelineIconTop, @NonNull Guideline guidelineTextBottom,
      @NonNull Guideline guidelineTextLeft, @NonNull Guideline guidelineTextRight,
      @NonNull Guideline guidelineTextTop, @NonNull TextView optInTitle,
      @NonNull LinearLayout permissionLayout, @NonNull TextView permissionLayoutDescription,
      @NonNull AppCompatImageView permissionSwitch, @NonNull ImageView popIconImage,
      @NonNull FrameLayout popIconLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.guidelineIconBottom = guidelineIconBottom;
    this.guidelineIconLeft = guidelineIconLeft;
    this.guidelineIconRight = guidelineIconRight;
    this.guidelineIconTop = guidelineIconTop;
    this.guidelineTextBottom = guidelineTextBottom;
    this.guidelineTextLeft = guidelineTextLeft;
    this.guidelineTextRight = guidelineTextRight;
    this.guidelineTextTop = guidelineTextTop;
    this.optInTitle = optInTitle;
    this.permissionLayout = permissionLayout;
    this.permissionLayoutDescription = permissionLayoutDescription;
    this.permissionSwitch = permissionSwitch;
    this.popIconImage = popIconImage;
    this.popIconLayout = popIconLayout;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed narrowly so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzFragmentOptInAndShowPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentOptInAndShowPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only supplies layout params,
    // and attaching happens on the next lines. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.bz_fragment_opt_in_and_show_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown after the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static BzFragmentOptInAndShowPopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The ids are checked in this order, so when several are missing, the message names the
      // first one. For example, if both cancelButton and optInTitle are absent, the break comes at
      // cancelButton with id still equal to R.id.cancelButton.
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      ZenvitecButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ZenvitecButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.guidelineIconBottom;
      Guideline guidelineIconBottom = rootView.findViewById(id);
      if (guidelineIconBottom == null) {
        break missingId;
      }

      id = R.id.guidelineIconLeft;
      Guideline guidelineIconLeft = rootView.findViewById(id);
      if (guidelineIconLeft == null) {
        break missingId;
      }

      id = R.id.guidelineIconRight;
      Guideline guidelineIconRight = rootView.findViewById(id);
      if (guidelineIconRight == null) {
        break missingId;
      }

      id = R.id.guidelineIconTop;
      Guideline guidelineIconTop = rootView.findViewById(id);
      if (guidelineIconTop == null) {
        break missingId;
      }

      id = R.id.guidelineTextBottom;
      Guideline guidelineTextBottom = rootView.findViewById(id);
      if (guidelineTextBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTextLeft;
      Guideline guidelineTextLeft = rootView.findViewById(id);
      if (guidelineTextLeft == null) {
        break missingId;
      }

      id = R.id.guidelineTextRight;
      Guideline guidelineTextRight = rootView.findViewById(id);
      if (guidelineTextRight == null) {
        break missingId;
      }

      id = R.id.guidelineTextTop;
      Guideline guidelineTextTop = rootView.findViewById(id);
      if (guidelineTextTop == null) {
        break missingId;
      }

      id = R.id.optInTitle;
      TextView optInTitle = rootView.findViewById(id);
      if (optInTitle == null) {
        break missingId;
      }

      id = R.id.permissionLayout;
      LinearLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permissionLayoutDescription;
      TextView permissionLayoutDescription = rootView.findViewById(id);
      if (permissionLayoutDescription == null) {
        break missingId;
      }

      id = R.id.permissionSwitch;
      AppCompatImageView permissionSwitch = rootView.findViewById(id);
      if (permissionSwitch == null) {
        break missingId;
      }

      id = R.id.popIconImage;
      ImageView popIconImage = rootView.findViewById(id);
      if (popIconImage == null) {
        break missingId;
      }

      id = R.id.popIconLayout;
      FrameLayout popIconLayout = rootView.findViewById(id);
      if (popIconLayout == null) {
        break missingId;
      }

      // The cast requires the tree's root itself to be a ConstraintLayout. Another root type
      // throws a ClassCastException here, even after every child was found.
      return new BzFragmentOptInAndShowPopBinding((ConstraintLayout) rootView, buttonLayout,
          cancelButton, confirmButton, guidelineIconBottom, guidelineIconLeft, guidelineIconRight,
          guidelineIconTop, guidelineTextBottom, guidelineTextLeft, guidelineTextRight,
          guidelineTextTop, optInTitle, permissionLayout, permissionLayoutDescription,
          permissionSwitch, popIconImage, popIconLayout);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    // getResourceName turns that id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
