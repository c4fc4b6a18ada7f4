/*
 * Sizes an image view to the full width the parent offers and a height that keeps the drawable's
 * aspect ratio. Without a drawable it measures like a normal image view.
 */
package com.zenrovel.sdk.cashbutton.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.ceil

internal class FlexImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        drawable?.let {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // For example, a width of 300 with a 200x100 drawable gives 300*100/200 = 150; ceil
            // rounds any fractional height up.
            val height = ceil(width.toFloat() * it.intrinsicHeight.toFloat() / it.intrinsicWidth.toFloat()).toInt()
            setMeasuredDimension(width, height)
        } ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
