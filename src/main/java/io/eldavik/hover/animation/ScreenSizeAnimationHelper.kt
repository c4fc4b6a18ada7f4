/*
 * The screen size is state shared across calls of the one method.
 */
package io.eldavik.hover.animation

import android.graphics.Point

/**
 * Turns a point into fractions of the screen size, so a position survives a change of screen
 * size (rotation). The size seen at creation is used until a new one is given.
 */
class ScreenSizeAnimationHelper(private var screenSize: Point) {

    fun fractions(point: Point, screenBounds: Point = screenSize): Pair<Float, Float> {
        // Every call, including one using the default, stores the bounds it used.
        screenSize = screenBounds
        val fx = if (screenBounds.x > 0) point.x.toFloat() / screenBounds.x else 0f
        val fy = if (screenBounds.y > 0) point.y.toFloat() / screenBounds.y else 0f
        // A zero dimension gives 0 instead of a division by zero. Results clamp to 0..1: (540,
        // 480) on 1080×1920 gives (0.5, 0.25), and an x of -30 gives 0.
        return Pair(fx.coerceIn(0f, 1f), fy.coerceIn(0f, 1f))
    }
}
