/*
 * Formats both times for logging and reports synchronization as true whenever they differ; for
 * example, 5 and 3 give true.
 */
package com.zenrovel.sdk.cashbutton.core

internal class PopPopBoxSyncTimeLog(
    private val currentTime: Long,
    private val syncTime: Long
) : () -> String {
    override fun invoke() =
        "AppDataStore#PopPopBox -> synchronizationFromDispatcher -> { synchronization:${currentTime != syncTime}, currentTime:$currentTime, syncTime:$syncTime }"
}
