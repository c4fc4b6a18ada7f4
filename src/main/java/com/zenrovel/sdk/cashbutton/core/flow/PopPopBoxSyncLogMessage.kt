/*
 * Supplies the log text written before requestNotifyAction synchronizes an unavailable pop box.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object PopPopBoxSyncLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestNotifyAction -> pop-box 'synchronization'"
}
