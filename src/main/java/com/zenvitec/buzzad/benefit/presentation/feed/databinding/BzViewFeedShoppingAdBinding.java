/*
 * Binds the children of the R.layout.bz_view_feed_shopping_ad layout into typed, non-null fields:
 * a NativeAdView root holding a media view in a card, a call-to-action view and several price
 * texts. Both inflate overloads create the root from the layout and pass it to bind, and bind can
 * also be called directly on a root inflated elsewhere. bind looks up the nine children by id in a
 * fixed order and throws on the first one that is absent, so a returned binding always holds every
 * view. The root is cast to NativeAdView only when the object is built, after every lookup has
 * passed.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzViewFeedShoppingAdBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot with the narrowed NativeAdView type so callers need
     * no cast.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView comparePriceButton;

    @NonNull
    public final ConstraintLayout cpsLayout;

    @NonNull
    public final DefaultCtaView ctaView;

    @NonNull
    public final TextView discountPercentageText;

    @NonNull
    public final TextView discountedPriceText;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final CardView mediaViewContainer;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final LinearLayout priceLayout;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private BzViewFeedShoppingAdBinding(@NonNull NativeAdView rootView,
                                        @NonNull TextView comparePriceButton,
                                        @NonNull ConstraintLayout cpsLayout,
                                        @NonNull DefaultCtaView ctaView,
                                        @NonNull TextView discountPercentageText,
                                        @NonNull TextView discountedPriceText,
                                        @NonNull MediaView mediaView,
                                        @NonNull CardView mediaViewContainer,
                                        @NonNull TextView originalPriceText,
                                        @NonNull LinearLayout priceLayout) {
        this.rootView = rootView;
        this.comparePriceButton = comparePriceButton;
        this.cpsLayout = cpsLayout;
        this.ctaView = ctaView;
        this.discountPercentageText = discountPercentageText;
        this.discountedPriceText = discountedPriceText;
        this.mediaView = mediaView;
        this.mediaViewContainer = mediaViewContainer;
        this.originalPriceText = originalPriceText;
        this.priceLayout = priceLayout;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedShoppingAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root carries no
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedShoppingAdBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflation never attaches here. Passing the parent only shapes the root's layout
        // parameters, and the addView below attaches it when asked. With attachToParent true,
        // parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.bz_view_feed_shopping_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzViewFeedShoppingAdBinding bind(@NonNull View rootView) {
        // Tracks which id is being looked up, so that after a break it names the first missing
        // child.
        int id;
        missingId: {
            id = R.id.comparePriceButton;
            // findViewById searches rootView and all its descendants, so a matching child at any
            // depth satisfies the lookup. If an id repeats, only the view that findViewById
            // returns is bound.
            TextView comparePriceButton = rootView.findViewById(id);
            if (comparePriceButton == null) {
                break missingId;
            }

            id = R.id.cpsLayout;
            ConstraintLayout cpsLayout = rootView.findViewById(id);
            if (cpsLayout == null) {
                break missingId;
            }

            id = R.id.ctaView;
            DefaultCtaView ctaView = rootView.findViewById(id);
            if (ctaView == null) {
                break missingId;
            }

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

            id = R.id.mediaView;
            MediaView mediaView = rootView.findViewById(id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.mediaViewContainer;
            CardView mediaViewContainer = rootView.findViewById(id);
            if (mediaViewContainer == null) {
                break missingId;
            }

            id = R.id.originalPriceText;
            TextView originalPriceText = rootView.findViewById(id);
            if (originalPriceText == null) {
                break missingId;
            }

            id = R.id.priceLayout;
            LinearLayout priceLayout = rootView.findViewById(id);
            if (priceLayout == null) {
                break missingId;
            }

            // The cast sits after all lookups, so a root that holds every child but is not a
            // NativeAdView fails with a ClassCastException rather than with the missing-view
            // error.
            return new BzViewFeedShoppingAdBinding((NativeAdView) rootView, comparePriceButton,
                    cpsLayout, ctaView, discountPercentageText, discountedPriceText, mediaView,
                    mediaViewContainer, originalPriceText, priceLayout);
        }
        // Reached only by a break. It reports the resource name of the first missing child in
        // lookup order, for example a name ending in id/cpsLayout when comparePriceButton exists
        // but cpsLayout does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
