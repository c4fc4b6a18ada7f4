/*
 * Binds the feed's notification layout: a ConstraintLayout root with a title, a description and an
 * icon. inflate builds the view and hands it to bind. bind finds each child by ID and throws on
 * the first one it cannot find, naming it by resource name.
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

public final class BzViewFeedNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView notificationDescription;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public final TextView notificationTitle;

    private BzViewFeedNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView notificationDescription, @NonNull ImageView notificationIcon, @NonNull TextView notificationTitle) {
        this.rootView = rootView;
        this.notificationDescription = notificationDescription;
        this.notificationIcon = notificationIcon;
        this.notificationTitle = notificationTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedNotificationBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its ID for the error message.
        int id;
        // The search order is notificationDescription, notificationIcon, notificationTitle. If the
        // icon and the title are both missing, the message names notificationIcon.
        missingId: {
            id = R.id.notificationDescription;
            TextView notificationDescription = (TextView) rootView.findViewById(id);
            if (notificationDescription == null) {
                break missingId;
            }

            id = R.id.notificationIcon;
            ImageView notificationIcon = (ImageView) rootView.findViewById(id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.notificationTitle;
            TextView notificationTitle = (TextView) rootView.findViewById(id);
            if (notificationTitle == null) {
                break missingId;
            }

            // Reached only after all three lookups returned views. The root cast throws
            // ClassCastException for a non-ConstraintLayout root.
            return new BzViewFeedNotificationBinding((ConstraintLayout) rootView,
                    notificationDescription, notificationIcon, notificationTitle);
        }
        // id still holds the ID that failed, so the exception names exactly that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BzViewFeedNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only contributes layout parameters. Adding to the
        // parent happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.bz_view_feed_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
