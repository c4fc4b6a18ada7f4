/*
 * Built hidden (alpha 0) with a red oval centered in it. The show and hide animations fade the
 * whole view, while highlight scales only the mark. isInExitZone works in screen coordinates,
 * whatever the view's own layout.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * The drop target at the bottom of the screen that closes a HoverView: a round mark in the
 * middle of a band exitViewHeight high, which grows while the icon is over it.
 */
class ExitView(context: Context) : FrameLayout(context) {

    private val exitViewHeight = resources.getDimensionPixelSize(R.dimen.hover_exit_view_height)
    private val exitMark = View(context)
    private var animationListener: (() -> Unit)? = null

    init {
        // The mark is half the band high, and its white border is a sixteenth of that, at least
        // one pixel.
        val size = exitViewHeight / 2
        exitMark.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#D32F2F"))
            setStroke(Math.max(1, size / 16), Color.WHITE)
        }
        addView(exitMark, LayoutParams(size, size, Gravity.CENTER))
        alpha = 0f
    }

    fun setExitViewAnimationListener(listener: () -> Unit) {
        animationListener = listener
    }

    /**
     * A point is in the zone when it lies within the band's height of the mark's center.
     */
    fun isInExitZone(point: Point, screenSize: Point): Boolean {
        val dx = (point.x - screenSize.x / 2).toDouble()
        val dy = (point.y - (screenSize.y - exitViewHeight / 2)).toDouble()
        // Example: screen 1080×1920, band 200: the center is (540, 1820), and a point at (600,
        // 1700) is about 134 away, inside the radius of 200.
        return Math.hypot(dx, dy) < exitViewHeight
    }

    fun highlight() {
        exitMark.scaleX = 1.3f
        exitMark.scaleY = 1.3f
    }

    fun unhighlight() {
        exitMark.scaleX = 1f
        exitMark.scaleY = 1f
    }

    fun startShowAnimation() {
        animate().cancel()
        // setListener(null) clears the hide listener that the animator would otherwise keep, so
        // the end of a show never runs it.
        animate().alpha(1f).setDuration(200).setListener(null).start()
    }

    /**
     * The listener runs once the band has faded out.
     */
    fun startHideAnimation() {
        // Reset here so the next show starts at normal size.
        unhighlight()
        animate().cancel()
        animate().alpha(0f).setDuration(200).setListener(AnimationEndListener { animationListener?.invoke() }).start()
    }
}
