/*
 * Creates an SSP interstitial video ad at construction and forwards its load, open, close and
 * failure events to IADLoaderCallback, each only while videoAD is non-null. The queue first calls
 * requestAD, which initializes the ad network and loads the ad. It then calls show when it wants
 * the ad on screen, and show plays the ad only if the SDK reports it ready. onPause and onResume
 * are passed on to the ad. release detaches the listener and destroys the ad, after which events
 * are ignored.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial

import android.app.Activity
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd
import com.igaworks.ssp.part.video.listener.IInterstitialVideoAdEventCallbackListener
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference

/**
 * Wraps one AdPopcorn SSP interstitial video placement and forwards its events to the queue,
 * like InterstitialLoader does for still interstitials.
 */
internal class InterstitialVideoLoader(
    private val activity: Activity,
    private val placementID: String,
    private val callback: IADLoaderCallback
) : ADLoaderBase(), IInterstitialVideoAdEventCallbackListener {

    override val loaderType: ADLoaderType = ADLoaderType.INTERSTITIAL_VIDEO

    /**
     * Used only to build the ad in init, and cleared on release.
     */
    private val weakContext = WeakReference(activity)
    private var videoAD: AdPopcornSSPInterstitialVideoAd? = null

    init {
        videoAD = AdPopcornSSPInterstitialVideoAd(weakContext.get()).apply {
            setPlacementId(placementID)
            setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            setEventCallbackListener(this@InterstitialVideoLoader)
        }
    }

    /**
     * Maps the SSP's current network code through ADNetworkType, so an unknown code, or an ad
     * already released, logs as NONE.
     */
    private val networkName: String
        get() = ADNetworkType.from(videoAD?.currentNetwork ?: 0).name

    override fun OnInterstitialVideoAdLoaded() {
        videoAD?.let { callback.onLoaded() }
        LogTracer.i { "$NAME -> OnInterstitialVideoAdLoaded { networkName: '$networkName' }" }
    }

    override fun OnInterstitialVideoAdLoadFailed(error: SSPErrorCode?) {
        // The SSP code is passed on so the queue can tell failures apart; a null error becomes 0.
        videoAD?.let { callback.onFailed(error?.errorCode ?: 0) }
        LogTracer.e { "$NAME -> OnInterstitialVideoAdLoadFailed { pid: $placementID, code: ${error?.errorCode}, message: ${error?.errorMessage} }" }
    }

    override fun OnInterstitialVideoAdOpened() {
        videoAD?.let { callback.onOpened() }
    }

    override fun OnInterstitialVideoAdOpenFalied() {
        // The SDK gives no code for an open failure, so the queue receives the default 0.
        videoAD?.let { callback.onFailed() }
        LogTracer.e { "$NAME -> OnInterstitialVideoAdOpenFalied { pid: $placementID }" }
    }

    override fun OnInterstitialVideoAdClosed() {
        // A close always counts as completed (true); this loader has no path that reports an
        // incomplete close.
        videoAD?.let { callback.onClosed(true) }
    }

    override fun OnInterstitialVideoAdClicked() {
        LogTracer.i { "$NAME -> OnInterstitialVideoAdClicked { networkName: '$networkName' }" }
    }

    override fun onPause() {
        videoAD?.onPause()
    }

    override fun onResume() {
        videoAD?.onResume()
    }

    override fun release() {
        try {
            videoAD?.setEventCallbackListener(null)
            videoAD?.destroy()
            videoAD = null
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> release::Exception # ${e.message} #" }
        }
    }

    override fun requestAD() {
        if (AppConstants.Device.allowAdsApiLevel) {
            ADNetworkInitializer.initialize(activity) {
                // After release videoAD is null, so the request fails with code 0 instead of
                // loading.
                videoAD?.loadAd() ?: callback.onFailed()
            }
        } else {
            // Unlike a load failure, this reports code 0 without initializing the ad network, and
            // logs the reason.
            callback.onFailed()
            LogTracer.e { "$NAME -> requestAD::fail { reason: 'apiLevelLimited' }" }
        }
    }

    override fun show(action: (isSuccess: Boolean) -> Unit) {
        // isReady is checked first, so showAd is never called on an ad that has not loaded.
        // action(true) only means showAd was called; opened or open failed arrives later through
        // the listener.
        if (videoAD?.isReady == true) {
            videoAD?.showAd()
            action(true)
        } else {
            action(false)
        }
    }

    companion object {
        const val NAME = "InterstitialVideoLoader"
    }
}
