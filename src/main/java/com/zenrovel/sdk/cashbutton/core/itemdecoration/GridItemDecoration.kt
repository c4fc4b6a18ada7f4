/*
 * Spaces items in a RecyclerView grid by setting per-side offsets from each item's column, and
 * gives the first headerNum adapter positions zero offset. With includeEdge the outer edges also
 * get spacing; otherwise only the gaps between items do.
 */
package com.zenrovel.sdk.cashbutton.core.itemdecoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class GridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val headerNum: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - headerNum
        if (position >= 0) {
            val column = position % spanCount
            if (includeEdge) {
                // Each column's left plus the previous column's right adds up to spacing; e.g.
                // spanCount 3 and spacing 30 give left/right of 30/10, 20/20 and 10/30.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                if (position < spanCount) outRect.top = spacing
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) outRect.top = spacing
            }
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
