/*
 * Runs the overlay cash button start-up as a chain of callbacks. It first initializes the overlay,
 * then force-shows it. Inside the show callback it runs the layout's cash button task when
 * needAction is set, and then posts the view state to the listener. Each step starts only from the
 * callback of the step before it, so if one callback never fires, none of the later steps run.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.ICashButtonViewStateListener
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class OverlayInitializer(
    private val overlay: OverlayCashButtonLayout,
    private val cashButtonLayout: CashButtonLayout,
    private val listener: ICashButtonViewStateListener
) : (Boolean) -> Unit {
    fun initializeOverlay(needAction: Boolean) {
        LogTracer.i("setCashButtonShow") { "B-2 'showGuidePopup@callback needAction:$needAction" }
        overlay.initialize(needAction) {
            LogTracer.i("setCashButtonShow", OverlayInitializedLog)
            overlay.show(
                forceShow = true,
                callback = {
                    LogTracer.i("setCashButtonShow", ForceShowLog)
                    if (needAction) {
                        LogTracer.i("setCashButtonShow", ActionTaskLog)
                        cashButtonLayout.actionCashButtonTask()
                    }
                    cashButtonLayout.postCashButtonViewState(callback = listener)
                }
            )
        }
    }

    override fun invoke(needAction: Boolean) {
        this.initializeOverlay(needAction)
    }
}
