/*
 * Logs the overlay initialization step, then shows the overlay with runAction set. It passes a
 * PostViewStateAction as the callback, so the layout's view state reaches the listener through
 * that action and not directly from here.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.ICashButtonViewStateListener
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class ShowOverlayAction(
    private val overlayLayout: OverlayCashButtonLayout,
    private val layout: CashButtonLayout,
    private val listener: ICashButtonViewStateListener,
) : () -> Unit {
    override fun invoke() {
        LogTracer.i("setCashButtonShow", OverlayInitLog)
        overlayLayout.show(
            runAction = true,
            callback = PostViewStateAction(layout, listener)
        )
    }
}
