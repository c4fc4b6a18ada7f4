/*
 * Runs as a callback that logs the forced overlay show under the setCashButtonShow label, then has
 * the layout post its view state to the given listener.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.ICashButtonViewStateListener
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class PostViewStateAction(
    private val layout: CashButtonLayout,
    private val listener: ICashButtonViewStateListener,
) : () -> Unit {
    override fun invoke() {
        LogTracer.i("setCashButtonShow", OverlayShowLog)
        layout.postCashButtonViewState(listener)
    }
}
