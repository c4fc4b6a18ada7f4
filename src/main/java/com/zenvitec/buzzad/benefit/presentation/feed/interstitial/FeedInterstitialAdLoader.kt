/*
 * Loads the exit interstitial's ad as RxJava Singles. canLoadAdnAds decides whether to try the
 * network path; loadSdkAd takes one native ad and keeps it only when its creative is an SDK one,
 * and loadAdFromSdk then builds the renderer for that creative.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Context
import com.zenvitec.adnadloader.SdkIntegrationChecker
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.adnadloader.SdkRendererFactory
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/** Loads the exit interstitial's ad: an ad network (SDK) ad when one is integrated, else a native ad. */
object FeedInterstitialAdLoader {
    /**
     * True when either of the two checked ad-network SDKs is integrated.
     */
    fun canLoadAdnAds(): Boolean = SdkIntegrationChecker().let { it.hasAdFitIntegrated() || it.hasIgaworksNativeIntegrated() }

    /**
     * The renderer is emitted on the main thread so it can be shown in a view right away.
     */
    fun loadAdFromSdk(context: Context, creative: CreativeSdk): Single<SdkRenderer> =
        SdkRendererFactory(context).create(creative.getAdnAdLoadData()).observeOn(AndroidSchedulers.mainThread())

    /** The first loaded ad whose creative is an ad network (SDK) one. */
    fun loadSdkAd(unitId: String): Single<Ad> =
        loadNativeAd(unitId).flatMap { nativeAd ->
            if (nativeAd.ad.creative is CreativeSdk) Single.just(nativeAd.ad)
            else Single.error(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
        }

    /**
     * Asks for exactly one ad, using a new loader on each call.
     */
    fun loadNativeAd(unitId: String): Single<NativeAd> =
        Single.create { emitter ->
            NativeAdLoader(unitId).loadAd(object : NativeAdLoader.OnAdLoadedListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    emitter.onSuccess(nativeAd)
                }

                override fun onLoadError(error: AdError) {
                    // tryOnError keeps an error that arrives after the subscriber has gone from
                    // reaching RxJava's global error handler.
                    emitter.tryOnError(error)
                }
            }, NativeAdLoaderParams.Builder().count(1).build())
        }
}
