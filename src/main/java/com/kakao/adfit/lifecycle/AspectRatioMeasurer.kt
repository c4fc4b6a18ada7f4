/*
 * Computes a width and height that keep a given width-to-height ratio, for a host view to call
 * from onMeasure and then read measuredWidth and measuredHeight. The reference width is capped by
 * the shorter side of the attached display, by maxWidth and by the parent's limit. The height
 * follows from the ratio, and both shrink if the height would exceed its limit. Changing the ratio
 * or either maximum requests a new layout. The results are MeasureSpec values, not plain sizes.
 */
package com.kakao.adfit.lifecycle

import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import kotlin.math.min

class AspectRatioMeasurer(
    private val view: View,
    aspectRatio: Float = 1.7777778f, // 16:9
    maxWidth: Int = 0,
    maxHeight: Int = 0
) {

    /**
     * Set by the attach listener; while the view is detached it is null, and measure returns the
     * resolved specs without applying the ratio.
     */
    private var display: Display? = null
    private val metrics = DisplayMetrics()

    var aspectRatio = aspectRatio
        set(value) {
            if (field != value) {
                field = value
                view.requestLayout()
            }
        }

    var maxWidth = maxWidth
        set(value) {
            if (field != value) {
                field = value
                view.requestLayout()
            }
        }

    var maxHeight = maxHeight
        set(value) {
            if (field != value) {
                field = value
                view.requestLayout()
            }
        }

    var measuredWidth = 0
        private set

    var measuredHeight = 0
        private set

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                setDisplay(v.display)
            }

            override fun onViewDetachedFromWindow(v: View) {
                setDisplay(null)
            }
        })
    }

    private fun setDisplay(display: Display?) {
        this.display = display
    }

    /**
     * A zero or negative side sets the ratio to 0, which makes measure skip ratio sizing.
     */
    fun setAspectRatioFromSize(width: Float, height: Float) {
        if (width > 0 && height > 0) {
            aspectRatio = width / height
        } else {
            aspectRatio = 0.0f
        }
    }

    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var res_w = resolveSpec(widthMeasureSpec, widthMode, maxWidth)
        var res_h = resolveSpec(heightMeasureSpec, heightMode, maxHeight)
        val aspectRatio = aspectRatio
        if (aspectRatio <= 0) {
            setMeasuredDimension(res_w, res_h)
            return
        }
        val display = display
        if (display == null) {
            setMeasuredDimension(res_w, res_h)
            return
        }
        display.getMetrics(metrics)
        // Example: on a 1080x1920 display with the parent at AT_MOST 720 and a 16:9 ratio, ref =
        // min(1080, 720) = 720 and h = (720 / 1.7777778 + 0.5) = 405, giving 720x405 unless the
        // height limit is below 405.
        var ref = if (View.MeasureSpec.getMode(res_w) == View.MeasureSpec.UNSPECIFIED) {
            min(metrics.widthPixels, metrics.heightPixels)
        } else {
            min(min(metrics.widthPixels, metrics.heightPixels), View.MeasureSpec.getSize(res_w))
        }
        // A zero display size falls back to the resolved width; if that is zero too, the ratio is
        // not applied.
        if (ref <= 0) {
            ref = View.MeasureSpec.getSize(res_w)
            if (ref <= 0) {
                setMeasuredDimension(res_w, res_h)
                return
            }
        }
        var h = (ref / aspectRatio + 0.5f).toInt()
        var w = ref
        if (View.MeasureSpec.getMode(res_h) != View.MeasureSpec.UNSPECIFIED) {
            val maxH = View.MeasureSpec.getSize(res_h)
            // Example: ref 720 with a height limit of 300 gives h = 405 > 300, so w becomes (300 *
            // 1.7777778 + 0.5) = 533 and h becomes 300.
            if (h > maxH) {
                w = (maxH * aspectRatio + 0.5f).toInt()
                h = maxH
            }
        }
        // An EXACTLY dimension from the parent is kept as given. With an exact width, the height
        // is still derived from ref, which can be smaller than that width when the display's
        // shorter side is.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            res_w = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
        }
        if (heightMode != View.MeasureSpec.EXACTLY) {
            res_h = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        }
        setMeasuredDimension(res_w, res_h)
    }

    private fun setMeasuredDimension(width: Int, height: Int) {
        measuredWidth = width
        measuredHeight = height
    }

    /**
     * Applies a positive maximum to a non-exact spec: UNSPECIFIED becomes AT_MOST the maximum, and
     * AT_MOST becomes AT_MOST the smaller of the two sizes. Exact specs, and a maximum of 0 or
     * less, pass through unchanged.
     */
    private fun resolveSpec(
        measureSpec: Int,
        measureMode: Int,
        maxMeasure: Int
    ): Int {
        return if (maxMeasure > 0 && measureMode != View.MeasureSpec.EXACTLY) {
            val measureSize = if (measureMode == View.MeasureSpec.UNSPECIFIED) {
                maxMeasure
            } else {
                min(maxMeasure, View.MeasureSpec.getSize(measureSpec))
            }
            View.MeasureSpec.makeMeasureSpec(measureSize, View.MeasureSpec.AT_MOST)
        } else {
            measureSpec
        }
    }

}
