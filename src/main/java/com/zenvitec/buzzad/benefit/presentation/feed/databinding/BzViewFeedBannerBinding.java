/*
 * Inflates or wraps the feed's banner layout, whose root is a FrameLayout. No child views are
 * bound, so the binding carries only that root.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzViewFeedBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private BzViewFeedBannerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedBannerBinding bind(@NonNull View rootView) {
        // A null root is rejected here with the parameter name as the message, before the cast can
        // run.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a FrameLayout.
        return new BzViewFeedBannerBinding((FrameLayout) rootView);
    }

    @NonNull
    public static BzViewFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends its layout parameters during inflation. It receives the view only
        // when attachToParent is true, and then it must not be null.
        View root = inflater.inflate(R.layout.bz_view_feed_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
