/*
 * Holds the roulette screen's settings as one immutable value built from nested setting objects,
 * with every property defaulted so it can be built with no arguments.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * Visible only within its module; by default the ticket box and offerwall are off while channel
 * talk is on.
 */
internal data class RouletteSetting(
    val name: String = "캐시룰렛",
    val campaign: String = "",
    val pointName: String = "캐시",
    val tooltipMessage: String = "",
    val allowTicketBox: Boolean = false,
    val allowOfferwall: Boolean = false,
    val allowChannelTalk: Boolean = true,
    val cashBox: CashBoxSetting = CashBoxSetting(),
    val mission: MissionSetting = MissionSetting(),
    val adsProviderKey: AdsProviderKey = AdsProviderKey(),
    val headerView: HeaderViewSetting = HeaderViewSetting(),
    val configView: ConfigViewSetting = ConfigViewSetting(),
    val bannerView: BannerViewSetting = BannerViewSetting(),
    val notification: NotificationSetting = NotificationSetting(),
    val rewardBanner: RewardBannerSetting = RewardBannerSetting(),
    val offerwall: OfferwallSetting = OfferwallSetting(),
)
