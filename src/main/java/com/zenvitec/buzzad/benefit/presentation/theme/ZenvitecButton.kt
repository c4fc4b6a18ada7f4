/*
 * A themed button that reads a color variant and a corner radius from XML attributes. It builds
 * its ZenvitecButtonConfig from those values and the current BuzzAdTheme. Variant 0 takes its
 * colors from the theme's primary shades, and variant 1 uses fixed overlay colors. setTheme swaps
 * the theme and rebuilds the config.
 */
package com.zenvitec.buzzad.benefit.presentation.theme

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzresource.ZenvitecButtonConfig

class ZenvitecButton @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : com.zenvitec.buzzresource.ZenvitecButton(context, attrs, defStyleAttr) {
    /**
     * The button starts from the global theme until setTheme replaces it.
     */
    private var theme: BuzzAdTheme = BuzzAdTheme.globalTheme
    // 0: primary-colored button, 1: neutral overlay button
    private val colorVariant: Int
    /**
     * When the attribute is absent, this falls back to the bzv_corner_radius_8 dimension.
     */
    private val cornerRadius: Float

    init {
        // The default style attribute and resource are passed as 0 here, so only the given attrs
        // and the context theme supply these values.
        val array: TypedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.ZenvitecButton, 0, 0)
        try {
            colorVariant = array.getInteger(
                R.styleable.ZenvitecButton_zenvitecColorVariant, 0)
            cornerRadius = array.getDimension(
                R.styleable.ZenvitecButton_zenvitecCornerRadius, array.resources.getDimension(R.dimen.bzv_corner_radius_8))
        } finally {
            // The recycle call sits in finally so the TypedArray is released even if reading an
            // attribute throws.
            array.recycle()
        }
        updateButtonConfig()
    }

    private fun updateButtonConfig() {
        // A variant other than 0 or 1 leaves zenvitecButtonConfig unchanged, but the button is
        // still invalidated.
        if (colorVariant == 0) {
            zenvitecButtonConfig = ZenvitecButtonConfig.Builder(context)
                .defaultButtonColor(theme.colorPrimaryLightest(context))
                .pressedButtonColor(theme.colorPrimaryLighter(context))
                .rippleButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_ripple))
                .defaultTextColor(theme.colorPrimary(context))
                .pressedTextColor(theme.colorPrimaryDark(context))
                .cornerRadius(cornerRadius)
                .build()
        } else if (colorVariant == 1) {
            zenvitecButtonConfig = ZenvitecButtonConfig.Builder(context)
                .defaultButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_lightest))
                .pressedButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_pressed))
                .rippleButtonColor(ContextCompat.getColor(context, R.color.bz_background_overlay_ripple))
                .defaultTextColor(ContextCompat.getColor(context, R.color.bz_text_base))
                .pressedTextColor(ContextCompat.getColor(context, R.color.bz_text_base))
                .cornerRadius(cornerRadius)
                .build()
        }
        // Invalidating forces a redraw so the new colors and radius appear.
        invalidate()
    }

    fun setTheme(buzzAdTheme: BuzzAdTheme) {
        theme = buzzAdTheme
        // Rebuilding applies the new theme immediately, although variant 1 does not read the theme
        // at all.
        updateButtonConfig()
    }

    companion object
}
