/*
 * Supplies the log text written before requestNotifyAction synchronizes an unavailable cash box.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object CashBoxSyncLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestNotifyAction -> cash-box 'synchronization'"
}
