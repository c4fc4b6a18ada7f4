/*
 * Maps the six views of a native linear banner layout (an ad-choices RelativeLayout container, a
 * call-to-action Button, social-context, sponsored-label and title texts, and a MediaView icon)
 * onto typed fields under a LinearLayout root. inflate builds the layout from its resource and
 * delegates to bind, which can also wrap an existing view. bind finds all six children in order
 * before it calls the private constructor, so a returned instance never has a null field.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.facebook.ads.MediaView;

public final class AvtcbLyComponentAdLinearBannerFanNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a RelativeLayout container, so it is filled with child views, not with text or an
   * image.
   */
  @NonNull
  public final RelativeLayout avtFanAdChoicesContainer;

  @NonNull
  public final Button avtFanNativeAdCallToAction;

  @NonNull
  public final TextView avtFanNativeAdSocialContext;

  @NonNull
  public final TextView avtFanNativeAdSponsoredLabel;

  @NonNull
  public final TextView avtFanNativeAdTitle;

  /**
   * The icon is a MediaView from the imported ads package, not an ImageView, so ImageView methods
   * such as setImageDrawable are not available on it.
   */
  @NonNull
  public final MediaView avtFanNativeIconView;

  private AvtcbLyComponentAdLinearBannerFanNativeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avtFanAdChoicesContainer,
      @NonNull Button avtFanNativeAdCallToAction, @NonNull TextView avtFanNativeAdSocialContext,
      @NonNull TextView avtFanNativeAdSponsoredLabel, @NonNull TextView avtFanNativeAdTitle,
      @NonNull MediaView avtFanNativeIconView) {
    this.rootView = rootView;
    this.avtFanAdChoicesContainer = avtFanAdChoicesContainer;
    this.avtFanNativeAdCallToAction = avtFanNativeAdCallToAction;
    this.avtFanNativeAdSocialContext = avtFanNativeAdSocialContext;
    this.avtFanNativeAdSponsoredLabel = avtFanNativeAdSponsoredLabel;
    this.avtFanNativeAdTitle = avtFanNativeAdTitle;
    this.avtFanNativeIconView = avtFanNativeIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvtcbLyComponentAdLinearBannerFanNativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attach; the caller must add and size the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvtcbLyComponentAdLinearBannerFanNativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, and the false hands attaching
    // to the addView below, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_linear_banner_fan_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvtcbLyComponentAdLinearBannerFanNativeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The six lookups run top to bottom, and the first miss breaks out, so id always names the
    // earliest missing child, never a later one.
    missingId: {
      id = R.id.avt_fan_ad_choices_container;
      RelativeLayout avtFanAdChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (avtFanAdChoicesContainer == null) {
        break missingId;
      }

      id = R.id.avt_fan_native_ad_call_to_action;
      Button avtFanNativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (avtFanNativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.avt_fan_native_ad_social_context;
      TextView avtFanNativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (avtFanNativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.avt_fan_native_ad_sponsored_label;
      TextView avtFanNativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (avtFanNativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.avt_fan_native_ad_title;
      TextView avtFanNativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (avtFanNativeAdTitle == null) {
        break missingId;
      }

      id = R.id.avt_fan_native_icon_view;
      // The generic lookup casts to MediaView on assignment, so a view of a different class under
      // this id throws ClassCastException here.
      MediaView avtFanNativeIconView = ViewBindings.findChildViewById(rootView, id);
      if (avtFanNativeIconView == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a root of another class fails here even though all
      // six children were found.
      return new AvtcbLyComponentAdLinearBannerFanNativeBinding((LinearLayout) rootView,
          avtFanAdChoicesContainer, avtFanNativeAdCallToAction, avtFanNativeAdSocialContext,
          avtFanNativeAdSponsoredLabel, avtFanNativeAdTitle, avtFanNativeIconView);
    }
    // Example: if the sponsored label is missing, the container, button and social-context lookups
    // pass, id holds R.id.avt_fan_native_ad_sponsored_label, and the title and icon are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
