/*
 * Draws a round floating icon: an oval background filled with the theme's primary color, with an
 * image chosen by setIcon. Three negative codes in the companion pick built-in images: the
 * selected icon, the app launcher icon or the theme's reward icon. Any other value is used as a
 * drawable resource ID. Launcher and reward images are redrawn at fixed dimension sizes, so the
 * CENTER scale type shows them at exactly that size.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class PopIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(ContextThemeWrapper(context, R.style.Theme_AppCompat), attrs, defStyleAttr) {

    /**
     * The initial global theme does not run this setter, so no background is drawn until a caller
     * assigns theme.
     */
    var theme: ZenvitecTheme<*> = BuzzAdTheme.globalTheme
        set(value) {
            field = value
            setBackgroundDrawable(value.colorPrimary(context))
            invalidate()
        }

    init {
        scaleType = ImageView.ScaleType.CENTER
        elevation = resources.getDimension(R.dimen.bz_pop_elevation)
    }

    /**
     * The codes are negative, so they cannot clash with resource IDs, which are positive. CLOSE
     * keeps the current background. IDLE swaps it for a transparent oval that stays until theme is
     * assigned again.
     */
    fun setIcon(iconRes: Int) {
        when (iconRes) {
            DEFAULT_CLOSE -> setImageDrawable(loadSelectedIconDrawable())
            DEFAULT_IDLE -> {
                setBackgroundDrawable(ContextCompat.getColor(context, android.R.color.transparent))
                setImageDrawable(appLauncherDrawable)
            }
            DEFAULT_REWARD_READY -> setImageDrawable(rewardDrawable)
            else -> setImageResource(iconRes)
        }
    }

    private fun loadSelectedIconDrawable() = ContextCompat.getDrawable(context, R.drawable.bz_default_pop_icon_selected)

    /**
     * Returns null when the resource cannot be loaded. Otherwise it returns a new bitmap drawable
     * of exactly width by height pixels, for example 48 by 48 if the dimension resolves to 48px.
     */
    private fun createScaledDrawable(iconRes: Int, width: Int, height: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, iconRes)

        if (drawable != null) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)

            return BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, width, height, true))
        }
        return null
    }

    private val appLauncherDrawable: Drawable?
        get() {
            val launcherDrawableIcon = context.applicationInfo.icon
            return createScaledDrawable(launcherDrawableIcon, resources.getDimensionPixelSize(R.dimen.bz_pop_icon_app_launcher_drawable_size), resources.getDimensionPixelSize(R.dimen.bz_pop_icon_app_launcher_drawable_size))
        }

    private val rewardDrawable: Drawable?
        get() {
            return createScaledDrawable(theme.rewardIcon, resources.getDimensionPixelSize(R.dimen.bz_pop_icon_reward_drawable_size), resources.getDimensionPixelSize(R.dimen.bz_pop_icon_reward_drawable_size))
        }

    private fun setBackgroundDrawable(color: Int) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(color)

        background = shape
    }

    companion object {
        const val DEFAULT_IDLE: Int = -1

        const val DEFAULT_REWARD_READY: Int = -2

        const val DEFAULT_CLOSE: Int = -3
    }
}
