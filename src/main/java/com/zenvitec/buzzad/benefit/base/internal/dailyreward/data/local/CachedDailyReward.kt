/*
 * Pairs a DailyReward with the calendar day it was stored on and converts the pair to and from
 * JSON with Gson. isValid compares the stored day with today, both taken in the device's default
 * time zone, so a cached reward stays usable until the local date changes. JSON that fails to
 * parse yields null instead of an exception.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.Gson
import java.util.Calendar
import java.util.TimeZone

internal data class CachedDailyReward(
    val dailyReward: DailyReward,
    val date: Date = getCurrentDate(),
) {
    fun isValid() = getCurrentDate().isSameDay(date)

    fun toJsonString(): String = Gson().toJson(this)

    data class Date(
        val day: Int,
        val month: Int,
        val year: Int,
        val timeZone: String = TimeZone.getDefault().id,
    ) {
        // The time zone id is part of the comparison. A reward stored under one default zone is
        // therefore invalid after the zone changes, even on the same calendar day.
        fun isSameDay(other: Date) =
            timeZone == other.timeZone &&
                day == other.day &&
                month == other.month &&
                year == other.year

        companion object {
            fun from(
                timestamp: Long,
                timeZone: TimeZone,
            ): Date {
                val calendar =
                    Calendar.getInstance(timeZone).apply {
                        timeInMillis = timestamp
                    }

                return Date(
                    day = calendar.get(Calendar.DAY_OF_MONTH),
                    month = calendar.get(Calendar.MONTH),
                    year = calendar.get(Calendar.YEAR),
                    timeZone = timeZone.id,
                )
            }
        }
    }

    companion object {
        fun fromJsonString(jsonString: String): CachedDailyReward? =
            try {
                Gson().fromJson(jsonString, CachedDailyReward::class.java)
            } catch (e: Exception) {
                null
            }

        fun getCurrentDate(): Date =
            Date.from(
                timestamp = System.currentTimeMillis(),
                timeZone = TimeZone.getDefault(),
            )
    }
}
