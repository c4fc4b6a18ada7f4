/*
 * Binds the bz_feed_fullscreen_activity layout: a ConstraintLayout root with three FrameLayout
 * containers and a progress bar. inflate builds the tree and delegates to bind. bind checks four
 * ids in order and throws NullPointerException naming the first missing one.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzFeedFullscreenActivityBinding implements ViewBinding {
    public final FrameLayout feedContainer;
    public final FrameLayout fragmentContainer;
    private final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final FrameLayout toolbarLayout;

    /**
     * Three parameters share the FrameLayout type. The order is feed, fragment, then toolbar, with
     * the progress bar between the last two, and a swap would compile silently.
     */
    private BzFeedFullscreenActivityBinding(ConstraintLayout constraintLayout,
                                            FrameLayout frameLayout,
                                            FrameLayout frameLayout2,
                                            ProgressBar progressBar2,
                                            FrameLayout frameLayout3) {
        this.rootView = constraintLayout;
        this.feedContainer = frameLayout;
        this.fragmentContainer = frameLayout2;
        this.progressBar = progressBar2;
        this.toolbarLayout = frameLayout3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BzFeedFullscreenActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BzFeedFullscreenActivityBinding inflate(LayoutInflater layoutInflater,
                                                          ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the parent supply layout params.
        // Attachment is left to the flag below, which needs a non-null parent when true.
        View inflate = layoutInflater.inflate(R.layout.bz_feed_fullscreen_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BzFeedFullscreenActivityBinding bind(View view) {
        String str = "Missing required view with ID: ";
        // i is reassigned before each lookup so the final throw reports the id that failed. For
        // example, a layout lacking toolbarLayout passes three checks and fails with i set to
        // R.id.toolbarLayout.
        int i = R.id.feedContainer;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
        if (frameLayout != null) {
            i = R.id.fragmentContainer;
            FrameLayout frameLayout2 = (FrameLayout) view.findViewById(i);
            if (frameLayout2 != null) {
                i = R.id.progressBar;
                ProgressBar progressBar2 = (ProgressBar) view.findViewById(i);
                if (progressBar2 != null) {
                    i = R.id.toolbarLayout;
                    FrameLayout frameLayout3 = (FrameLayout) view.findViewById(i);
                    if (frameLayout3 != null) {
                        // The root is cast only after every lookup passes, so a root that is not a
                        // ConstraintLayout fails with ClassCastException only once every child is
                        // found.
                        return new BzFeedFullscreenActivityBinding((ConstraintLayout) view, frameLayout, frameLayout2, progressBar2, frameLayout3);
                    }
                }
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
