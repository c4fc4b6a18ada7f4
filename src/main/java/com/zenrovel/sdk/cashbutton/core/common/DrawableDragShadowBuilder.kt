/*
 * Builds a drag shadow from a drawable resource, shown at the drawable's minimum size. The touch
 * point is set from a given offset. createResource loads the drawable and sets its bounds. The
 * framework then asks onProvideShadowMetrics for the size and calls onDrawShadow to draw it.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View

class DrawableDragShadowBuilder(private val movePointer: Point) : View.DragShadowBuilder() {
    private var shadow: Drawable? = null

    companion object {
        @SuppressLint("UseCompatLoadingForDrawables")
        fun createResource(context: Context, resourceID: Int, movePointer: Point): View.DragShadowBuilder {
            return DrawableDragShadowBuilder(movePointer).apply {
                shadow = context.resources.getDrawable(resourceID, null)

                // The bounds match the size reported in onProvideShadowMetrics, so the drawing
                // fills exactly the shadow area.
                shadow?.setBounds(0, 0, shadow!!.minimumWidth, shadow!!.minimumHeight)
            }
        }
    }

    override fun onDrawShadow(canvas: Canvas) {
        shadow?.draw(canvas)
    }

    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
        // Without a drawable, the reported size is 0 by 0.
        outShadowSize?.x = shadow?.minimumWidth ?: 0
        outShadowSize?.y = shadow?.minimumHeight ?: 0

        // Negative offsets are clamped to 0: (-5, 12) becomes (0, 12). Values larger than the
        // shadow size are not limited.
        outShadowTouchPoint?.x = Math.max(movePointer.x, 0)
        outShadowTouchPoint?.y = Math.max(movePointer.y, 0)
    }
}
