/*
 * Stateless helpers that read sizes from the context's window manager and resources, used to place
 * the hover views.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * Screen measures in pixels.
 */
object DisplayUtils {

    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val size = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (windowManager != null) {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getSize(size)
        } else {
            val metrics = context.resources.displayMetrics
            size.set(metrics.widthPixels, metrics.heightPixels)
        }
        return size
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // The platform's own status_bar_height dimension is looked up by name; getIdentifier
        // returns 0 when it is absent, and the height is then 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * The center of a square of the given size whose top-left is at point.
     */
    @JvmStatic
    fun getCenter(point: Point, size: Int): Point = Point(point.x + size / 2, point.y + size / 2)
}
