/*
 * A FrameLayout with two mutable window coordinates, both 0 until set; emptyPoint returns a new
 * Point at the origin on each call.
 */
package io.eldavik.hover

import android.content.Context
import android.graphics.Point
import android.widget.FrameLayout

/**
 * A view that HoverView places itself; it remembers where it was put, in window coordinates.
 */
open class BaseHoverView(context: Context) : FrameLayout(context) {

    var xOnWindow: Int = 0
    var yOnWindow: Int = 0

    companion object {
        @JvmStatic
        fun emptyPoint(): Point = Point(0, 0)
    }
}
