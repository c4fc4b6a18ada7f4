/*
 * Tints a drawable with a color resource that is resolved against the given context, using
 * DrawableCompat so the tint works across API levels.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

internal object DailyRewardThemeHelper {
    fun setTint(context: Context, drawable: Drawable, @ColorRes colorRes: Int) {
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context, colorRes))
    }
}
