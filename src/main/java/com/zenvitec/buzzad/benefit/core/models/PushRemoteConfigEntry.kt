/*
 * One push message whose hour is parsed from the schedule string on every read.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class PushRemoteConfigEntry(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("icon") val icon: String?,
        @SerializedName("schedule_hour_minute") val scheduleHourMinute: String
) {

    val hour: Int
        get() {
            var hour = -1
            try {
                // For "09:30" this yields 9; with no colon the whole string is parsed, so "14"
                // gives 14, while "9am" leaves -1.
                hour = Integer.parseInt(scheduleHourMinute.substringBefore(":"))
            } catch (e: NumberFormatException) {
                // not a number: stays -1
            }
            return hour
        }
}
