/*
 * Formats the throttled-exit log line with the milliseconds elapsed since the last notify sync.
 */
package com.zenrovel.sdk.cashbutton.core.flow

internal class SyncTimeLogMessage(
    private val syncTime: Long
) : Function0<String> {
    override fun invoke(): String = "FlowEventDispatcher -> requestNotifyAction -> sync -> false -> syncTime:$syncTime"
}
