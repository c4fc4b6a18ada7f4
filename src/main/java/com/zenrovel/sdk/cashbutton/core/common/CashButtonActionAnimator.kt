/*
 * Pops a view out or in by animating scaleX, scaleY and alpha together in one AnimatorSet, then
 * calls a completion lambda. Both methods build the set the same way and differ only in direction.
 * The completion lambda defaults to doing nothing.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.zenrovel.sdk.cashbutton.support.AnimatorEventCallback

object CashButtonActionAnimator {

    /**
     * Set on the AnimatorSet, so each of the three child animators runs for 125 ms.
     */
    private const val DURATION = 125L

    fun dismissAnimation(targetView: View, onAnimationEnd: () -> Unit = {}) {
        // The view stays at scale 0 and alpha 0 after this finishes. Calling showAnimation brings
        // it back.
        val scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet().apply {
            duration = DURATION
            playTogether(scaleX, scaleY, alpha)
            addListener(object : AnimatorEventCallback() {
                override fun onAnimationEnd(animation: Animator) {
                    // This clears only any view Animation. The scale and alpha values this set
                    // animated are left as they are.
                    targetView.clearAnimation()
                    onAnimationEnd()
                }
            })
        }

        animatorSet.start()
    }

    fun showAnimation(targetView: View, onAnimationEnd: () -> Unit = {}) {
        // The start value is given explicitly, so an already visible view first jumps to invisible
        // and then grows back.
        val scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", 0f, 1f)
        val alpha = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f)

        val animatorSet = AnimatorSet().apply {
            duration = DURATION
            playTogether(scaleX, scaleY, alpha)
            addListener(object : AnimatorEventCallback() {
                override fun onAnimationEnd(animation: Animator) {
                    targetView.clearAnimation()
                    onAnimationEnd()
                }
            })
        }

        animatorSet.start()
    }
}
