/*
 * Binds the children of the R.layout.bz_view_feed_sdk_ad layout into one object of typed, non-null
 * fields, so callers reach each view without doing their own lookups. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and builds the
 * object only after every lookup has succeeded, so no binding ever exists with a missing view. The
 * root must be a NativeAdView, and that same root object is also exposed as nativeAdContainerView.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView;
import com.zenvitec.buzzad.benefit.presentation.media.MediaView;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class BzViewFeedSdkAdBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and handed out through getRoot, which
     * narrows the ViewBinding return type to NativeAdView.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final DefaultCtaView ctaView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final ImageView mediaViewPlaceHolder;

    /**
     * Refers to the same object as rootView, because bind casts the root itself rather than
     * looking this view up by id.
     */
    @NonNull
    public final NativeAdView nativeAdContainerView;

    @NonNull
    public final LinearLayout sponsoredLayout;

    @NonNull
    public final TextView textDescription;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final LinearLayout titleLayout;

    /**
     * Private, so every instance comes from bind, which has already checked that none of these
     * arguments is null.
     */
    private BzViewFeedSdkAdBinding(@NonNull NativeAdView rootView, @NonNull DefaultCtaView ctaView,
                                   @NonNull ImageView imageIcon, @NonNull MediaView mediaView,
                                   @NonNull ImageView mediaViewPlaceHolder,
                                   @NonNull NativeAdView nativeAdContainerView,
                                   @NonNull LinearLayout sponsoredLayout,
                                   @NonNull TextView textDescription, @NonNull TextView textTitle,
                                   @NonNull LinearLayout titleLayout) {
        this.rootView = rootView;
        this.ctaView = ctaView;
        this.imageIcon = imageIcon;
        this.mediaView = mediaView;
        this.mediaViewPlaceHolder = mediaViewPlaceHolder;
        this.nativeAdContainerView = nativeAdContainerView;
        this.sponsoredLayout = sponsoredLayout;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedSdkAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedSdkAdBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are built for it. Attaching is
        // left false here and done by hand below, which means parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.bz_view_feed_sdk_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzViewFeedSdkAdBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup returns null, the break leaves
        // this pointing at that missing view, and the code after the block reports it.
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

            id = R.id.mediaView;
            MediaView mediaView = rootView.findViewById(id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.mediaViewPlaceHolder;
            ImageView mediaViewPlaceHolder = rootView.findViewById(id);
            if (mediaViewPlaceHolder == null) {
                break missingId;
            }

            // A cast instead of a lookup. A root of any other type fails here with a
            // ClassCastException once the first four lookups have passed, before the remaining ids
            // are checked.
            NativeAdView nativeAdContainerView = (NativeAdView) rootView;

            id = R.id.sponsoredLayout;
            LinearLayout sponsoredLayout = rootView.findViewById(id);
            if (sponsoredLayout == null) {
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

            return new BzViewFeedSdkAdBinding((NativeAdView) rootView, ctaView, imageIcon, mediaView,
                    mediaViewPlaceHolder, nativeAdContainerView, sponsoredLayout, textDescription,
                    textTitle, titleLayout);
        }
        // Reached only through a break. It turns the numeric id into its resource name, so a
        // missing title is reported with a name ending in id/textTitle rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
