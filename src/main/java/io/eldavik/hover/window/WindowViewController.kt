/*
 * Wraps WindowManager: addView builds overlay layout params, moveView changes x and y of a window
 * it placed, and removeView takes it off.
 */
package io.eldavik.hover.window

import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager

/**
 * Puts HoverView's views in their own overlay windows, placed by top-left point or by gravity.
 */
class WindowViewController(private val windowManager: WindowManager) {

    fun addView(view: View, width: Int, height: Int, focusable: Boolean, point: Point? = null,
                gravity: Int = Gravity.TOP or Gravity.LEFT) {
        // No-limits lets the window extend past the screen edges; a window that is not focusable
        // leaves key input to the window behind it.
        var flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        if (!focusable) {
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        val params = WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, flags, PixelFormat.TRANSLUCENT)
        if (point != null) {
            // A point forces top-left gravity, so x and y count from the screen's top-left;
            // otherwise x and y stay 0 and the gravity alone places the window.
            params.gravity = Gravity.TOP or Gravity.LEFT
            params.x = point.x
            params.y = point.y
        } else {
            params.gravity = gravity
        }
        windowManager.addView(view, params)
    }

    fun moveView(view: View, x: Int, y: Int) {
        // Only views whose params are window params, as addView sets them, can move; others are
        // ignored.
        val params = view.layoutParams as? WindowManager.LayoutParams ?: return
        params.x = x
        params.y = y
        windowManager.updateViewLayout(view, params)
    }

    /**
     * Views not in a window are left alone.
     */
    fun removeView(view: View) {
        if (view.parent != null) {
            windowManager.removeView(view)
        }
    }
}
