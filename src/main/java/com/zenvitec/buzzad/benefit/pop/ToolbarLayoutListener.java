/*
 * Measures the toolbar once after its first layout and stores the height on the activity. It then
 * picks the feed header behaviour each time tab visibility changes: with tabs, the toolbar tracks
 * the app bar offset, and without them it slides with feed scrolling.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.view.ViewTreeObserver;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment;

class ToolbarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PopContentActivity popContentActivity;

    ToolbarLayoutListener(PopContentActivity popContentActivity) {
        this.popContentActivity = popContentActivity;
    }

    private void applyHeaderAnimation(Boolean isTabVisible) {
        FeedFragment feedFragment = (FeedFragment) popContentActivity.getSupportFragmentManager().findFragmentById(R.id.feedFragment);
        if (feedFragment == null) {
            return;
        }

        if (isTabVisible) {
            feedFragment.setFeedHeaderAnimationSettings(popContentActivity.createAppBarOffsetListener(), popContentActivity.toolbarHeight);
        } else {
            feedFragment.setFeedHeaderAnimationSettings(popContentActivity.createFeedScrollListener(), popContentActivity.toolbarHeight);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the measurement runs only once.
        popContentActivity.toolbarContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        popContentActivity.toolbarHeight = popContentActivity.toolbarContainer.getHeight();
        // Observed only after the height is stored, so both header listeners get the measured
        // value.
        popContentActivity.feedViewModel.isTabVisible().observe(popContentActivity, ToolbarLayoutListener.this::applyHeaderAnimation);
    }
}
