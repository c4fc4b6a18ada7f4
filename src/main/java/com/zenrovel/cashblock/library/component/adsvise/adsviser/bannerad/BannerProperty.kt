package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

/**
 * One entry of a banner waterfall, tried in list order by BannerAdsviser.
 */
data class BannerProperty(
    val unitType: BannerUnit,
    val placementId: String,
    val unitSize: BannerUnitSize,
    val mediationExtra: Map<String, Any> = emptyMap(),
    val houseImageUrl: String = "",
    val houseLandingUrl: String = ""
)
