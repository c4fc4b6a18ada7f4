/*
 * Draws one dashed line through the middle of the view, either horizontally or vertically. The
 * init block reads the dash gap, length, thickness, colour and orientation from XML once and sets
 * up the shared Paint with a stroke style and a dash effect. onDraw then only picks the axis and
 * strokes across the full width or height.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zenrovel.sdk.cashbutton.R

internal class DividerView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * The value 0 means horizontal, and it is also the default when the XML gives no orientation;
     * any other value draws vertically.
     */
    var ORIENTATION_HORIZONTAL = 0
    var ORIENTATION_VERTICAL = 1

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val dashGap: Int
    private val dashLength: Int
    private val dashThickness: Int
    private val color: Int
    private val orientation: Int

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0)
        try {
            // The fallback values are raw pixels, not dp: a 5px gap, a 5px dash and a 3px stroke.
            dashGap = typedArray.getDimensionPixelSize(R.styleable.DividerView_ldv_dashGap, 5)
            dashLength = typedArray.getDimensionPixelSize(R.styleable.DividerView_ldv_dashLength, 5)
            dashThickness = typedArray.getDimensionPixelSize(R.styleable.DividerView_ldv_dashThickness, 3)
            color = typedArray.getColor(R.styleable.DividerView_ldv_color, Color.BLACK)
            orientation = typedArray.getInt(R.styleable.DividerView_ldv_orientation, ORIENTATION_HORIZONTAL)
            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = dashThickness.toFloat()
            // The interval array alternates on and off lengths, so the defaults draw 5px of dash
            // then 5px of gap, and phase 0 makes the line start with a dash.
            paint.pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashGap.toFloat()), 0f)
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Handle orientation
        if (orientation == ORIENTATION_HORIZONTAL) {
            // Get the center of the view vertically
            val vCenter = (0.5f * height).toFloat()
            // For example, a height of 10 gives y = 5; the stroke is centred on that y, so a 3px
            // thickness covers 3.5 to 6.5.
            canvas?.drawLine(0f, vCenter, width.toFloat(), vCenter, paint)
        } else {
            // Get the center of the view horizontally
            val hCenter = (0.5f * width).toFloat()
            // This branch runs for every orientation value other than 0.
            canvas?.drawLine(hCenter, 0f, hCenter, height.toFloat(), paint)
        }
    }

}
