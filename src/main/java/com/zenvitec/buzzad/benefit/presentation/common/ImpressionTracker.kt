/*
 * Wraps a VisibilityTracker and fires its Callback on the first visible report only. The released
 * flag, exposed as isImpressed, blocks repeats, and the inner tracker is destroyed right after
 * firing, so no more checks run. Calling destroy before any impression leaves isImpressed false.
 */
package com.zenvitec.buzzad.benefit.presentation.common

import android.view.View

/**
 * Tells once when at least the given share of a view has been visible; destroy stops it.
 */
class ImpressionTracker(
    view: View,
    minVisibleRatio: Float,
    private val callback: Callback,
) {
    /**
     * The listener form uses the default ratio of 0.5, so half of the view's area must be visible.
     */
    constructor(view: View, listener: OnImpressListener) : this(view, DEFAULT_RATIO, object : Callback {
        override fun onRelease(view: View) = listener.onImpress(view)
    })

    fun interface OnImpressListener {
        fun onImpress(view: View)
    }

    interface Callback {
        fun onRelease(view: View)
    }

    private var released = false

    val isImpressed: Boolean
        get() = released
    private val visibilityTracker = VisibilityTracker(view, minVisibleRatio).also {
        it.addOnVisibilityChangeListener { visible ->
            if (visible && !released) {
                released = true
                callback.onRelease(view)
                it.destroy()
            }
        }
    }

    fun destroy() {
        visibilityTracker.destroy()
    }

    companion object {
        private const val DEFAULT_RATIO = 0.5f
    }
}
