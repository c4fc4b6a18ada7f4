/*
 * A LinearLayoutManager that records each row's height by adapter position after every layout
 * pass. The scroll offset adds the recorded heights above the first visible row to how far that
 * row sits above the top edge.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The feed list's layout manager; it also tells how far the list has been scrolled, counting the
 * heights of the rows above the first visible one as they were last laid out.
 */
class FeedLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    /**
     * Never cleared, so it keeps heights from earlier layouts; a position never laid out counts as
     * 0.
     */
    private val childHeights = mutableMapOf<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Only rows attached at that moment are recorded, so off-screen rows keep their last
        // measured height.
        for (i in 0 until childCount) {
            val child: View = getChildAt(i) ?: continue
            childHeights[getPosition(child)] = child.height
        }
    }

    val calculatedVerticalScrollOffset: Int
        get() {
            val first = findFirstVisibleItemPosition()
            if (first == RecyclerView.NO_POSITION) return 0
            val firstView = findViewByPosition(first) ?: return 0
            // Example: first visible position 2 with top -30 and recorded heights 100 and 120
            // gives 30 + 100 + 120 = 250.
            var offset = -firstView.top
            for (i in 0 until first) offset += childHeights[i] ?: 0
            return offset
        }
}
