/*
 * Wraps NativeAdLoader behind two listener interfaces. Each load method builds loader parameters
 * from its request, always with refresh enabled, and turns the loader's success and error
 * callbacks into calls on the caller's listener.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.core.ad.AdError

/**
 * BuzzAdNative is the entry point of loading native ads.
 *
 * @param unitId point to which activation area to show the ad.
 */
class BuzzAdNative(val unitId: String) {

    /**
     * One loader bound to unitId is shared by both load methods of this instance.
     */
    private val nativeAdLoader = NativeAdLoader(unitId)

    /**
     * Requests a single ad; no count is set, so the count is left to the builder's default.
     */
    fun loadAd(nativeAdRequest: NativeAdRequest, adLoadListener: AdLoadListener) {
        nativeAdLoader.loadAd(
            object : NativeAdLoader.OnAdLoadedListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    adLoadListener.onAdLoaded(nativeAd)
                }

                override fun onLoadError(error: AdError) {
                    adLoadListener.onLoadFailed(error)
                }
            },
            NativeAdLoaderParams.Builder()
                .imageTypesEnabled(nativeAdRequest.imageTypeEnabled)
                .refresh(true)
                .build()
        )
    }

    fun loadAds(nativeAdRequest: NativeAdsRequest, adsLoadListener: AdsLoadListener) {
        nativeAdLoader.loadAds(
            object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    // toList copies the collection into a List for the public callback.
                    adsLoadListener.onAdsLoaded(nativeAds.toList())
                }

                override fun onLoadError(error: AdError) {
                    adsLoadListener.onLoadFailed(error)
                }
            },
            NativeAdLoaderParams.Builder()
                .count(nativeAdRequest.adCount)
                .imageTypesEnabled(nativeAdRequest.imageTypeEnabled)
                .refresh(true)
                .build()
        )
    }

    /**
     * Callers pass this to loadAd and AdsLoadListener to loadAds; both report failures as AdError.
     */
    interface AdLoadListener {
        fun onAdLoaded(nativeAd: NativeAd)

        fun onLoadFailed(error: AdError)
    }

    interface AdsLoadListener {
        fun onAdsLoaded(ads: List<NativeAd>)

        fun onLoadFailed(error: AdError)
    }
}
