// Stand-in for the Kakao AdFit SDK's dimension helper (the AdFit SDK is not served by any registry).
package com.kakao.adfit.lifecycle

import android.content.Context

internal object DimensionUtils {
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
