/*
 * Holds whether a reward is allowed and its amount, defaulting to false and zero.
 */
package com.zenrovel.cashblock.domain.model.banner.entity

internal data class BannerDirectRewardData(
    val allowReward: Boolean = false,
    val reward: Int = 0,
)
