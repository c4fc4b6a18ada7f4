/*
 * Binds the feed's error layout that offers a retry: a ConstraintLayout root with a title, a
 * description, an image and a retry button. inflate creates the view and calls bind. bind resolves
 * the four children in order and stops at the first absent one.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedErrorRetryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView feedErrorDescriptionView;

    @NonNull
    public final ImageView feedErrorImageView;

    /**
     * bind casts the view with this ID to AppCompatButton, so the layout must supply that type or
     * a subclass. Any other type makes bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatButton feedErrorRetryButton;

    @NonNull
    public final TextView feedErrorTitleView;

    private BzViewFeedErrorRetryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView feedErrorDescriptionView, @NonNull ImageView feedErrorImageView, @NonNull AppCompatButton feedErrorRetryButton, @NonNull TextView feedErrorTitleView) {
        this.rootView = rootView;
        this.feedErrorDescriptionView = feedErrorDescriptionView;
        this.feedErrorImageView = feedErrorImageView;
        this.feedErrorRetryButton = feedErrorRetryButton;
        this.feedErrorTitleView = feedErrorTitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedErrorRetryBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its ID for the error message.
        int id;
        // Lookups run description, image, retry button, title. Each failure breaks out of the
        // labelled block with id still set, so only the earliest missing child is reported.
        missingId: {
            id = R.id.feedErrorDescriptionView;
            TextView feedErrorDescriptionView = (TextView) rootView.findViewById(id);
            if (feedErrorDescriptionView == null) {
                break missingId;
            }

            id = R.id.feedErrorImageView;
            ImageView feedErrorImageView = (ImageView) rootView.findViewById(id);
            if (feedErrorImageView == null) {
                break missingId;
            }

            id = R.id.feedErrorRetryButton;
            AppCompatButton feedErrorRetryButton = (AppCompatButton) rootView.findViewById(id);
            if (feedErrorRetryButton == null) {
                break missingId;
            }

            id = R.id.feedErrorTitleView;
            TextView feedErrorTitleView = (TextView) rootView.findViewById(id);
            if (feedErrorTitleView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The root cast throws
            // ClassCastException if the view is not a ConstraintLayout.
            return new BzViewFeedErrorRetryBinding((ConstraintLayout) rootView,
                    feedErrorDescriptionView, feedErrorImageView, feedErrorRetryButton,
                    feedErrorTitleView);
        }
        // The failing ID is converted to its resource name so the error identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BzViewFeedErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters while attachToRoot stays false. The view is added
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.bz_view_feed_error_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
