/*
 * Ties a side position to the view and config, so position() works from the view's current screen
 * size each time it is called and follows a change of size.
 */
package io.eldavik.hover

import android.graphics.Point

/**
 * Where the collapsed icon rests: on one side of the screen (0 left, 1 right) at a fraction of
 * the screen height for the icon's center.
 */
class Dock(private val hoverView: HoverView, private val hoverConfig: HoverConfig,
           private val sidePosition: SidePosition) {

    fun sidePosition(): SidePosition = sidePosition

    fun position(): Point = sidePosition.calculateDockPosition(hoverView.screenSize, hoverConfig)

    class SidePosition(val side: Int, val verticalFraction: Float) {

        /**
         * The icon's top-left: the edge gap in from its side, centered on the fraction of the
         * height and kept on screen.
         */
        fun calculateDockPosition(screenBounds: Point, hoverConfig: HoverConfig): Point {
            val size = hoverConfig.iconSize
            val x = if (side == 0) hoverConfig.centerY else screenBounds.x - size - hoverConfig.centerY
            val y = (screenBounds.y * verticalFraction).toInt() - size / 2
            // Example: screen 1080×1920, icon 100, edge gap (centerY) 20, right side, fraction 0.5
            // gives (960, 910); fraction 1.0 would give y 1870, clamped to 1820. max(0, …) keeps
            // the range valid on a screen shorter than the icon.
            return Point(x, y.coerceIn(0, Math.max(0, screenBounds.y - size)))
        }
    }
}
