/*
 * Supplies the log text written when start launches the countdown timer.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object TimerStartLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> CountDownTimer -> onStart -> success"
}
