/*
 * Gives a text view button styling from a ZenvitecButtonConfig: a rounded background with a ripple
 * and a text colour that switches while pressed. The config starts from the builder's resource
 * defaults. Assigning zenvitecButtonConfig replaces it and rebuilds both background and text
 * colour at once.
 */
package com.zenvitec.buzzresource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet

open class ZenvitecButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {
    private var config: ZenvitecButtonConfig = ZenvitecButtonConfig.Builder(context).build()
    /**
     * Replacing the config is the way to restyle; each assignment builds new drawables and a new
     * colour list rather than changing the old ones.
     */
    var zenvitecButtonConfig: ZenvitecButtonConfig
        get() {
            return config
        }
        set(value) {
            config = value
            applyColors()
        }

    init {
        // Runs after config is initialized above, so the defaults are applied at construction.
        applyColors()
    }

    private fun applyColors() {
        this.background = createBackground(zenvitecButtonConfig.defaultButtonColor, zenvitecButtonConfig.pressedButtonColor, zenvitecButtonConfig.rippleButtonColor)
        this.setTextColor(createTextColor(zenvitecButtonConfig.defaultTextColor, zenvitecButtonConfig.pressedTextColor))
    }

    private fun createBackground(defaultColor: Int, pressedColor: Int, rippleColor: Int): Drawable {
        return createRippleDrawable(defaultColor, pressedColor, rippleColor)
    }

    private fun createTextColor(defaultColor: Int, pressedColor: Int): ColorStateList {
        // A ColorStateList picks the first matching state set, so pressed must come before
        // not-pressed.
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_pressed))
        val colors = intArrayOf(pressedColor, defaultColor)
        return ColorStateList(states, colors)
    }

    private fun createRippleDrawable(defaultColor: Int, pressedColor: Int, rippleColor: Int): Drawable {
        val defaultDrawable = GradientDrawable().apply {
            setColor(defaultColor)
            cornerRadius = zenvitecButtonConfig.cornerRadius
        }
        val pressedDrawable = GradientDrawable().apply {
            setColor(pressedColor)
            cornerRadius = zenvitecButtonConfig.cornerRadius
        }
        // The pressed drawable is passed as the ripple mask, which limits the ripple to the same
        // rounded shape; the default drawable is the visible content.
        return RippleDrawable(ColorStateList.valueOf(rippleColor), defaultDrawable, pressedDrawable)
    }
}
