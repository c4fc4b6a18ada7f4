/*
 * Binds the bz_fragment_feed_ad_tab layout, whose FrameLayout root holds a RecyclerView and a
 * progress bar. bind looks up those two ids and throws NullPointerException naming the first
 * missing one. It then uses the root for both rootView and tabContainer.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class BzFragmentFeedAdTabBinding implements ViewBinding {
    public final RecyclerView feedListView;
    public final ProgressBar feedLoadingView;
    /**
     * This is the same object as rootView: bind passes the root for both, so no separate
     * tabContainer lookup takes place.
     */
    public final FrameLayout tabContainer;
    private final FrameLayout rootView;

    private BzFragmentFeedAdTabBinding(FrameLayout frameLayout,
                                       RecyclerView recyclerView,
                                       ProgressBar progressBar,
                                       FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.feedListView = recyclerView;
        this.feedLoadingView = progressBar;
        this.tabContainer = frameLayout2;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static BzFragmentFeedAdTabBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BzFragmentFeedAdTabBinding inflate(LayoutInflater layoutInflater,
                                                     ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so a given parent only provides layout params. The add happens
        // below when z is true, and then the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.bz_fragment_feed_ad_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BzFragmentFeedAdTabBinding bind(View view) {
        String str = "Missing required view with ID: ";
        // i tracks the id being checked. If feedListView is present but feedLoadingView is not,
        // the throw reports feedLoadingView.
        int i = R.id.feedListView;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
        if (recyclerView != null) {
            i = R.id.feedLoadingView;
            ProgressBar progressBar = (ProgressBar) view.findViewById(i);
            if (progressBar != null) {
                // The root must be a FrameLayout or this cast throws ClassCastException, even
                // though both children were found.
                FrameLayout frameLayout = (FrameLayout) view;
                return new BzFragmentFeedAdTabBinding(frameLayout, recyclerView, progressBar, frameLayout);
            }
        }
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
