/*
 * Wraps the feed's dynamic banner layout, whose root FrameLayout is exposed both as the root and
 * as a container field. No child lookups take place, so bind fails only on a null root or a root
 * that is not a FrameLayout.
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

public final class BzViewFeedDynamicBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The root itself under a second name. Views added to this container become direct children of
     * the root.
     */
    @NonNull
    public final FrameLayout feedDynamicBannerContainer;

    private BzViewFeedDynamicBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout feedDynamicBannerContainer) {
        this.rootView = rootView;
        this.feedDynamicBannerContainer = feedDynamicBannerContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BzViewFeedDynamicBannerBinding bind(@NonNull View rootView) {
        // An explicit check, because this bind performs no findViewById call that would otherwise
        // fail on null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No ID lookup is made here, so the container can never be reported as missing.
        FrameLayout feedDynamicBannerContainer = (FrameLayout) rootView;

        return new BzViewFeedDynamicBannerBinding((FrameLayout) rootView, feedDynamicBannerContainer);
    }

    @NonNull
    public static BzViewFeedDynamicBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BzViewFeedDynamicBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent's layout parameters apply to the root. The view is added only when
        // attachToParent is true, and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.bz_view_feed_dynamic_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
