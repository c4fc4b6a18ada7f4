/*
 * Holds an immutable set of button colours and a corner radius, created only through its Builder.
 * The Builder loads resource defaults from the Context when it is created. Each setter overrides
 * one value and returns the same Builder for chaining, and build copies the current values into a
 * new config.
 */
package com.zenvitec.buzzresource

import android.content.Context
import androidx.core.content.ContextCompat

class ZenvitecButtonConfig private constructor(
    val defaultButtonColor: Int,
    val pressedButtonColor: Int,
    val rippleButtonColor: Int,
    val defaultTextColor: Int,
    val pressedTextColor: Int,
    val cornerRadius: Float
) {
    /**
     * The Context is used only during construction; the Builder does not keep it.
     */
    class Builder(context: Context) {
        private var defaultButtonColor: Int = 0
        private var pressedButtonColor: Int = 0
        private var rippleButtonColor: Int = 0
        private var defaultTextColor: Int = 0
        private var pressedTextColor: Int = 0
        private var cornerRadius: Float = 0f

        /**
         * Both text colours come from the same resource, so text keeps one colour while pressed
         * unless pressedTextColor is set.
         */
        init {
            defaultButtonColor = ContextCompat.getColor(context, R.color.bz_background_overlay_lightest)
            pressedButtonColor = ContextCompat.getColor(context, R.color.bz_background_overlay_pressed)
            rippleButtonColor = ContextCompat.getColor(context, R.color.bz_background_overlay_ripple)
            defaultTextColor = ContextCompat.getColor(context, R.color.bz_text_base)
            pressedTextColor = ContextCompat.getColor(context, R.color.bz_text_base)
            cornerRadius = context.resources.getDimension(R.dimen.bzv_corner_radius_8)
        }

        fun defaultButtonColor(defaultButtonColor: Int) = apply { this.defaultButtonColor = defaultButtonColor }
        fun pressedButtonColor(pressedButtonColor: Int) = apply { this.pressedButtonColor = pressedButtonColor }
        fun rippleButtonColor(rippleButtonColor: Int) = apply { this.rippleButtonColor = rippleButtonColor }
        fun defaultTextColor(defaultTextColor: Int) = apply { this.defaultTextColor = defaultTextColor }
        fun pressedTextColor(pressedTextColor: Int) = apply { this.pressedTextColor = pressedTextColor }
        fun cornerRadius(cornerRadius: Float) = apply { this.cornerRadius = cornerRadius }

        /**
         * Each call makes a new config from the current values, so one Builder can produce
         * variants: build, change cornerRadius, then build again.
         */
        fun build() = ZenvitecButtonConfig(defaultButtonColor, pressedButtonColor, rippleButtonColor, defaultTextColor, pressedTextColor, cornerRadius)
    }
}
