/*
 * Binds the R.layout.bz_view_feed_toolbar_default layout into typed fields: a LinearLayout root
 * with an icon, a title text and a LinearLayout for menu items on the right. The inflate overloads
 * inflate the layout and hand the root to bind. bind checks the three children in order, throws a
 * NullPointerException naming the first missing id, and casts the root to LinearLayout only when
 * the binding is built.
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

public final class BzViewFeedToolbarDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final LinearLayout toolbarRightMenuLayout;

    /**
     * Private, so every instance comes from bind after its null checks.
     */
    private BzViewFeedToolbarDefaultBinding(@NonNull LinearLayout rootView,
                                            @NonNull ImageView imageIcon, @NonNull TextView textTitle,
                                            @NonNull LinearLayout toolbarRightMenuLayout) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.toolbarRightMenuLayout = toolbarRightMenuLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching is done by the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bz_view_feed_toolbar_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BzViewFeedToolbarDefaultBinding bind(@NonNull View rootView) {
        // Left holding the id of whichever lookup failed, so the error after the block can name
        // it.
        int id;
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = rootView.findViewById(id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.toolbarRightMenuLayout;
            LinearLayout toolbarRightMenuLayout = rootView.findViewById(id);
            if (toolbarRightMenuLayout == null) {
                break missingId;
            }

            // A root that has all three children but is not a LinearLayout fails on this cast with
            // a ClassCastException.
            return new BzViewFeedToolbarDefaultBinding((LinearLayout) rootView, imageIcon, textTitle,
                    toolbarRightMenuLayout);
        }
        // Reached only by a break, so id here is always the first of imageIcon, textTitle and
        // toolbarRightMenuLayout that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
