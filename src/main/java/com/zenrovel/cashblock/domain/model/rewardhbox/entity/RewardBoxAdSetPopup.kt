/*
 * Popup ad settings where every field has a default, so a no-argument instance gives a full usable
 * configuration.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * For example, the defaults give adTiming 7, adCloseButtonSizeRate 1 and an empty adUnusualNetwork
 * list.
 */
data class RewardBoxAdSetPopup(
    val adUse: Boolean = true,
    val adPass: Boolean = false,
    val adTiming: Int = 7,
    val adCloseButtonDelayTime: Long = 0L,
    val adCloseButtonSizeRate: Float = 1F,
    val adCloseButtonPositionRate: Float = 0F,
    val adCloseButtonUnusualPositionRate: Float = 1.2F,
    val adViewCenterInScreen: Boolean = false,
    val adViewPositionRate: Float = 0.50F,
    val adUnusualNetwork: List<String> = ArrayList(),
    val placementId: String = ""
)
