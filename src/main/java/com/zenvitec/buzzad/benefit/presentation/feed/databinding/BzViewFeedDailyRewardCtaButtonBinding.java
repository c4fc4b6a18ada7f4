/*
 * Binds the feed's daily reward call-to-action button layout: a ConstraintLayout root holding an
 * icon, a nudge image and a title. inflate builds the layout and then calls bind. bind resolves
 * the three children by ID and fails on the first one it cannot find.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedDailyRewardCtaButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the root, because bind fills it by casting rootView rather than by an ID
     * lookup. Changes made through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView nudge;

    @NonNull
    public final TextView title;

    private BzViewFeedDailyRewardCtaButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout background, @NonNull ImageView icon, @NonNull ImageView nudge, @NonNull TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.icon = icon;
        this.nudge = nudge;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedDailyRewardCtaButtonBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its ID for the error message.
        ConstraintLayout background = (ConstraintLayout) rootView;
        int id;
        // Lookups run in the order icon, nudge, title. A missing view breaks out with id still set
        // to its ID, so only the first gap is reported.
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.nudge;
            ImageView nudge = (ImageView) rootView.findViewById(id);
            if (nudge == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root argument and the background argument are the same rootView.
            return new BzViewFeedDailyRewardCtaButtonBinding((ConstraintLayout) rootView, background,
                    icon, nudge, title);
        }
        // Turns the failing ID into its resource name so the exception says which child the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BzViewFeedDailyRewardCtaButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedDailyRewardCtaButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here. The view is added to it only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.bz_view_feed_daily_reward_cta_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
