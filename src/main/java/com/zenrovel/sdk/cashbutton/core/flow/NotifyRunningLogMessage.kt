/*
 * Supplies the log text for requestNotifyAction returning early because the polling loop is
 * running.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object NotifyRunningLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestNotifyAction -> isRunning -> return"
}
