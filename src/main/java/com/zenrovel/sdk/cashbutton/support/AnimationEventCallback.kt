/*
 * Implements every Animation.AnimationListener method with an empty body, so the anonymous
 * subclasses in the animation helpers override only the start or end event they use.
 */
package com.zenrovel.sdk.cashbutton.support

import android.view.animation.Animation

/**
 * Empty view-animation listener; subclasses override only the events they need.
 */
open class AnimationEventCallback : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
