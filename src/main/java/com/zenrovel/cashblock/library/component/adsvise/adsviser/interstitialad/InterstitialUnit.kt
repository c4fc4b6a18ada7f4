/*
 * Chosen for each waterfall entry through InterstitialProperty.unitType, as BannerUnit is for
 * banners.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

/**
 * The kind of loader an interstitial placement entry runs.
 */
enum class InterstitialUnit {
    INTERSTITIAL,
    INTERSTITIAL_NATIVE,
    INTERSTITIAL_BOX,
    INTERSTITIAL_VIDEO,
    INTERSTITIAL_REWARD_VIDEO,
    INTERSTITIAL_HOUSE
}
