/*
 * Process-wide singleton keyed by unit id. Callers store a unit's config and ads here, and
 * InterstitialAdDialog or InterstitialAdBottomSheet reads them back by the unit id in their
 * intent. One event listener is shared by all units.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/** Hands the loaded ads and config of a unit's interstitial to the screen that shows them. */
class InterstitialAdDataManager private constructor() {
    private val configs = mutableMapOf<String, InterstitialAdConfig>()
    private val nativeAds = mutableMapOf<String, List<NativeAd>>()
    var interstitialAdEventListener: InterstitialAdListener? = null
        private set

    fun setInterstitialAdEventListener(listener: InterstitialAdListener?) {
        interstitialAdEventListener = listener
    }

    fun setConfig(unitId: String, config: InterstitialAdConfig) {
        configs[unitId] = config
    }

    /**
     * A unit without a stored config gets a fresh default config.
     */
    fun getConfig(unitId: String): InterstitialAdConfig = configs[unitId] ?: InterstitialAdConfig.Builder().build()

    fun setNativeAds(unitId: String, ads: List<NativeAd>) {
        // toList keeps a separate list, so later changes to the caller's list do not reach the
        // screens.
        nativeAds[unitId] = ads.toList()
    }

    fun getNativeAds(unitId: String): List<NativeAd> = nativeAds[unitId].orEmpty()

    companion object {
        private val instance = InterstitialAdDataManager()

        @JvmStatic
        fun getInstance(): InterstitialAdDataManager = instance
    }
}
