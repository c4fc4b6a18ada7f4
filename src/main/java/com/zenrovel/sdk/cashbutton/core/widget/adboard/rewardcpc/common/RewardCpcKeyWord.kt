/*
 * Holds fixed string keys for each reward CPC ad source, grouped by source: a banner or ad id, a
 * cpcKey, and one WebView bridge name.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common

object RewardCpcKeyWord {

    object ManPlus {
        const val adId = "RewardCpcBannerView"
        const val cpcKey = "sdkAce"
    }

    object DoYouAd {
        const val bannerId = "aceenter2_cpc"
        const val cpcKey = "apiDoYouAd"
        const val webViewBridge = "CpcAceEnter2"
    }

    object Quantumbit {
        const val bannerId = "quantumbit_cpc"
        const val cpcKey = "apiQuantumbit"
    }
}
