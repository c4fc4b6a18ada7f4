/*
 * Sets view visibility in one call and adds a click listener that drops repeated taps. toVisible
 * switches between VISIBLE and GONE while toInVisible switches between INVISIBLE and VISIBLE, so
 * the first frees the layout space and the second keeps it.
 */
package com.zenrovel.sdk.cashbutton.support

import android.os.SystemClock
import android.view.View
import android.widget.TextView

/**
 * Visibility and click helpers for views.
 */
object ViewExtension {

    fun View.toVisible(isVisible: Boolean) {
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun View.toInVisible(isInvisible: Boolean) {
        this.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
    }

    fun View.setVisible() {
        this.visibility = View.VISIBLE
    }

    fun View.setGone() {
        this.visibility = View.GONE
    }

    fun View.setInvisible() {
        this.visibility = View.INVISIBLE
    }

    /**
     * Taps that come within duration of the last handled one are dropped.
     */
    fun View.setOnClickWithDebounce(duration: Long = 600L, action: (View) -> Unit) {
        // Each call keeps its own lastClick, so installing the listener again starts from zero,
        // and a dropped tap does not move the window. With 600 ms, taps at 1000, 1400 and 1700 ms
        // run, are skipped and run.
        var lastClick = 0L
        this.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClick < duration) return@setOnClickListener
            lastClick = now
            action(it)
        }
    }

    /**
     * Drawable resource ids; -1 leaves that side empty.
     */
    fun TextView.compoundDrawablesWithIntrinsicBounds(leftDrawable: Int = -1, topDrawable: Int = -1, rightDrawable: Int = -1, bottomDrawable: Int = -1) {
        // 0 is the value the platform method takes for no drawable.
        fun res(id: Int) = if (id == -1) 0 else id
        this.setCompoundDrawablesWithIntrinsicBounds(res(leftDrawable), res(topDrawable), res(rightDrawable), res(bottomDrawable))
    }
}
