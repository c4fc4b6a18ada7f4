/*
 * Supplies the log text written when requestNotifyAction finishes its requests and stores the new
 * timestamp.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object SyncTrueLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestNotifyAction -> sync -> true -> { requestCoinBalance(), synchronizationFromDispatcher() } "
}
