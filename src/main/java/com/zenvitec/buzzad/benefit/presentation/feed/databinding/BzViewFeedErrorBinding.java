/*
 * Binds the feed's static error layout: a LinearLayout root with a title, a description and an
 * image. Both inflate methods build the layout and call bind. bind finds the three children by ID
 * and throws if any is absent, naming the first one missing.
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

public final class BzViewFeedErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView feedErrorDescription;

    @NonNull
    public final ImageView feedErrorImageView;

    @NonNull
    public final TextView feedErrorTitle;

    private BzViewFeedErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView feedErrorDescription, @NonNull ImageView feedErrorImageView, @NonNull TextView feedErrorTitle) {
        this.rootView = rootView;
        this.feedErrorDescription = feedErrorDescription;
        this.feedErrorImageView = feedErrorImageView;
        this.feedErrorTitle = feedErrorTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedErrorBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its ID for the error message.
        int id;
        // Lookups run in the order feedErrorDescription, feedErrorImageView, feedErrorTitle. If
        // the image and the title are both absent, only feedErrorImageView appears in the message.
        missingId: {
            id = R.id.feedErrorDescription;
            TextView feedErrorDescription = (TextView) rootView.findViewById(id);
            if (feedErrorDescription == null) {
                break missingId;
            }

            id = R.id.feedErrorImageView;
            ImageView feedErrorImageView = (ImageView) rootView.findViewById(id);
            if (feedErrorImageView == null) {
                break missingId;
            }

            id = R.id.feedErrorTitle;
            TextView feedErrorTitle = (TextView) rootView.findViewById(id);
            if (feedErrorTitle == null) {
                break missingId;
            }

            // Reached only after all three children were found. The cast throws ClassCastException
            // for a root that is not a LinearLayout.
            return new BzViewFeedErrorBinding((LinearLayout) rootView, feedErrorDescription,
                    feedErrorImageView, feedErrorTitle);
        }
        // id is left at the ID whose lookup returned null, so the message points at that exact
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BzViewFeedErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false keeps the parent's layout parameters on
        // the root. Adding the view is a separate step that requires a non-null parent.
        View root = inflater.inflate(R.layout.bz_view_feed_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
