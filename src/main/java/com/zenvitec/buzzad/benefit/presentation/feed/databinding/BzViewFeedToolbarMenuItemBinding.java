/*
 * Binds the R.layout.bz_view_feed_toolbar_menu_item layout into typed fields: a ConstraintLayout
 * root holding a menu icon and three kinds of badge view, a plain notification badge image, a
 * count text inside its own LinearLayout, and a separate image named for counts above nine. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the five children
 * in a fixed order, throws on the first missing one, and casts the root to ConstraintLayout only
 * once all five are found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedToolbarMenuItemBinding implements ViewBinding {
    /**
     * Root of the layout, handed out by getRoot typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView countNotificationBadge;

    @NonNull
    public final LinearLayout countNotificationBadgeLayout;

    @NonNull
    public final ImageView countNotificationBadgeNinePlus;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final ImageView notificationBadge;

    /**
     * Private, so every instance comes from bind and holds only non-null views.
     */
    private BzViewFeedToolbarMenuItemBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView countNotificationBadge,
                                             @NonNull LinearLayout countNotificationBadgeLayout,
                                             @NonNull ImageView countNotificationBadgeNinePlus,
                                             @NonNull ImageView menuIcon,
                                             @NonNull ImageView notificationBadge) {
        this.rootView = rootView;
        this.countNotificationBadge = countNotificationBadge;
        this.countNotificationBadgeLayout = countNotificationBadgeLayout;
        this.countNotificationBadgeNinePlus = countNotificationBadgeNinePlus;
        this.menuIcon = menuIcon;
        this.notificationBadge = notificationBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing the parent here only shapes layout parameters, since attachToParent is always
        // false in this call. When attachToParent is true, the addView below requires a non-null
        // parent or throws a NullPointerException.
        View root = inflater.inflate(R.layout.bz_view_feed_toolbar_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzViewFeedToolbarMenuItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still points at the view that was not
        // found.
        int id;
        missingId: {
            // First of five lookups, run in this order, so if several views are missing the error
            // names countNotificationBadge before any of the others.
            id = R.id.countNotificationBadge;
            TextView countNotificationBadge = rootView.findViewById(id);
            if (countNotificationBadge == null) {
                break missingId;
            }

            id = R.id.countNotificationBadgeLayout;
            LinearLayout countNotificationBadgeLayout = rootView.findViewById(id);
            if (countNotificationBadgeLayout == null) {
                break missingId;
            }

            id = R.id.countNotificationBadgeNinePlus;
            ImageView countNotificationBadgeNinePlus = rootView.findViewById(id);
            if (countNotificationBadgeNinePlus == null) {
                break missingId;
            }

            id = R.id.menuIcon;
            ImageView menuIcon = rootView.findViewById(id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.notificationBadge;
            ImageView notificationBadge = rootView.findViewById(id);
            if (notificationBadge == null) {
                break missingId;
            }

            // The root is cast only after every child is found. A root of another type with all
            // five children fails here with a ClassCastException.
            return new BzViewFeedToolbarMenuItemBinding((ConstraintLayout) rootView,
                    countNotificationBadge, countNotificationBadgeLayout,
                    countNotificationBadgeNinePlus, menuIcon, notificationBadge);
        }
        // Reached only by a break. getResourceName turns the failing id into its name, so a
        // missing menu icon is reported with a name ending in id/menuIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
