/*
 * Receives a floating view's drag gestures with their positions, plain clicks, and drop-target
 * enter, over and exit events.
 */
package com.zenrovel.sdk.cashbutton.core.common.floating

import android.graphics.PointF

internal interface IFloatingViewCallback {

    fun actionStart(position: PointF)
    fun actionMove(position: PointF)
    fun actionRelease(position: PointF)
    fun actionFinished(position: PointF)

    fun actionClick()

    fun actionDropEnter()
    fun actionDropOver()
    fun actionDropExit()

}
