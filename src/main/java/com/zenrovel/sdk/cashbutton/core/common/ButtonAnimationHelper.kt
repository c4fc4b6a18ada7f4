/*
 * Plays a short scale pulse when a view is clicked and runs the caller's action only after the
 * pulse ends. If there is no view, the action runs at once. buttonAnimation builds the pulse, and
 * onClickAnimation attaches it to the view's debounced click handler.
 */
package com.zenrovel.sdk.cashbutton.core.common

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.zenrovel.sdk.cashbutton.support.AnimationEventCallback
import com.zenrovel.sdk.cashbutton.support.ViewExtension.setOnClickWithDebounce
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal object ButtonAnimationHelper {

    private fun buttonAnimation(
        fromX: Float = 1.0f,
        toX: Float = 1.2f,
        fromY: Float = 1.0f,
        toY: Float = 1.2f,
        pivotXType: Int = ScaleAnimation.RELATIVE_TO_SELF,
        pivotXValue: Float = 0.5f,
        pivotYType: Int = ScaleAnimation.RELATIVE_TO_SELF,
        pivotYValue: Float = 0.5f
    ): ScaleAnimation {
        // Both pivots are 0.5 relative to the view itself, so the view grows from its centre. It
        // scales from 1.0 to 1.2 in 50 ms, then the single REVERSE repeat brings it back to 1.0,
        // about 100 ms in all.
        return ScaleAnimation(
            fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue
        ).apply {
            duration = 50L
            repeatCount = 1
            repeatMode = Animation.REVERSE
        }
    }

    fun onClickAnimation(view: View?, callback: () -> Unit) {
        if (view != null) {
            view.setOnClickWithDebounce {
                view.run {
                    // Stops any pulse still left from an earlier click before the new animation is
                    // assigned.
                    clearAnimation()
                    requestLayout()
                    animation = buttonAnimation()

                    animation.setAnimationListener(
                        object : AnimationEventCallback() {
                            override fun onAnimationEnd(animation: Animation?) {
                                // The action is delayed until the pulse has finished.
                                callback()
                            }
                        }
                    )
                    animation.start()
                }
            }
        } else {
            // With a null view, no click handler is set up. The callback fires immediately and an
            // error is logged.
            callback()
            LogTracer.e { "BoxButtonAnimationHelper --> onClickAnimation --> view: null" }
        }
    }

}
