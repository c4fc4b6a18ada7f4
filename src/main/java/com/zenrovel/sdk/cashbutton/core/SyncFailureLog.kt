/*
 * Builds the log line for a failed attendance-box user fetch during synchronization, ending with
 * the failure's raw value; the text is assembled only when invoke runs.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class SyncFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("AppDataStore#AttendanceBox ")
            append("-> synchronization ")
            append("-> getAttendanceBoxUser ")
            append("-> onFailure ")
            append("-> ")
            append(this@SyncFailureLog.failure.rawValue)
        }
    }
}
