/*
 * Adds pacing across instances on top of the usual loader flow. The time of the last open lives in
 * the companion object, so one instance's open delays every InterstitialVideoLoader in the
 * process. requestLoad checks that time before touching the SSP; otherwise it builds the ad object
 * inside initSSP's block and loads it. Events reach the callback while ssp is set, and the open
 * event is the only writer of the shared time.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import android.app.Activity
import android.os.SystemClock
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd
import com.igaworks.ssp.part.video.listener.IInterstitialVideoAdEventCallbackListener
import java.lang.ref.WeakReference

/**
 * Loads one AdPopcorn SSP interstitial video. Within videoInterval seconds of the last video
 * shown it loads none and reports no ad, so the waterfall moves on.
 */
internal class InterstitialVideoLoader(
    private val ownerActivity: Activity,
    private val placementAppKey: String,
    private val placementID: String,
    private val videoInterval: Int,
    private val callback: InterstitialLoaderCallback,
) : InterstitialLoaderBase(), IInterstitialVideoAdEventCallbackListener {

    companion object {
        /** When a video last opened (elapsed realtime, ms); 0 = none yet in this process. */
        @Volatile
        private var lastOpenedAt = 0L
    }

    private val sourceName = "InterstitialVideoLoader"
    private val weakActivity = WeakReference(ownerActivity)
    private var ssp: AdPopcornSSPInterstitialVideoAd? = null

    override val interstitialUnit: InterstitialUnit = InterstitialUnit.INTERSTITIAL_VIDEO
    override val loaderName: String get() = sourceName
    override val networkUnitNum: Int get() = ssp?.currentNetwork ?: -1
    override val isLoaded: Boolean get() = ssp?.isReady ?: false

    override fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "requestLoad { interval: $videoInterval }" }
        // With no activity left, the failure is reported at once, before the pacing check.
        val activity = weakActivity.get()
            ?: return callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_CONTEXT_IS_NULL, networkUnit))
        // Example: videoInterval is 30 and the last open was at 100000 ms. At 120000 the gap of
        // 20000 is under 30000, so NOT_EXISTS_AD is reported and no SSP call is made. At 131000
        // the ad loads. A videoInterval of 0 never blocks. The 1000L makes the product a Long.
        if (lastOpenedAt != 0L && SystemClock.elapsedRealtime() - lastOpenedAt < videoInterval * 1000L) {
            return callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.NOT_EXISTS_AD, networkUnit))
        }
        AdsviseSettings.initSSP(activity, placementAppKey) {
            (ssp ?: AdPopcornSSPInterstitialVideoAd(activity).apply {
                setPlacementId(placementID)
                setPlacementAppKey(placementAppKey)
                setEventCallbackListener(this@InterstitialVideoLoader)
                // ssp is set before loadAd runs, so load events pass the ssp checks.
                ssp = this
            }).loadAd()
        }
    }

    /** true once the SSP is asked to play it; a play that fails later reports onClosed(false). */
    override fun show(blockCallback: (Boolean) -> Unit) {
        val ad = ssp
        // A missing, unready or activity-less ad answers false, and the SSP is not called.
        if (ad != null && ad.isReady && weakActivity.get() != null) {
            ad.showAd()
            blockCallback(true)
        } else {
            blockCallback(false)
        }
    }

    override fun onPause() {
        ssp?.onPause()
    }

    override fun onResume() {
        ssp?.onResume()
    }

    override fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onDestroy" }
        try {
            // Detaching the listener and nulling ssp drops any later event. Errors raised here are
            // only logged.
            ssp?.setEventCallbackListener(null)
            ssp?.destroy()
            ssp = null
            weakActivity.clear()
        } catch (e: Exception) {
            AdsviseSettings.pixel.error(throwable = e, sourceName = sourceName)
        }
    }

    // AdPopcornSSPInterstitialVideoAd events; those arriving after onDestroy are dropped.
    override fun OnInterstitialVideoAdLoaded() {
        ssp?.let { callback.onLoaded(unitType = interstitialUnit, networkUnit = networkUnit) }
    }

    override fun OnInterstitialVideoAdLoadFailed(errorCode: SSPErrorCode?) {
        ssp ?: return
        // verifyBlocked decides between BLOCKED and the SSP's own code, which may be null.
        callback.onFailed(
            if (AdsviseSettings.verifyBlocked(errorCode)) AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, networkUnit)
            else AdsviserErrorUnit.of(errorCode, networkUnit)
        )
    }

    override fun OnInterstitialVideoAdOpened() {
        ssp ?: return
        // The clock starts at the open, not at show or close, so a show whose open fails leaves
        // the window unchanged.
        lastOpenedAt = SystemClock.elapsedRealtime()
        callback.onOpened()
    }

    override fun OnInterstitialVideoAdOpenFalied() {
        ssp?.let { callback.onClosed(isComplete = false) }
    }

    override fun OnInterstitialVideoAdClosed() {
        // Every close counts as complete; unlike the reward video, no play-completed check
        // applies.
        ssp?.let { callback.onClosed(isComplete = true) }
    }

    override fun OnInterstitialVideoAdClicked() {
        ssp?.let { callback.onClicked() }
    }
}
