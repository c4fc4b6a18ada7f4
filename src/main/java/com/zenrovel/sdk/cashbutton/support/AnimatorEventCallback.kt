/*
 * Lets a class listen to Animator events by overriding only the callbacks it needs; each of the
 * four events does nothing by default.
 */
package com.zenrovel.sdk.cashbutton.support

import android.animation.Animator

/**
 * Empty Animator listener; subclasses override only the events they need.
 */
open class AnimatorEventCallback : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
