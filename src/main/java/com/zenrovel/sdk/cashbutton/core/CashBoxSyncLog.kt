/*
 * Builds a dispatcher log line whose synchronization field is true when currentTime differs from
 * syncTime; for example, 5 and 3 give true.
 */
package com.zenrovel.sdk.cashbutton.core

internal class CashBoxSyncLog(
    private val currentTime: Long,
    private val syncTime: Long
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#CashBox -> synchronizationFromDispatcher -> { synchronization:${currentTime != syncTime}, currentTime:$currentTime, syncTime:$syncTime }"
    }
}
