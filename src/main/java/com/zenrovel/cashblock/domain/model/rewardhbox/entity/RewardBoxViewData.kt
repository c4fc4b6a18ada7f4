/*
 * Gathers what a reward box screen shows: texts, touch and remaining counts, flags, four ad
 * settings and an image list.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * boxImages is a MutableList, so a copy() shares that list with its source unless a new one is
 * passed.
 */
internal data class RewardBoxViewData(
    val boxId: String,
    val boxName: String,

    val startTitle: String,
    val startMessage: String,
    val touchTitle: String,
    val touchMessage: String,
    val touchCount: Int,
    val remainCount: Int,

    val isActive: Boolean,
    val isWelcome: Boolean,

    val period: Int,
    val limitCount: Int,

    val rewardButtonText: String,

    val adSetBottomBanner: RewardBoxAdSetBottomBanner,
    val adSetOpen: RewardBoxAdSetOpen,
    val adSetClose: RewardBoxAdSetClose,
    val adSetPopup: RewardBoxAdSetPopup,
    val boxImages: MutableList<RewardBoxImageData>
) {
    companion object {
        /**
         * Default instance: touchCount starts at 10, the other counts at zero, each ad setting
         * comes from its no-argument constructor, and images start empty.
         */
        fun of(): RewardBoxViewData = RewardBoxViewData(
            boxId = "",
            boxName = "",
            startTitle = "",
            startMessage = "",
            touchTitle = "",
            touchMessage = "",
            touchCount = 10,
            remainCount = 0,
            isActive = false,
            isWelcome = false,
            period = 0,
            limitCount = 0,
            rewardButtonText = "",
            adSetBottomBanner = RewardBoxAdSetBottomBanner(),
            adSetOpen = RewardBoxAdSetOpen(),
            adSetClose = RewardBoxAdSetClose(),
            adSetPopup = RewardBoxAdSetPopup(),
            boxImages = mutableListOf(),
        )
    }
}
