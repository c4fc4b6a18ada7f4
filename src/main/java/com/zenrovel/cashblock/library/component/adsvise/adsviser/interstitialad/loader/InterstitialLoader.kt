/*
 * Runs one AdPopcorn SSP interstitial for an adsviser. requestLoad builds the SSP ad object inside
 * the block passed to initSSP and loads it. The SSP reports back to this object as its listener,
 * and each event is forwarded to InterstitialLoaderCallback. show opens a loaded ad. All state
 * hangs on the single ssp field: it is set when the ad object is built and cleared by onDestroy,
 * and every event handler checks it. The expected order is requestLoad, wait for onLoaded, show,
 * then onDestroy.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import android.app.Activity
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener
import java.lang.ref.WeakReference

/**
 * Loads one AdPopcorn SSP full-screen interstitial; the SSP shows it in its own screen.
 */
internal class InterstitialLoader(
    private val ownerActivity: Activity,
    private val placementAppKey: String,
    private val placementID: String,
    private val callback: InterstitialLoaderCallback,
) : InterstitialLoaderBase(), IInterstitialEventCallbackListener {

    private val sourceName = "InterstitialLoader"
    /**
     * requestLoad and show both need this to still resolve. onDestroy clears it, after which
     * requestLoad reports EXCEPTION_CONTEXT_IS_NULL and show answers false.
     */
    private val weakActivity = WeakReference(ownerActivity)
    private var ssp: AdPopcornSSPInterstitialAd? = null

    override val interstitialUnit: InterstitialUnit = InterstitialUnit.INTERSTITIAL
    override val loaderName: String get() = sourceName
    /**
     * This is -1 until the ad object exists, and the base class derives networkUnit from it on
     * every read.
     */
    override val networkUnitNum: Int get() = ssp?.currentNetwork ?: -1
    override val isLoaded: Boolean get() = ssp?.isLoaded ?: false

    override fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "requestLoad" }
        // With the activity gone, the failure is reported at once and nothing is built. On a first
        // request networkUnit comes from -1, since ssp is still null.
        val activity = weakActivity.get()
            ?: return callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_CONTEXT_IS_NULL, networkUnit))
        AdsviseSettings.initSSP(activity, placementAppKey) {
            // The ad object is made once; a later requestLoad loads it again.
            (ssp ?: AdPopcornSSPInterstitialAd(activity).apply {
                setPlacementId(placementID)
                setPlacementAppKey(placementAppKey)
                setCurrentActivity(activity)
                setInterstitialEventCallbackListener(this@InterstitialLoader)
                // ssp is assigned inside apply, before loadAd runs on the result, so events fired
                // during loading already pass the ssp checks in the handlers.
                ssp = this
            }).loadAd()
        }
    }

    /** true once the SSP is asked to open it; an open that fails later reports onClosed(false). */
    override fun show(blockCallback: (Boolean) -> Unit) {
        val ad = ssp
        // All three conditions must hold. A missing, unloaded or activity-less ad answers false
        // without calling the SSP.
        if (ad != null && ad.isLoaded && weakActivity.get() != null) {
            ad.showAd()
            blockCallback(true)
        } else {
            blockCallback(false)
        }
    }

    override fun onPause() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onPause" }
    }

    override fun onResume() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onResume" }
        ssp?.onResume()
    }

    override fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onDestroy" }
        try {
            // The listener is detached and ssp is nulled, so anything the SSP sends during or
            // after destroy is dropped. An exception on the way is logged, not thrown.
            ssp?.setInterstitialEventCallbackListener(null)
            ssp?.destroy()
            ssp = null
            weakActivity.clear()
        } catch (e: Exception) {
            AdsviseSettings.pixel.error(throwable = e, sourceName = sourceName)
        }
    }

    // AdPopcornSSPInterstitialAd events; those arriving after onDestroy are dropped.
    override fun OnInterstitialLoaded() {
        ssp?.let { callback.onLoaded(unitType = interstitialUnit, networkUnit = networkUnit) }
    }

    override fun OnInterstitialReceiveFailed(errorCode: SSPErrorCode?) {
        ssp ?: return
        // Codes that AdsviseSettings.verifyBlocked accepts are reported as BLOCKED. Any other
        // code, null included, goes to AdsviserErrorUnit.of as it is.
        callback.onFailed(
            if (AdsviseSettings.verifyBlocked(errorCode)) AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, networkUnit)
            else AdsviserErrorUnit.of(errorCode, networkUnit)
        )
    }

    override fun OnInterstitialOpened() {
        ssp?.let { callback.onOpened() }
    }

    override fun OnInterstitialOpenFailed(errorCode: SSPErrorCode?) {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "OnInterstitialOpenFailed { code: ${errorCode?.errorCode} }" }
        ssp?.let { callback.onClosed(isComplete = false) }
    }

    override fun OnInterstitialClosed(reason: Int) {
        // reason is not read, so every close of an opened interstitial counts as complete.
        ssp?.let { callback.onClosed(isComplete = true) }
    }

    override fun OnInterstitialClicked() {
        ssp?.let { callback.onClicked() }
    }
}
