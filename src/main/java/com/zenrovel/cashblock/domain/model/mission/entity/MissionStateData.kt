package com.zenrovel.cashblock.domain.model.mission.entity

/**
 * One step of a mission: whether the user may act on it now and whether it is already done.
 */
internal data class MissionStateData(
    val actionAvailable: Boolean = false,
    val isDone: Boolean = false,
)
