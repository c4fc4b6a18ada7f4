/*
 * Groups labels, an image URL and the header, config and banner settings; every field has a
 * default, so no arguments are needed.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class OfferwallSetting(
    val name: String = "포인트 충전소",
    val pointName: String = "포인트",
    val pointImageUrl: String = "",
    val headerView: HeaderViewSetting = HeaderViewSetting(),
    val configView: ConfigViewSetting = ConfigViewSetting(),
    val bannerView: BannerViewSetting = BannerViewSetting()
)
