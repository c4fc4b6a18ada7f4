package com.zenrovel.sdk.cashbutton.core.entity.settings

/**
 * Guide options; by default the attendance guide is hidden, with dayInterval 30.
 */
data class GuideSetting(
    val attendance: Attendance = Attendance()
) {
    data class Attendance(
        val show: Boolean = false,
        val dayInterval: Int = 30
    )
}
