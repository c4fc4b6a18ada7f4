/*
 * Inflates or wraps the feed's filter layout, which is a single TextView, so the binding holds
 * just that view as its root.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedFilterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private BzViewFeedFilterBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedFilterBinding bind(@NonNull View rootView) {
        // A null root is rejected here with the parameter name, before the TextView cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a TextView, for example a layout
        // whose root is a container.
        return new BzViewFeedFilterBinding((TextView) rootView);
    }

    @NonNull
    public static BzViewFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. It receives the view when attachToParent is
        // true, and in that case must not be null.
        View root = inflater.inflate(R.layout.bz_view_feed_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
