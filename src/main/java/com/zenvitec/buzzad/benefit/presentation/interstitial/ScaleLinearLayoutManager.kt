/*
 * Horizontal, non-reversed LinearLayoutManager that shrinks and fades each child by how much of it
 * is on screen. After every layout pass and every horizontal scroll, it measures each child's
 * visible fraction and maps it to scale and alpha. A fully visible child draws at full size and
 * opacity, and a hidden one at 0.9 scale and half alpha.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScaleLinearLayoutManager(context: Context): LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private fun calculateVisibleRatio(view: View): Float {
        val rect = Rect()
        // Divides the on-screen rect area by the view's scaled area. A view with no visible part
        // gives 0.
        return if (!view.getGlobalVisibleRect(rect)) 0.0f
        else rect.height() * rect.width() / (view.height * view.scaleY * view.width * view.scaleX)
    }

    private fun applyChildScale() {
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = getChildAt(i) as View
                val visibleRatio = calculateVisibleRatio(view)
                // Maps ratio r to 0.9 + r/10, so r = 0 gives 0.9 and r = 0.5 gives 0.95. minOf
                // caps the result at 1.
                val scale = minOf(1f, visibleRatio / 10 + 0.9f)
                // Maps r to 0.5 + r/2, so r = 0 gives 0.5, r = 0.5 gives 0.75 and r = 1 gives 1.
                val alpha = minOf(visibleRatio / 2 + 0.5f, 1f)
                view.scaleX = scale
                view.scaleY = scale
                view.alpha = alpha
            }
        }
    }

    /**
     * Runs after each layout, so children are scaled and faded before the first scroll too.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        applyChildScale()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Scales only while the orientation is horizontal. Otherwise it returns 0, so no scroll
        // distance is consumed.
        if (orientation == RecyclerView.HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            applyChildScale()
            return scrolled
        }
        return 0
    }
}
