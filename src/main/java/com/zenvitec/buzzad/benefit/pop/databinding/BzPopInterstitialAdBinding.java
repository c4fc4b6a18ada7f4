/*
 * Holds typed references to an ad layout whose root is a ConstraintLayout: a DefaultCtaView, a
 * MediaView with a placeholder image, an icon, sponsored, title and description texts, and a title
 * row. Both inflate methods call bind, which looks up eight views by id and takes the root itself
 * as interstitialAdLayout, then builds the binding. If a lookup fails, bind throws a
 * NullPointerException naming that id. The root is therefore exposed twice: through getRoot and
 * through the public interstitialAdLayout field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;

@SuppressWarnings("all")
public final class BzPopInterstitialAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a DefaultCtaView or a subclass under this id, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final DefaultCtaView ctaView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * This is the same object as rootView. It is public, while rootView is private and reached
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout interstitialAdLayout;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ImageView mediaViewPlaceHolder;

  @NonNull
  public final TextView sponsoredText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout titleLayout;

  private BzPopInterstitialAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultCtaView ctaView, @NonNull ImageView imageIcon,
      @NonNull ConstraintLayout interstitialAdLayout, @NonNull MediaView mediaView,
      @NonNull ImageView mediaViewPlaceHolder, @NonNull TextView sponsoredText,
      @NonNull TextView textDescription, @NonNull TextView textTitle,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.ctaView = ctaView;
    this.imageIcon = imageIcon;
    this.interstitialAdLayout = interstitialAdLayout;
    this.mediaView = mediaView;
    this.mediaViewPlaceHolder = mediaViewPlaceHolder;
    this.sponsoredText = sponsoredText;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BzPopInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzPopInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bz_pop_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BzPopInterstitialAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ctaView;
      DefaultCtaView ctaView = rootView.findViewById(id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing and id keeps R.id.imageIcon.
      // A root that is not a ConstraintLayout throws a ClassCastException here, before mediaView
      // is looked up.
      ConstraintLayout interstitialAdLayout = (ConstraintLayout) rootView;

      id = R.id.mediaView;
      // MediaView is a library view type, so the layout must declare that class or a subclass
      // under this id.
      MediaView mediaView = rootView.findViewById(id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.mediaViewPlaceHolder;
      ImageView mediaViewPlaceHolder = rootView.findViewById(id);
      if (mediaViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.sponsoredText;
      TextView sponsoredText = rootView.findViewById(id);
      if (sponsoredText == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // interstitialAdLayout and the cast rootView are the same object, so the constructor
      // receives the root twice.
      return new BzPopInterstitialAdBinding((ConstraintLayout) rootView, ctaView, imageIcon,
          interstitialAdLayout, mediaView, mediaViewPlaceHolder, sponsoredText, textDescription,
          textTitle, titleLayout);
    }
    // Because interstitialAdLayout sets no id, the name reported here is always one of the eight
    // ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
