/*
 * Recomputes the daily attendance-box guide tip flag from the current attendance-box availability,
 * shaped as a () -> Unit completion callback.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal object ShowDailyGuideTipsCallback : () -> Unit {
    override fun invoke() {
        PrefRepository.Tips.showAttendanceBoxDailyGuideTips = (
            AppDataStore.AttendanceBox.isAvailable
        )
    }
}
