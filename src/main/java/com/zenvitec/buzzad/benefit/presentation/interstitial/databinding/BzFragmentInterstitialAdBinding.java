/*
 * Maps the views of the interstitial ad layout onto typed fields so callers need no findViewById
 * of their own. inflate creates the layout detached, optionally adds it to a parent, then passes
 * it to bind; bind may also be called on a view inflated elsewhere. bind looks up every id on the
 * root, treats some views as required and throws naming the first one absent, and leaves the
 * optional ones null when absent. The binding keeps only the references found at bind time and
 * never looks them up again.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.interstitial.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.media.TickerView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

/**
 * Fields are final and filled once by the private constructor, which only bind calls; all
 * instances come from bind or the inflate methods that end in it.
 */
public final class BzFragmentInterstitialAdBinding implements ViewBinding {
  /**
   * The view bind was given, held as a ConstraintLayout; bind casts it, so a root of any other
   * type fails with a ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultCtaView adCtaView;

  @NonNull
  public final TextView adDescriptionText;

  @NonNull
  public final ImageView adIconImage;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TickerView adTickerView;

  @NonNull
  public final TextView adTitleText;

  /**
   * Nullable fields are looked up without a check, so each holds null when the bound layout has no
   * view with that id; read them only after a null test.
   */
  @Nullable
  public final Guideline bottomPadding;

  /**
   * Held as a plain View, so only View methods are available on it without a cast; the same holds
   * for cpsLayout.
   */
  @NonNull
  public final View cardView;

  @Nullable
  public final Space closeButtonSpace;

  @NonNull
  public final TextView comparePriceButton;

  @Nullable
  public final TextView cpsDescription;

  @NonNull
  public final View cpsLayout;

  @Nullable
  public final Space ctaLinkSpace;

  @Nullable
  public final Space ctaTopSpace;

  @NonNull
  public final TextView discountPercentageText;

  @NonNull
  public final TextView discountedPriceText;

  @Nullable
  public final Space imageTitleSpace;

  @Nullable
  public final Guideline inquiryTopPadding;

  /**
   * Both buttons are required views, so bind fails rather than return a binding where either is
   * null.
   */
  @NonNull
  public final AppCompatImageView interstitialAdCloseButton;

  @NonNull
  public final AppCompatImageView interstitialAdInquiryButton;

  @NonNull
  public final ConstraintLayout interstitialAdLayout;

  @Nullable
  public final Guideline leftMargin;

  @Nullable
  public final Guideline leftPadding;

  @NonNull
  public final LinearLayout linkViewContainer;

  @Nullable
  public final Guideline mediaViewBottomMargin;

  @Nullable
  public final CardView mediaViewContainer;

  @Nullable
  public final LinearLayout mediaViewContainerWrapper;

  @Nullable
  public final Guideline mediaViewLeftMargin;

  @Nullable
  public final Space mediaViewRightMargin;

  @Nullable
  public final Guideline mediaViewTopMargin;

