/*
 * Hooks into the view's attach state and its pre-draw pass. While the view is attached, every
 * pre-draw recomputes the visible share, and update tells listeners only when the visible flag
 * flips. Detaching removes the pre-draw hook and reports the view as invisible. destroy removes
 * both hooks and all listeners.
 */
package com.zenvitec.buzzad.benefit.presentation.common

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches whether at least minVisibleRatio of a view (scaled by scaleX/scaleY) is on screen and
 * tells its listeners when that changes.
 */
class VisibilityTracker(
    private val view: View,
    private val minVisibleRatio: Float,
    private var scaleX: Float = 1f,
    private var scaleY: Float = 1f,
) {
    private val listeners = mutableListOf<(Boolean) -> Unit>()
    private var visible = false
    private val rect = Rect()

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        check()
        // Returning true lets the draw go ahead.
        true
    }

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // The check runs at attach time so the state is known before the first pre-draw.
            check()
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            // A detached view is reported as invisible at once, whatever its last measured share.
            update(false)
        }
    }

    init {
        view.addOnAttachStateChangeListener(attachListener)
        // A view that is already attached gets no attach callback, so it is hooked up here right
        // away.
        if (view.isAttachedToWindow) attachListener.onViewAttachedToWindow(view)
    }

    fun addOnVisibilityChangeListener(listener: (Boolean) -> Unit) {
        listeners.add(listener)
        // A listener added while the view is not visible hears nothing until the next change.
        if (visible) listener(true)
    }

    val isVisible: Boolean
        get() = visible

    fun updateScale(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        check()
    }

    fun destroy() {
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        view.removeOnAttachStateChangeListener(attachListener)
        listeners.clear()
    }

    private fun check() {
        update(isVisibleEnough())
    }

    /** True when the view is shown and the visible share of its (scaled) area reaches the ratio. */
    fun isVisibleEnough(): Boolean {
        if (!view.isShown || view.width <= 0 || view.height <= 0) return false
        if (!view.getGlobalVisibleRect(rect)) return false
        // Example: a 200x100 view with scaleX 0.5 and scaleY 1 has a total of 10000, so a visible
        // rect of 100x100 gives a ratio of 1.0.
        val total = view.width * scaleX * view.height * scaleY
        if (total <= 0f) return false
        return rect.width().toFloat() * rect.height() / total >= minVisibleRatio
    }

    private fun update(nowVisible: Boolean) {
        if (nowVisible == visible) return
        visible = nowVisible
        // Listeners run over a copy, so a listener that calls destroy and clears the list, as
        // ImpressionTracker does, does not break the loop.
        listeners.toList().forEach { it(nowVisible) }
    }
}
