/*
 * Builds a log line for attendance-box synchronization from the dispatcher, reporting both
 * timestamps and whether they differ.
 */
package com.zenrovel.sdk.cashbutton.core

internal class SyncStateLog(
    private val currentTime: Long,
    private val synchronizationTime: Long
) : () -> String {
    override fun invoke(): String {
        // synchronization is false only when the two times are equal: 1000 vs 1000 gives false,
        // 1001 vs 1000 gives true.
        val synchronizationState = when (this.currentTime) {
            this.synchronizationTime -> false
            else -> true
        }
        return buildString {
            append("AppDataStore#AttendanceBox ")
            append("-> synchronizationFromDispatcher ")
            append("-> { ")
            append("synchronization:")
            append(synchronizationState)
            append(", currentTime:")
            append(this@SyncStateLog.currentTime)
            append(", syncTime:")
            append(this@SyncStateLog.synchronizationTime)
            append(" }")
        }
    }
}
