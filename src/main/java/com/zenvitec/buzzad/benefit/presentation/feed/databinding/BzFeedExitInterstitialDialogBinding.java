/*
 * Binds the bz_feed_exit_interstitial_dialog layout to typed public fields so callers can reach
 * its views without repeated lookups. inflate creates the view tree and hands it to bind. bind
 * fetches nineteen child views by id in a fixed order and stops at the first one missing with a
 * NullPointerException that names that id. If all are found, it passes them with the root to the
 * private constructor. The root view fills both rootView and container, and once built the binding
 * only holds these references.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzFeedExitInterstitialDialogBinding implements ViewBinding {
    /**
     * Every public field is final and set once in the constructor, and none is null once bind has
     * returned.
     */
    public final ConstraintLayout adLayout;
    public final LinearLayout adProfileView;
    public final TextView closeButton;
    public final ImageView closeIcon;
    /**
     * This is the same object as the root view: bind passes the root for both, so no separate
     * container lookup is made.
     */
    public final ConstraintLayout container;
    private final ConstraintLayout rootView;
    public final TextView ctaTextView;
    public final FrameLayout ctaViewContainer;
    public final TextView descriptionTextView;
    public final ConstraintLayout errorLayout;
    public final ConstraintLayout exitContainer;
    public final TextView exitDescriptionTextView;
    public final ImageView iconView;
    public final CardView interstitialCardView;
    public final ImageView mediaImagePlaceHolder;
    public final FrameLayout mediaViewContainer;
    public final NativeAdView nativeAdView;
    public final ProgressBar progressBar;
    public final LinearLayout sponsoredLayout;
    public final TextView stayButton;
    public final TextView titleTextView;

    /**
     * The first argument is the root. The rest follow the field names in alphabetical order. Many
     * neighbouring parameters share a type, so a shifted argument would still compile but land in
     * the wrong field.
     */
    private BzFeedExitInterstitialDialogBinding(ConstraintLayout constraintLayout,
                                                ConstraintLayout constraintLayout2,
                                                LinearLayout linearLayout,
                                                TextView textView,
                                                ImageView imageView,
                                                ConstraintLayout constraintLayout3,
                                                TextView textView2,
                                                FrameLayout frameLayout,
                                                TextView textView3,
                                                ConstraintLayout constraintLayout4,
                                                ConstraintLayout constraintLayout5,
                                                TextView textView4,
                                                ImageView imageView2,
                                                CardView cardView,
                                                ImageView imageView3,
                                                FrameLayout frameLayout2,
                                                NativeAdView nativeAdView2,
                                                ProgressBar progressBar2,
                                                LinearLayout linearLayout2,
                                                TextView textView5,
                                                TextView textView6) {
        this.rootView = constraintLayout;
        this.adLayout = constraintLayout2;
        this.adProfileView = linearLayout;
        this.closeButton = textView;
        this.closeIcon = imageView;
        this.container = constraintLayout3;
        this.ctaTextView = textView2;
        this.ctaViewContainer = frameLayout;
        this.descriptionTextView = textView3;
        this.errorLayout = constraintLayout4;
        this.exitContainer = constraintLayout5;
        this.exitDescriptionTextView = textView4;
        this.iconView = imageView2;
        this.interstitialCardView = cardView;
        this.mediaImagePlaceHolder = imageView3;
        this.mediaViewContainer = frameLayout2;
        this.nativeAdView = nativeAdView2;
        this.progressBar = progressBar2;
        this.sponsoredLayout = linearLayout2;
        this.stayButton = textView5;
        this.titleTextView = textView6;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut with no parent and no attach; the caller must add getRoot() to a container or
     * window itself.
     */
    public static BzFeedExitInterstitialDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BzFeedExitInterstitialDialogBinding inflate(LayoutInflater layoutInflater,
                                                              ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false even when z is true. A non-null parent only supplies layout
        // params, and the actual add happens below under the caller's flag.
        View inflate = layoutInflater.inflate(R.layout.bz_feed_exit_interstitial_dialog, viewGroup, false);
        // With z true the parent must not be null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Expects the root view of this layout. findViewById searches the view and its descendants,
     * and the root is later cast to ConstraintLayout.
     */
    public static BzFeedExitInterstitialDialogBinding bind(View view) {
        // Prefix of the error message; the resource name is appended only on failure.
        String str = "Missing required view with ID: ";
        // i always holds the id of the lookup just made, so a failed check leaves the throw below
        // reporting exactly that id. The first missing view wins, and later ones are never looked
        // up.
        int i = R.id.adLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(i);
        if (constraintLayout != null) {
            i = R.id.adProfileView;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
            if (linearLayout != null) {
                i = R.id.closeButton;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.closeIcon;
                    ImageView imageView = (ImageView) view.findViewById(i);
                    if (imageView != null) {
                        // The root cast comes after the first four lookups. A missing adLayout is
                        // therefore reported as a NullPointerException before a wrong root type
                        // could surface as ClassCastException.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                        i = R.id.ctaTextView;
                        TextView textView2 = (TextView) view.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.ctaViewContainer;
                            FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
                            if (frameLayout != null) {
                                i = R.id.descriptionTextView;
                                TextView textView3 = (TextView) view.findViewById(i);
                                if (textView3 != null) {
                                    i = R.id.errorLayout;
                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(i);
                                    if (constraintLayout3 != null) {
                                        i = R.id.exitContainer;
                                        ConstraintLayout constraintLayout4 = (ConstraintLayout) view.findViewById(i);
                                        if (constraintLayout4 != null) {
                                            i = R.id.exitDescriptionTextView;
                                            TextView textView4 = (TextView) view.findViewById(i);
                                            if (textView4 != null) {
                                                i = R.id.iconView;
                                                ImageView imageView2 = (ImageView) view.findViewById(i);
                                                if (imageView2 != null) {
                                                    i = R.id.interstitialCardView;
                                                    CardView cardView = (CardView) view.findViewById(i);
                                                    if (cardView != null) {
                                                        i = R.id.mediaImagePlaceHolder;
                                                        ImageView imageView3 = (ImageView) view.findViewById(i);
                                                        if (imageView3 != null) {
                                                            i = R.id.mediaViewContainer;
                                                            FrameLayout frameLayout2 = (FrameLayout) view.findViewById(i);
                                                            if (frameLayout2 != null) {
                                                                i = R.id.nativeAdView;
                                                                // The layout must declare NativeAdView, or a
                                                                // subclass of it, at this id, or the cast throws
                                                                // ClassCastException.
                                                                NativeAdView nativeAdView2 = (NativeAdView) view.findViewById(i);
                                                                if (nativeAdView2 != null) {
                                                                    i = R.id.progressBar;
                                                                    ProgressBar progressBar2 = (ProgressBar) view.findViewById(i);
                                                                    if (progressBar2 != null) {
                                                                        i = R.id.sponsoredLayout;
                                                                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
                                                                        if (linearLayout2 != null) {
                                                                            i = R.id.stayButton;
                                                                            TextView textView5 = (TextView) view.findViewById(i);
                                                                            if (textView5 != null) {
                                                                                i = R.id.titleTextView;
                                                                                TextView textView6 = (TextView) view.findViewById(i);
                                                                                if (textView6 != null) {
                                                                                    // The root is passed twice: first as rootView and
                                                                                    // again in the container slot.
                                                                                    BzFeedExitInterstitialDialogBinding bzFeedExitInterstitialDialogBinding = new BzFeedExitInterstitialDialogBinding(constraintLayout2, constraintLayout, linearLayout, textView, imageView, constraintLayout2, textView2, frameLayout, textView3, constraintLayout3, constraintLayout4, textView4, imageView2, cardView, imageView3, frameLayout2, nativeAdView2, progressBar2, linearLayout2, textView5, textView6);
                                                                                    // Returning from the innermost check means control
                                                                                    // falls through to the throw whenever any check
                                                                                    // above fails.
                                                                                    return bzFeedExitInterstitialDialogBinding;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if every view exists except
        // sponsoredLayout, i equals R.id.sponsoredLayout here, and the message is the fixed prefix
        // followed by that id's resource name from getResourceName.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
