// Stand-in for the Kakao AdFit SDK's exposure measure (the AdFit SDK is not served by any registry).
package com.kakao.adfit.lifecycle

import android.graphics.Rect
import android.view.View

internal object ExposureUtils {
    /**
     * The share of the view's area that is on screen, 0 when it is not shown. A view smaller than
     * the minimum size counts at most as the fallback ratio.
     */
    fun getExposureRatio(view: View, minWidth: Int, minHeight: Int, fallbackRatio: Float): Float {
        if (!view.isShown || view.width <= 0 || view.height <= 0) return 0f
        val visible = Rect()
        if (!view.getGlobalVisibleRect(visible)) return 0f
        val ratio = (visible.width().toFloat() * visible.height()) / (view.width.toFloat() * view.height)
        if (view.width < minWidth || view.height < minHeight) return minOf(ratio, fallbackRatio)
        return ratio
    }
}
