package com.zenvitec.buzzad.benefit.pop.preview.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A custom preview message the server sets for a Pop unit: its text, icon and link, the period
 * and daily hours it may show in, and how often it may show or be clicked (0 means no limit).
 */
data class CustomPreviewMessageConfig(
    @SerializedName("message") val message: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("landing_url") val landingUrl: String? = null,
    @SerializedName("start_at") val startAt: Long = 0L,
    @SerializedName("end_at") val endAt: Long = 0L,
    @SerializedName("start_hour") val startHour: Int = 0,
    @SerializedName("end_hour") val endHour: Int = 24,
    @SerializedName("min_interval_millis") val minIntervalMillis: Long = 0L,
    @SerializedName("daily_impression_cap") val dailyImpressionCap: Long = 0L,
    @SerializedName("total_impression_cap") val totalImpressionCap: Long = 0L,
    @SerializedName("daily_click_cap") val dailyClickCap: Long = 0L,
    @SerializedName("total_click_cap") val totalClickCap: Long = 0L,
)
