/*
 * Gives typed access to the views of a popup native-ad layout that uses MediaView for its icon and
 * its media. bind finds the required children by id and returns a binding only when all of them
 * are present, throwing at the first one missing. The root itself is the ad unit: it is stored
 * both as the root and as fanAdUnit, and it must be a RelativeLayout.
 */
package com.zenrovel.sdk.cashbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.sdk.cashbutton.R;
import com.facebook.ads.MediaView;

public final class AvtcbLyComponentAdPopupFanNativeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout fanAdChoicesContainer;

  /**
   * Same object as the root; bind fills it by casting rootView, not by an id lookup.
   */
  public final RelativeLayout fanAdUnit;

  public final TextView fanNativeAdBody;

  public final Button fanNativeAdCallToAction;

  /**
   * Icon and media are MediaView instances, not ImageViews; a view with either id of another type
   * makes bind throw ClassCastException.
   */
  public final MediaView fanNativeAdIcon;

  public final MediaView fanNativeAdMedia;

  public final TextView fanNativeAdSocialContext;

  public final TextView fanNativeAdSponsoredLabel;

  public final TextView fanNativeAdTitle;

  private AvtcbLyComponentAdPopupFanNativeBinding(RelativeLayout rootView,
      LinearLayout fanAdChoicesContainer, RelativeLayout fanAdUnit,
      TextView fanNativeAdBody, Button fanNativeAdCallToAction,
      MediaView fanNativeAdIcon, MediaView fanNativeAdMedia,
      TextView fanNativeAdSocialContext, TextView fanNativeAdSponsoredLabel,
      TextView fanNativeAdTitle) {
    this.rootView = rootView;
    this.fanAdChoicesContainer = fanAdChoicesContainer;
    this.fanAdUnit = fanAdUnit;
    this.fanNativeAdBody = fanNativeAdBody;
    this.fanNativeAdCallToAction = fanNativeAdCallToAction;
    this.fanNativeAdIcon = fanNativeAdIcon;
    this.fanNativeAdMedia = fanNativeAdMedia;
    this.fanNativeAdSocialContext = fanNativeAdSocialContext;
    this.fanNativeAdSponsoredLabel = fanNativeAdSponsoredLabel;
    this.fanNativeAdTitle = fanNativeAdTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvtcbLyComponentAdPopupFanNativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvtcbLyComponentAdPopupFanNativeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root, not the parent. Attaching,
    // if asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.avtcb_ly_component_ad_popup_fan_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvtcbLyComponentAdPopupFanNativeBinding bind(View rootView) {
    int id;
    missingId: {
      // The ad-choices container is checked first, so its absence is reported ahead of any other
      // missing id.
      id = R.id.fan_ad_choices_container;
      LinearLayout fanAdChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanAdChoicesContainer == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView and would not find the root's own id, so the
      // ad unit is taken by casting. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout fanAdUnit = (RelativeLayout) rootView;

      id = R.id.fan_native_ad_body;
      TextView fanNativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeAdBody == null) {
        break missingId;
      }

      id = R.id.fan_native_ad_call_to_action;
      Button fanNativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.fan_native_ad_icon;
      MediaView fanNativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeAdIcon == null) {
        break missingId;
      }

      id = R.id.fan_native_ad_media;
      MediaView fanNativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeAdMedia == null) {
        break missingId;
      }

      id = R.id.fan_native_ad_social_context;
      TextView fanNativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.fan_native_ad_sponsored_label;
      TextView fanNativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.fan_native_ad_title;
      TextView fanNativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (fanNativeAdTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as fanAdUnit.
      return new AvtcbLyComponentAdPopupFanNativeBinding((RelativeLayout) rootView,
          fanAdChoicesContainer, fanAdUnit, fanNativeAdBody, fanNativeAdCallToAction,
          fanNativeAdIcon, fanNativeAdMedia, fanNativeAdSocialContext, fanNativeAdSponsoredLabel,
          fanNativeAdTitle);
    }
    // For example, if fan_native_ad_media is absent while the ids before it resolve, the break
    // leaves id at R.id.fan_native_ad_media and the message ends with the name
    // package:id/fan_native_ad_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
