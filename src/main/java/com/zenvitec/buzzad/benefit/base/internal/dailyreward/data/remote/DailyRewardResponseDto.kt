/*
 * Holds the JSON body of a daily-reward response, read by Gson through the SerializedName keys,
 * and turns it into the domain DailyReward. The nested page detail is split into a Details part
 * and an EntryPoint part, and entryDescription feeds the description of both.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.annotations.SerializedName

data class DailyRewardResponseDto(
    @SerializedName("page_detail") val pageDetail: PageDetail,
){
    fun toDailyReward(): DailyReward {
        // Values the response has no key for, such as title, are set to null; toastMessage, the
        // only nullable field, passes through as attendanceResultMessage.
        val details = DailyReward.Details(
          attendedDays = pageDetail.attendedDays,
          maxAttendableDays = pageDetail.maxAttendableDays,
          rewardPointAmount = pageDetail.rewardPointAmount,
          tooltipMessage = pageDetail.tooltipMessage,
          notice = pageDetail.notice,
          title = null,
          description = pageDetail.entryDescription,
          attendanceResultMessage = pageDetail.toastMessage,
        )
        // The entry point takes only today's attendance flag, the reward callback path and the
        // shared description; icon, image, title and CTA text stay null.
        val entryPoint = DailyReward.EntryPoint(
            isAttended = pageDetail.isAttendedToday,
            rewardCallback = pageDetail.rewardCallback,
            iconUrl = null,
            title = null,
            description = pageDetail.entryDescription,
            imageUrl = null,
            ctaText = null,
        )
        return DailyReward(
            details = details,
            entryPoint = entryPoint
        )
    }

    /**
     * The property names differ from the snake_case JSON keys, so each annotation must match the
     * response's field name or Gson will not fill that property.
     */
    data class PageDetail (
        @SerializedName("is_attended_today") val isAttendedToday: Boolean,
        @SerializedName("entry_description") val entryDescription: String,
        @SerializedName("tooltip_message") val tooltipMessage: String,
        @SerializedName("reward_callback") val rewardCallback: String,
        @SerializedName("notice") val notice: List<String>,
        @SerializedName("attended_days") val attendedDays: Int,
        @SerializedName("max_attendable_days") val maxAttendableDays: Int,
        @SerializedName("reward_point_amount") val rewardPointAmount: Int,
        @SerializedName("toast_message") val toastMessage: String?
    )
}
