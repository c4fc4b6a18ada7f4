/*
 * Immutable sizes worked out once, in build, from the builder's context resources. Icon size and
 * exit band height always come from dimensions; the two gaps come from dimensions only when they
 * were not set.
 */
package io.eldavik.hover

import android.content.Context

/**
 * Sizes and gaps of a HoverView, in pixels. centerX is the gap between the icon and its message
 * preview and centerY the gap between the docked icon and the screen edge; Integer.MIN_VALUE
 * means not set, and the dimension resources are used instead.
 */
class HoverConfig private constructor(
        val iconSize: Int,
        val exitViewHeight: Int,
        val centerX: Int,
        val centerY: Int) {

    class Builder(private val context: Context) {
        /**
         * MIN_VALUE marks a gap as not set, so that exact value cannot be chosen; zero and
         * negative values are kept as given.
         */
        private var centerX = Integer.MIN_VALUE
        private var centerY = Integer.MIN_VALUE

        fun centerX(centerX: Int) = apply { this.centerX = centerX }

        fun centerY(centerY: Int) = apply { this.centerY = centerY }

        fun build(): HoverConfig {
            val res = context.resources
            return HoverConfig(
                    res.getDimensionPixelSize(R.dimen.hover_icon_size),
                    res.getDimensionPixelSize(R.dimen.hover_exit_view_height),
                    if (centerX == Integer.MIN_VALUE) res.getDimensionPixelSize(R.dimen.hover_margin_icon_preview) else centerX,
                    if (centerY == Integer.MIN_VALUE) res.getDimensionPixelSize(R.dimen.hover_margin_icon_edge) else centerY)
        }
    }
}
