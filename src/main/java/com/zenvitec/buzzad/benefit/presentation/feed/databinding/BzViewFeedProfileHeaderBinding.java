/*
 * Binds the feed's profile header layout: a ConstraintLayout root, also exposed as the profile
 * banner, with a description and a text view. inflate creates the view and calls bind. bind casts
 * the root, looks up the two children in order and throws on the first one absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedProfileHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the root, because bind fills it by casting rootView rather than by an ID
     * lookup.
     */
    @NonNull
    public final ConstraintLayout profileBanner;

    @NonNull
    public final TextView profileBannerDescription;

    @NonNull
    public final TextView profileBannerText;

    private BzViewFeedProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout profileBanner, @NonNull TextView profileBannerDescription, @NonNull TextView profileBannerText) {
        this.rootView = rootView;
        this.profileBanner = profileBanner;
        this.profileBannerDescription = profileBannerDescription;
        this.profileBannerText = profileBannerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedProfileHeaderBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its ID for the error message.
        ConstraintLayout profileBanner = (ConstraintLayout) rootView;
        int id;
        // Lookups run profileBannerDescription, then profileBannerText. When both are missing,
        // only the description's name reaches the message.
        missingId: {
            id = R.id.profileBannerDescription;
            TextView profileBannerDescription = (TextView) rootView.findViewById(id);
            if (profileBannerDescription == null) {
                break missingId;
            }

            id = R.id.profileBannerText;
            TextView profileBannerText = (TextView) rootView.findViewById(id);
            if (profileBannerText == null) {
                break missingId;
            }

            // The root argument and the profileBanner argument are the same rootView.
            return new BzViewFeedProfileHeaderBinding((ConstraintLayout) rootView, profileBanner,
                    profileBannerDescription, profileBannerText);
        }
        // Turns the ID left in id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BzViewFeedProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters while the view stays detached. It is added only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.bz_view_feed_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
