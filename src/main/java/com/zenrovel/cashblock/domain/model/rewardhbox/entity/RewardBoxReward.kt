/*
 * Holds reward amount, title and message text as mutable strings, each defaulting to empty.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

internal data class RewardBoxReward(
    var rewardAmount: String = "",
    var rewardTitle: String = "",
    var rewardMessage: String = ""
)
