/*
 * Supplies the log text written when stop cancels a ticking countdown timer.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object TimerStopLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> CountDownTimer -> onStop"
}
