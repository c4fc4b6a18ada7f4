/*
 * Extension functions on View that run one-shot view animations and call back when they end.
 * fadeIn, scaleIn and slideUp make the view VISIBLE before starting. fadeOut hides the view at the
 * end, while slideDown leaves visibility alone. animationHeight instead changes the real layout
 * height each frame through a ValueAnimator.
 */
package com.zenrovel.sdk.cashbutton.support

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

/**
 * Short view animations: fade, scale, slide and a height change.
 */
object AnimationExtension {

    fun View.fadeIn(duration: Long = 300L, interpolator: Interpolator? = null, callback: () -> Unit = {}) {
        // Made visible first, because a GONE or INVISIBLE view would not be drawn during the fade.
        this.visibility = View.VISIBLE
        this.startAnimation(AlphaAnimation(0f, 1f).also { animation ->
            animation.duration = duration
            interpolator?.let { animation.interpolator = it }
            animation.setAnimationListener(object : AnimationEventCallback() {
                override fun onAnimationEnd(animation: Animation?) = callback()
            })
        })
    }

    /** The view is GONE once the fade ends, before listener hears of it. */
    fun View.fadeOut(duration: Long = 300L, listener: AnimationEventCallback? = null) {
        val view = this
        this.startAnimation(AlphaAnimation(1f, 0f).also { animation ->
            animation.duration = duration
            animation.setAnimationListener(object : AnimationEventCallback() {
                // Only start and end are forwarded, so the listener's onAnimationRepeat is never
                // called from here.
                override fun onAnimationStart(animation: Animation?) {
                    listener?.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                    listener?.onAnimationEnd(animation)
                }
            })
        })
    }

    fun View.scaleIn(
        fromX: Float = 0f,
        toX: Float = 1f,
        fromY: Float = 0f,
        toY: Float = 1f,
        pivotX: Float = 0.5f,
        pivotY: Float = 0.5f,
        duration: Long = 300L,
        interpolator: Interpolator? = null,
        onEndCallback: () -> Unit = {},
    ) {
        this.visibility = View.VISIBLE
        // Pivots are fractions of the view's own size, so 0.5f, 0.5f scales around its centre.
        // With the default values the view grows from nothing to full size.
        this.startAnimation(
            ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY).also { animation ->
                animation.duration = duration
                interpolator?.let { animation.interpolator = it }
                animation.setAnimationListener(object : AnimationEventCallback() {
                    override fun onAnimationEnd(animation: Animation?) = onEndCallback()
                })
            }
        )
    }

    fun View.slideUp(duration: Long = 300L, callback: () -> Unit = {}) {
        this.visibility = View.VISIBLE
        // fromY 1f starts the view one full height of its own below its place and ends at 0; a
        // 200px-tall view, for example, starts 200px lower.
        slide(this, 1f, 0f, duration, callback)
    }

    fun View.slideDown(duration: Long = 300L, callback: () -> Unit = {}) {
        // Moves the view down by one own height without changing its visibility. Without
        // fillAfter, the view is drawn back at its place once the animation ends, unless the
        // callback hides it.
        slide(this, 0f, 1f, duration, callback)
    }

    private fun slide(view: View, fromY: Float, toY: Float, duration: Long, callback: () -> Unit) {
        view.startAnimation(
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
            ).also { animation ->
                animation.duration = duration
                animation.setAnimationListener(object : AnimationEventCallback() {
                    override fun onAnimationEnd(animation: Animation?) = callback()
                })
            }
        )
    }

    /** Animates the layout height from its current value to height (px). */
    fun View.animationHeight(height: Int, duration: Long = 300L, callback: () -> Unit = {}) {
        val view = this
        // Uses the explicit layout height when it is zero or more. WRAP_CONTENT, MATCH_PARENT or
        // missing params fall back to the measured height, so params of -2 with a measured height
        // of 120px animate from 120.
        val start = if (view.layoutParams?.height ?: -1 >= 0) view.layoutParams.height else view.height
        ValueAnimator.ofInt(start, height).apply {
            this.duration = duration
            addUpdateListener { animator ->
                view.layoutParams?.let {
                    it.height = animator.animatedValue as Int
                    view.layoutParams = it
                }
            }
            addListener(object : AnimatorEventCallback() {
                override fun onAnimationEnd(animation: android.animation.Animator) = callback()
            })
            // This calls the animator's start(); the Int named start above is only the first
            // value.
            start()
        }
    }
}
