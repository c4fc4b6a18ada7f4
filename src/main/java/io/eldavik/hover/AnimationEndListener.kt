/*
 * Wraps a callback as an animator listener that runs it when an animation ends, unless that
 * animation was cancelled after its latest start.
 */
package io.eldavik.hover

import android.animation.Animator

class AnimationEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {

    private var cancelled = false

    public override fun onAnimationEnd(animator: Animator) {
        if (!cancelled) {
            onEnd.invoke()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        cancelled = true

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {
        cancelled = false

    }
}
