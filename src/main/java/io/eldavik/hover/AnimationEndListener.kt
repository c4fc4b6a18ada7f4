package io.eldavik.hover

import android.animation.Animator

/**
 * Runs onEnd only when an animation finishes, not when it is cancelled.
 */
class AnimationEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {

    public override fun onAnimationEnd(animator: Animator) {
        onEnd.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }
}
