package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

/**
 * One entry of an interstitial waterfall, tried in list order by InterstitialAdsviser.
 * videoInterval is the video loader's minimum gap between shows, in seconds (0 = none).
 */
data class InterstitialProperty(
    val unitType: InterstitialUnit,
    val placementID: String,
    val videoInterval: Int = 0,
    val houseImageUrl: String = "",
    val houseLandingUrl: String = ""
)
