/*
 * A vertical LinearLayout that admits only its own nested layout params type. Params of any other
 * type are converted to that type, keeping only width and height.
 */
package com.zenrovel.sdk.support.ui.widget.scrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class AvtUnitScrollContentView(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        // Orientation is fixed at construction, so children always stack top to bottom.
        orientation = VERTICAL
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        // When addView receives params that fail this check, ViewGroup replaces them through
        // generateLayoutParams(p) below, so every child ends up with ContentLayoutParams.
        return p is ContentLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return ContentLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return ContentLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        // Only width and height are copied, so margins, gravity or weight on the incoming params
        // are dropped.
        return ContentLayoutParams(p.width, p.height)
    }

    /**
     * Adds nothing to LinearLayout.LayoutParams; it exists so checkLayoutParams can tell converted
     * params apart.
     */
    class ContentLayoutParams : LayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
    }
}
