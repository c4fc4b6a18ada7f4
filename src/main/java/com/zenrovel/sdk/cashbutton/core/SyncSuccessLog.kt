/*
 * Builds the log line for a successful attendance-box user fetch during synchronization, appending
 * the response's raw value; nothing is formatted until invoke runs.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox.ResAttendanceBoxUser

internal class SyncSuccessLog(
    private val user: ResAttendanceBoxUser
) : () -> String {
    override fun invoke(): String {
        return buildString {
            append("AppDataStore#AttendanceBox ")
            append("-> synchronization ")
            append("-> getAttendanceBoxUser ")
            append("-> onSuccess ")
            append("-> ")
            append(this@SyncSuccessLog.user.rawValue)
        }
    }
}
