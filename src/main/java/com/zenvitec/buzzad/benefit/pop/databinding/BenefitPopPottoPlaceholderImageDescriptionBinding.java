/*
 * Binds the placeholder layout: a LinearLayout root holding a description TextView and an image
 * ImageView. inflate() creates the views from the layout resource, attaches them to a parent only
 * on request, then delegates to bind(). bind() looks up both children by ID and returns a binding
 * holding direct references to them. If either child is absent, bind() throws before any binding
 * exists.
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

public final class BenefitPopPottoPlaceholderImageDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeholderDescription;

  @NonNull
  public final ImageView placeholderImage;

  private BenefitPopPottoPlaceholderImageDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeholderDescription, @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.placeholderDescription = placeholderDescription;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitPopPottoPlaceholderImageDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitPopPottoPlaceholderImageDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps the inflated root as the value
    // handed to bind(), whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.benefit_pop_potto_placeholder_image_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitPopPottoPlaceholderImageDescriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.placeholderDescription;
      TextView placeholderDescription = rootView.findViewById(id);
      if (placeholderDescription == null) {
        // Leaving the labelled block skips the return, and id still holds placeholderDescription's
        // ID for the error message.
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a missing child is
      // reported before any wrong root type.
      return new BenefitPopPottoPlaceholderImageDescriptionBinding((LinearLayout) rootView,
          placeholderDescription, placeholderImage);
    }
    // getResourceName turns the failed numeric ID into its full resource name, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
