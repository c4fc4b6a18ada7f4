/*
 * Adapts the SDK's BannerAdLoader to this library's types. The constructor converts the requested
 * size to the SDK size and builds the loader. The loader's callbacks are converted back to this
 * library's size and error types and passed on to the caller's listener. The host starts loading
 * with requestAd and forwards its own onResume, onPause and onDestroy, which delegate to the
 * loader unchanged.
 */
package com.zenvitec.buzzbanner

import android.content.Context
import android.view.View
import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.cashblock.unit.adcash.loader.BannerAdLoader

class BuzzBannerAdLoader(
    context: Context,
    placementId: String,
    bannerSize: BuzzBanner.BannerSize,
    private val listener: BuzzBannerAdLoaderListener
) {

    interface BuzzBannerAdLoaderListener {
        fun onLoaded(adView: View, size: BuzzBanner.BannerSize)
        fun onFailed(error: AdError)
        fun onClicked()
    }

    /**
     * Built during construction, so the loader exists before any lifecycle call or requestAd.
     */
    private val bannerAdLoader: BannerAdLoader =
        BannerAdLoader(
            context = context,
            placementId = placementId,
            bannerAdSize = BuzzBanner.BannerSize.convertToZenrovelSize(bannerSize = bannerSize),
            listener = object : BannerAdLoader.BannerListener {
                override fun onLoaded(adView: View, size: BannerAdSize) {
                    listener.onLoaded(
                        adView = adView,
                        size = BuzzBanner.BannerSize.convertToBuzzSize(bannerAdSize = size)
                    )
                }

                override fun onFailed(error: com.zenrovel.cashblock.unit.adcash.AdError) {
                    // Only the message text is copied into the library's AdError; the SDK error
                    // object itself is not passed on.
                    listener.onFailed(error = AdError(errorMessage = error.errorMessage))
                }

                override fun onClicked() {
                    listener.onClicked()
                }
            }
        )

    fun onResume() {
        bannerAdLoader.onResume()
    }

    fun onPause() {
        bannerAdLoader.onPause()
    }

    fun onDestroy() {
        bannerAdLoader.onDestroy()
    }

    fun requestAd() {
        bannerAdLoader.requestAd()
    }
}
