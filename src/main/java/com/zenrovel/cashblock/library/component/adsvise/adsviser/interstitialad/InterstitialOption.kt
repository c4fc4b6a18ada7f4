/*
 * Optional display settings for an interstitial; the background colour defaults to null.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

data class InterstitialOption(
        val backgroundColor: Int? = null
)
