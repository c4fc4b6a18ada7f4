/*
 * Keeps the hover view's layout state outside the view: the dock, the content and one drag
 * tracker. The view binds it through bindHoverView and bindListeners. Callers set collapsedDock,
 * which saveCollapsedDock stores and getPreviewPosition reads, and getReleaseResult turns a drop
 * point into screen fractions through the shared helper.
 */
package io.eldavik.hover

import android.content.SharedPreferences
import android.graphics.Point
import io.eldavik.hover.animation.ScreenSizeAnimationHelper

/**
 * Position logic of a HoverView: the dock the icon rests on (saved in the "hover" preferences),
 * where the preview goes beside it, and where a released icon should dock.
 */
class HoverViewViewModel(private val screenSizeAnimationHelper: ScreenSizeAnimationHelper,
                         private val sharedPreferences: SharedPreferences,
                         private val hoverConfig: HoverConfig,
                         private val initialSidePosition: Dock.SidePosition?) {

    var collapsedDock: Dock? = null
    var hoverContent: HoverContent? = null
        private set
    private val dragTracker = DragTracker()

    /**
     * The last position saved wins over the one the caller gave.
     */
    fun bindHoverView(hoverView: HoverView) {
        // With neither a saved nor a given position, null is passed.
        hoverView.setSideDock(savedSidePosition() ?: initialSidePosition)
    }

    /**
     * A closed view lets go of its content.
     */
    fun bindListeners(hoverView: HoverView) {
        hoverView.addOnStateChangeListener(object : HoverView.DefaultStateChangeListener() {
            override fun onCollapsed() {}
            override fun onPreviewed() {}
            override fun onHidden() {}
            override fun onClosed() {
                // Only closing clears the content; the other states keep it.
                hoverContent = null
            }
        })
    }

    fun dragTracker(): DragTracker = dragTracker

    fun saveCollapsedDock() {
        // Without a dock nothing is written; apply() writes to disk in the background.
        val side = collapsedDock?.sidePosition() ?: return
        sharedPreferences.edit()
                .putInt(KEY_SIDE, side.side)
                .putFloat(KEY_VERTICAL_FRACTION, side.verticalFraction)
                .apply()
    }

    private fun savedSidePosition(): Dock.SidePosition? {
        // The presence of the side key decides. The side default of 1 is not reached after this
        // check, and a missing fraction reads as 0.5.
        if (!sharedPreferences.contains(KEY_SIDE)) return null
        return Dock.SidePosition(sharedPreferences.getInt(KEY_SIDE, 1),
                sharedPreferences.getFloat(KEY_VERTICAL_FRACTION, 0.5f))
    }

    /**
     * The preview's top-left: beside the docked icon, on the side facing the screen's middle.
     */
    fun getPreviewPosition(previewWidth: Int): Point? {
        val dock = collapsedDock ?: return null
        val icon = dock.position()
        // Example: icon 100, gap 16: a left icon at (20, 910) gives x 136; a right icon at (960,
        // 910) with a preview 400 wide gives x 544.
        val x = if (dock.sidePosition().side == 0) {
            icon.x + hoverConfig.iconSize + hoverConfig.centerX
        } else {
            icon.x - hoverConfig.centerX - previewWidth
        }
        return Point(x, icon.y)
    }

    /**
     * For an icon released with its top-left at (x, y): the icon's center, and that center as
     * fractions of the screen width and height.
     */
    fun getReleaseResult(screenBounds: Point, x: Int, y: Int): Triple<Point, Float, Float> {
        val center = DisplayUtils.getCenter(Point(x, y), hoverConfig.iconSize)
        // This also stores screenBounds as the helper's screen size. Example: top-left (960, 910),
        // icon 100, screen 1080×1920 gives center (1010, 960) and fractions about 0.935 and 0.5.
        val fractions = screenSizeAnimationHelper.fractions(center, screenBounds)
        return Triple(center, fractions.first, fractions.second)
    }

    /**
     * New content replaces the views in an icon that is already showing.
     */
    fun setHoverContent(hoverContent: HoverContent?, hoverView: HoverView) {
        this.hoverContent = hoverContent
        val icon = hoverContent?.iconView?.view ?: return
        // Swaps only when the icon container already holds a different first child, compared by
        // identity; an empty container is left as it is.
        if (hoverView.tabIconView.childCount > 0 && hoverView.tabIconView.getChildAt(0) !== icon) {
            hoverView.tabIconView.removeAllViews()
            (icon.parent as? android.view.ViewGroup)?.removeView(icon)
            hoverView.tabIconView.addView(icon)
        }
    }

    /**
     * The icon's latest point during a drag.
     */
    class DragTracker {
        var lastPoint: Point? = null
            private set
        var isDragging = false
            private set

        fun update(point: Point) {
            lastPoint = point
            isDragging = true
        }

        fun finish() {
            // lastPoint is kept, so the final point can still be read after the drag ends.
            isDragging = false
        }
    }

    companion object {
        private const val KEY_SIDE = "dock_side"
        private const val KEY_VERTICAL_FRACTION = "dock_vertical_fraction"
    }
}
