/*
 * Draws a themed strip under each visible, non-UI row whose next visible row is either absent or
 * also a non-UI type, so dividers never sit next to UI-type rows. Colour, height and side margin
 * are read from the unit's theme on every draw pass, and the strip spans the list width minus
 * padding and margin.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem;

/**
 * A Divider line for Recycler View, that separates items in a list.
 */
public class FeedDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final FeedConfig feedConfig;
    private final LinearLayoutManager layoutManager;
    private final ColorDrawable dividerDrawable;

    public FeedDividerItemDecoration(FeedConfig feedConfig, LinearLayoutManager layoutManager) {
        this.feedConfig = feedConfig;
        this.layoutManager = layoutManager;
        // One reusable drawable, which onDraw recolours and re-bounds for each divider.
        dividerDrawable = new ColorDrawable();
    }

    private int resolveSeparatorColor(Context context, BuzzAdFeedTheme theme) {
        return ContextCompat.getColor(context, theme.getSeparatorColor());
    }

    /**
     * Walks forward from index i past any child that is not VISIBLE, and returns null once the
     * children run out.
     */
    private View findNextVisibleChild(ViewGroup parent, int i) {
        int nextChildIndex = i + 1;
        if (nextChildIndex < parent.getChildCount()) {
            View nextChild = parent.getChildAt(nextChildIndex);
            if (nextChild.getVisibility() == View.VISIBLE) {
                return nextChild;
            } else {
                return findNextVisibleChild(parent, nextChildIndex);
            }
        } else {
            return null;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The theme is looked up on each pass, so a theme change shows on the next redraw.
        BuzzAdFeedTheme theme = FeedThemeManager.get(feedConfig.getUnitId());
        dividerDrawable.setColor(resolveSeparatorColor(parent.getContext(), theme));
        int horizontalMargin = parent.getContext().getResources().getDimensionPixelSize(theme.getSeparatorHorizontalMargin());
        int divLeft = horizontalMargin + parent.getPaddingLeft();
        // Example: a width of 1080, padding of 0 and a margin of 48 px give a strip from x 48 to x
        // 1032.
        int divRight = parent.getWidth() - parent.getPaddingRight() - horizontalMargin;
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childViewType = layoutManager.getItemViewType(child);
            View nextChild = this.findNextVisibleChild(parent, i);
            // A divider is skipped when the next visible row is a UI type, or when this row itself
            // is one.
            if (nextChild == null || !FeedListItem.isUiViewType(layoutManager.getItemViewType(nextChild))) {
                if (!FeedListItem.isUiViewType(childViewType)) {
                    // Hidden or zero-height rows get no divider, so collapsed items leave no stray
                    // line.
                    if (child.getVisibility() == View.VISIBLE && child.getMeasuredHeight() != 0) {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                        int dividerSize = parent.getContext().getResources().getDimensionPixelSize(theme.getSeparatorHeight());
                        // The strip starts below the child's bottom margin, so it sits in the gap
                        // after the row rather than over it.
                        int divTop = child.getBottom() + layoutParams.bottomMargin;
                        dividerDrawable.setBounds(divLeft, divTop, divRight, divTop + dividerSize);
                        dividerDrawable.draw(canvas);
                    }
                }
            }
        }
    }
}
