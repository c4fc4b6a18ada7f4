/*
 * Carries one reward box's list-level fields as an immutable value, and its companion supplies a
 * placeholder instance.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

internal data class RewardBoxListData(
    val boxId: String,
    val boxName: String,
    val isActive: Boolean,
    val period: Int,
    val limitCount: Int,
    val remainCount: Int,
    val lotteryReward: Int
) {
    companion object {
        /**
         * Builds a placeholder with every string empty, the flag false and every count zero.
         */
        fun of(): RewardBoxListData = RewardBoxListData(
            boxId = "",
            boxName = "",
            isActive = false,
            period = 0,
            limitCount = 0,
            remainCount = 0,
            lotteryReward = 0
        )
    }
}
