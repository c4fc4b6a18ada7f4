package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

/**
 * How a loader shows its interstitial; backgroundColor null leaves the viewer's own.
 */
data class InterstitialLoaderOption(
    val backgroundColor: Int? = null
)
