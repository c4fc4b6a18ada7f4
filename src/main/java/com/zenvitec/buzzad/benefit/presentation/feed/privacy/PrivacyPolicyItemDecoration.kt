/*
 * Pushes the privacy banner to the bottom of a RecyclerView when the items above it do not fill
 * the visible area. It does this by giving the banner a top offset equal to the leftover height.
 * getItemOffsets first measures and lays out a banner that has no height yet, then gets the
 * leftover height from calculateRemainingHeight.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.privacy

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 에 PrivacyPolicyBanner 가 항상 맨 하단에 보이도록 하기 위한 ItemDecoration.
 */
class PrivacyPolicyItemDecoration() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        if (view is FeedPrivacyPolicyBanner) {
            // An unmeasured banner would count as zero in the child-height sum, so if it is among
            // the children the offset would come out too large by its own height.
            if (view.height == 0) {
                // measure banner height when banner height is 0 (= not measured yet)
                measureAndLayoutBanner(view, parent)
            }

            val remainingHeight = calculateRemainingHeight(parent)
            outRect.set(0, remainingHeight, 0, 0)
        }
    }

    private fun measureAndLayoutBanner(view: View, parent: RecyclerView) {
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Width is fixed to the parent width less its horizontal padding; height is left
        // unconstrained so the banner takes its content height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)

        // Laying out at the origin gives the view its measured height, so later passes skip this
        // branch.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun calculateRemainingHeight(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager ?: return 0

        val childCount = layoutManager.childCount

        val globalVisibleRect = Rect()
        parent.getGlobalVisibleRect(globalVisibleRect)

        // Example: visible height 1000 with 20 top and 20 bottom padding gives 960. Children of
        // 300, 400 and a 100 banner leave 160 as the banner's top offset. Any negative result is
        // clamped to 0 below.
        var remainingHeight = globalVisibleRect.bottom - globalVisibleRect.top -
            parent.paddingTop - parent.paddingBottom
        if (childCount > 0) {
            for (index in 0 until childCount) {
                layoutManager.getChildAt(index)?.let { view ->
                    remainingHeight -= view.height
                }
            }
        }

        return if (remainingHeight > 0) remainingHeight else 0
    }

}
