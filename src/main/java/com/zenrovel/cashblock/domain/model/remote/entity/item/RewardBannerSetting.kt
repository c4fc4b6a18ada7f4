/*
 * Groups reward-banner settings for two ad sources, each defaulting to zero reward, ads allowed
 * and a 1300 ms reward delay.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

data class RewardBannerSetting(
    val manPlus: ManPlus = ManPlus(),
    val quantumbit: Quantumbit = Quantumbit()
) {
    /**
     * ManPlus and Quantumbit have identical fields, so a default changed in one is not changed in
     * the other.
     */
    data class ManPlus(
        val reward: Int = 0,
        val allowAd: Boolean = true,
        val rewardDelayMillis: Int = 1300,
        val rewardFrequencyMillis: Int = 600000, //10 minute
    )

    data class Quantumbit(
        val reward: Int = 0,
        val allowAd: Boolean = true,
        val rewardDelayMillis: Int = 1300,
        val rewardFrequencyMillis: Int = 600000, //10 minute
    )
}