  /**
   * Required like the other NonNull fields: bind throws when native_ad_view is absent, so this is
   * never null on a built binding.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView originalPriceText;

  @Nullable
  public final LinearLayout priceLayout;

  @Nullable
  public final Guideline rightMargin;

  @Nullable
  public final Guideline rightPadding;

  @Nullable
  public final Space titleDescriptionSpace;

  @Nullable
  public final Guideline topPadding;

  /**
   * Only stores references; null checks already happened in bind, and the annotations record which
   * ones may be null.
   */
  private BzFragmentInterstitialAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultCtaView adCtaView, @NonNull TextView adDescriptionText,
      @NonNull ImageView adIconImage, @NonNull MediaView adMediaView,
      @NonNull TickerView adTickerView, @NonNull TextView adTitleText,
      @Nullable Guideline bottomPadding, @NonNull View cardView, @Nullable Space closeButtonSpace,
      @NonNull TextView comparePriceButton, @Nullable TextView cpsDescription,
      @NonNull View cpsLayout, @Nullable Space ctaLinkSpace, @Nullable Space ctaTopSpace,
      @NonNull TextView discountPercentageText, @NonNull TextView discountedPriceText,
      @Nullable Space imageTitleSpace, @Nullable Guideline inquiryTopPadding,
      @NonNull AppCompatImageView interstitialAdCloseButton,
      @NonNull AppCompatImageView interstitialAdInquiryButton,
      @NonNull ConstraintLayout interstitialAdLayout, @Nullable Guideline leftMargin,
      @Nullable Guideline leftPadding, @NonNull LinearLayout linkViewContainer,
      @Nullable Guideline mediaViewBottomMargin, @Nullable CardView mediaViewContainer,
      @Nullable LinearLayout mediaViewContainerWrapper, @Nullable Guideline mediaViewLeftMargin,
      @Nullable Space mediaViewRightMargin, @Nullable Guideline mediaViewTopMargin,
      @NonNull NativeAdView nativeAdView, @NonNull TextView originalPriceText,
      @Nullable LinearLayout priceLayout, @Nullable Guideline rightMargin,
      @Nullable Guideline rightPadding, @Nullable Space titleDescriptionSpace,
      @Nullable Guideline topPadding) {
    this.rootView = rootView;
    this.adCtaView = adCtaView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTickerView = adTickerView;
    this.adTitleText = adTitleText;
    this.bottomPadding = bottomPadding;
    this.cardView = cardView;
    this.closeButtonSpace = closeButtonSpace;
    this.comparePriceButton = comparePriceButton;
    this.cpsDescription = cpsDescription;
    this.cpsLayout = cpsLayout;
    this.ctaLinkSpace = ctaLinkSpace;
    this.ctaTopSpace = ctaTopSpace;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.imageTitleSpace = imageTitleSpace;
    this.inquiryTopPadding = inquiryTopPadding;
    this.interstitialAdCloseButton = interstitialAdCloseButton;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.interstitialAdLayout = interstitialAdLayout;
    this.leftMargin = leftMargin;
    this.leftPadding = leftPadding;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewBottomMargin = mediaViewBottomMargin;
    this.mediaViewContainer = mediaViewContainer;
    this.mediaViewContainerWrapper = mediaViewContainerWrapper;
    this.mediaViewLeftMargin = mediaViewLeftMargin;
    this.mediaViewRightMargin = mediaViewRightMargin;
    this.mediaViewTopMargin = mediaViewTopMargin;
    this.nativeAdView = nativeAdView;
    this.originalPriceText = originalPriceText;
    this.priceLayout = priceLayout;
    this.rightMargin = rightMargin;
    this.rightPadding = rightPadding;
    this.titleDescriptionSpace = titleDescriptionSpace;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static BzFragmentInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the layout is inflated without parent layout params and is not attached; the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BzFragmentInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned View is the layout root itself
    // rather than the parent, which is what bind needs to cast.
    View root = inflater.inflate(R.layout.bz_fragment_interstitial_ad, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; a true flag with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing required view throws while the view
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static BzFragmentInterstitialAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each required lookup first stores its id in id and breaks out on null; reaching the return
    // means every required view was found. For example, if ad_cta_view exists but
    // ad_description_text does not, id is R.id.ad_description_text at the break and the message
    // names that resource.
    missingId: {
      id = R.id.ad_cta_view;
      // findViewById searches the root and its descendants; the assignment to a DefaultCtaView is
      // an unchecked generic cast, so a view of another type under this id throws
      // ClassCastException.
      DefaultCtaView adCtaView = rootView.findViewById(id);
      if (adCtaView == null) {
        break missingId;
      }

      id = R.id.ad_description_text;
      TextView adDescriptionText = rootView.findViewById(id);
      if (adDescriptionText == null) {
        break missingId;
      }

      id = R.id.ad_icon_image;
      ImageView adIconImage = rootView.findViewById(id);
      if (adIconImage == null) {
        break missingId;
      }

      id = R.id.ad_media_view;
      MediaView adMediaView = rootView.findViewById(id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.ad_ticker_view;
      TickerView adTickerView = rootView.findViewById(id);
      if (adTickerView == null) {
        break missingId;
      }

      id = R.id.ad_title_text;
      TextView adTitleText = rootView.findViewById(id);
      if (adTitleText == null) {
        break missingId;
      }

      // Optional lookups pass the id inline and leave id untouched, so a later break still reports
      // the required id that failed, never an optional one.
      Guideline bottomPadding = rootView.findViewById(R.id.bottom_padding);

      id = R.id.card_view;
      View cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      Space closeButtonSpace = rootView.findViewById(R.id.closeButtonSpace);

      // Checks run in field declaration order, so when several required views are absent only the
      // first in that order is reported.
      id = R.id.comparePriceButton;
      TextView comparePriceButton = rootView.findViewById(id);
      if (comparePriceButton == null) {
        break missingId;
      }

      TextView cpsDescription = rootView.findViewById(R.id.cpsDescription);

      // cpsLayout is required even though cpsDescription above is optional, so a layout may omit
      // cpsDescription but must contain cpsLayout.
      id = R.id.cpsLayout;
      View cpsLayout = rootView.findViewById(id);
      if (cpsLayout == null) {
        break missingId;
      }

      Space ctaLinkSpace = rootView.findViewById(R.id.ctaLinkSpace);

      Space ctaTopSpace = rootView.findViewById(R.id.ctaTopSpace);

      id = R.id.discountPercentageText;
      TextView discountPercentageText = rootView.findViewById(id);
      if (discountPercentageText == null) {
        break missingId;
      }

      id = R.id.discountedPriceText;
      TextView discountedPriceText = rootView.findViewById(id);
      if (discountedPriceText == null) {
        break missingId;
      }

      Space imageTitleSpace = rootView.findViewById(R.id.imageTitleSpace);

      Guideline inquiryTopPadding = rootView.findViewById(R.id.inquiryTopPadding);

      // Close and inquiry buttons are both required; a layout without either cannot be bound.
      id = R.id.interstitial_ad_close_button;
      AppCompatImageView interstitialAdCloseButton = rootView.findViewById(id);
      if (interstitialAdCloseButton == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_inquiry_button;
      AppCompatImageView interstitialAdInquiryButton = rootView.findViewById(id);
      if (interstitialAdInquiryButton == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_layout;
      ConstraintLayout interstitialAdLayout = rootView.findViewById(id);
      if (interstitialAdLayout == null) {
        break missingId;
      }

      Guideline leftMargin = rootView.findViewById(R.id.left_margin);

      Guideline leftPadding = rootView.findViewById(R.id.left_padding);

      id = R.id.linkViewContainer;
      LinearLayout linkViewContainer = rootView.findViewById(id);
      if (linkViewContainer == null) {
        break missingId;
      }

      Guideline mediaViewBottomMargin = rootView.findViewById(R.id.media_view_bottom_margin);

      // The media view container and its wrapper are optional here, unlike adMediaView, which was
      // checked earlier.
      CardView mediaViewContainer = rootView.findViewById(R.id.media_view_container);

      LinearLayout mediaViewContainerWrapper = rootView.findViewById(R.id.media_view_container_wrapper);

      Guideline mediaViewLeftMargin = rootView.findViewById(R.id.media_view_left_margin);

      Space mediaViewRightMargin = rootView.findViewById(R.id.media_view_right_margin);

      Guideline mediaViewTopMargin = rootView.findViewById(R.id.media_view_top_margin);

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      LinearLayout priceLayout = rootView.findViewById(R.id.priceLayout);

      Guideline rightMargin = rootView.findViewById(R.id.right_margin);

      Guideline rightPadding = rootView.findViewById(R.id.right_padding);

      Space titleDescriptionSpace = rootView.findViewById(R.id.titleDescriptionSpace);

      Guideline topPadding = rootView.findViewById(R.id.top_padding);

      // Root is cast to ConstraintLayout only after all lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not the missing-view error.
      return new BzFragmentInterstitialAdBinding((ConstraintLayout) rootView, adCtaView,
          adDescriptionText, adIconImage, adMediaView, adTickerView, adTitleText, bottomPadding,
          cardView, closeButtonSpace, comparePriceButton, cpsDescription, cpsLayout, ctaLinkSpace,
          ctaTopSpace, discountPercentageText, discountedPriceText, imageTitleSpace,
          inquiryTopPadding, interstitialAdCloseButton, interstitialAdInquiryButton,
          interstitialAdLayout, leftMargin, leftPadding, linkViewContainer, mediaViewBottomMargin,
          mediaViewContainer, mediaViewContainerWrapper, mediaViewLeftMargin, mediaViewRightMargin,
          mediaViewTopMargin, nativeAdView, originalPriceText, priceLayout, rightMargin,
          rightPadding, titleDescriptionSpace, topPadding);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example ending in id/ad_title_text when
    // that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
