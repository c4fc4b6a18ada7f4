/*
 * A NestedScrollView that must hold exactly one AvtUnitScrollContentView, checked when inflation
 * finishes. One pass runs after inflation and another on every scroll change, and each pass walks
 * the content view's children. Each child that implements ScrollOffsetListener gets a value from 0
 * to 1 showing how far it has scrolled past a reference line. The line is the middle of the
 * viewport, or its bottom for children near the end of the content.
 */
package com.zenrovel.sdk.support.ui.widget.scrollview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.core.widget.NestedScrollView

class AvtUnitScrollView(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs) {

    /**
     * Stays null until onFinishInflate, so scroll callbacks before then report nothing.
     */
    private var contentView: AvtUnitScrollContentView? = null

    /**
     * Overwritten by each listener child in turn, so after a pass it holds the value given to the
     * last listener child.
     */
    var oldOffset: Float = 0f

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating this view with zero or several children throws at once.
        if (this.childCount != 1) {
            throw IllegalStateException("AvtUnitScrollView must host one child.")
        }
        val childView = this.getChildAt(0)
        if (childView is AvtUnitScrollContentView) {
            contentView = childView
            // Posted rather than run here, because the children have not been laid out during
            // inflation.
            this.post { updateItemOffsets(0, true) }
        } else {
            throw IllegalStateException("AvtUnitScrollView must host a AvtUnitScrollContentView.")
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // t is the new vertical scroll position, used to shift each child's top into viewport
        // coordinates.
        updateItemOffsets(t)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    // Here "max" is the lower bound and "min" the upper bound.
    private fun clamp(value: Float, max: Float, min: Float): Float {
        // Example: clamp(1.4f, 0f, 1f) gives max(min(1.4, 1), 0) = 1, and clamp(-0.3f, 0f, 1f)
        // gives 0.
        return Math.max(Math.min(value, min), max)
    }

    // Reports to every offset listener child how far it has scrolled into view, from 0 to 1.
    // Children near the end of the content are measured against the full view height,
    // the others against half of it.
    private fun updateItemOffsets(top: Int, isFirst: Boolean = false) {
        val minOffset = 0f
        val maxOffset = 1f
        val viewHeight = this.height
        val absoluteBottom = this.absoluteBottom
        // Integer division: a 1001 px viewport gives 500.
        val viewOffset = viewHeight / 2
        contentView?.run {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                val childHeight = childView.height
                // Distance from the top of the visible area to the child's top; it is negative
                // once the child's top has scrolled above it.
                val childTop = childView.top - top
                // Space between the child's bottom and the end of the content, which limits how
                // far the child can still scroll up.
                val bottomDiff = absoluteBottom - childView.bottom
                if (childView is ScrollOffsetListener) {
                    // If the remaining content is shorter than the child plus half the viewport,
                    // the child can never reach the middle line, so it is measured from the
                    // viewport bottom instead. Example with a 1000 px viewport and a 400 px child
                    // at childTop 300: near the end gives (1000-300)/400 = 1.75, clamped to 1.
                    // Elsewhere it gives (500-300)/400 = 0.5.
                    val itemOffset = if (bottomDiff < childHeight + viewOffset) {
                        if (childTop <= viewHeight) {
                            // For a zero-height child, a positive numerator divides to infinity
                            // and clamps to 1.
                            clamp((viewHeight - childTop).toFloat() / childHeight, minOffset, maxOffset)
                        } else {
                            minOffset
                        }
                    } else {
                        if (childTop <= viewOffset) {
                            clamp((viewOffset - childTop).toFloat() / childHeight, minOffset, maxOffset)
                        } else {
                            minOffset
                        }
                    }
                    Log.e("AvtUnit", "$i $isFirst $top $childHeight offset: $itemOffset / $oldOffset")
                    childView.onScrollOffset(itemOffset)
                    // Written inside the loop, so a later listener child replaces the value from
                    // an earlier one.
                    oldOffset = itemOffset
                }
            }
        }
    }

    /**
     * This reads the scroll view's own last child, which is the content view, so this is the
     * content's bottom. With no children getChildAt returns null and the value is 0.
     */
    private val absoluteBottom: Int
        get() = getChildAt(childCount - 1)?.bottom ?: 0
}
