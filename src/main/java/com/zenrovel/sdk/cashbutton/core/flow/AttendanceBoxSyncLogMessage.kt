/*
 * Supplies the log text written before requestNotifyAction synchronizes an unavailable attendance
 * box.
 */
package com.zenrovel.sdk.cashbutton.core.flow

object AttendanceBoxSyncLogMessage : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestNotifyAction -> pop-box 'synchronization'"
}
