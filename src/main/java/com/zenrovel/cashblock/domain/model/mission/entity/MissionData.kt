/*
 * Describes a mission action with its completion state, participation time, popup and reward
 * details, and a list of state items.
 */
package com.zenrovel.cashblock.domain.model.mission.entity

import org.joda.time.DateTime

internal data class MissionData(
    val actionId: String = "",
    val actionValue: String = "",
    val isComplete: Boolean = false,
    val participateDateTime: DateTime? = null,
    val popupImgUrl: String = "",
    val noticeId: String = "",
    val rewardMessage: String = "",
    val stateItems: MutableList<MissionStateData> = mutableListOf(),
) {
    /**
     * True only if some state item is available and not done, so an empty stateItems list gives
     * false.
     */
    val participatable: Boolean get() = stateItems.any { it.actionAvailable && !it.isDone }
}
