package com.zenrovel.cashblock.domain.model.ofw.entity

/** How many offerwall ads the user can still do and what they pay in total. */
data class OfwAvailableRewardData(
    val count: Int = 0,
    val reward: Int = 0,
)
