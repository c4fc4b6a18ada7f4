/*
 * Runs one AdPopcorn SSP reward video. requestLoad builds the ad object inside initSSP's block and
 * loads it. SSP events return to this object and reach the callback while ssp is set, and show
 * plays a ready ad. Besides ssp, the loader keeps playCompleted: show resets it, and the SSP's
 * play-completed event sets it, so the close event can tell a full play from an unfinished one.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import android.app.Activity
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener
import java.lang.ref.WeakReference

/**
 * Loads one AdPopcorn SSP reward video; its close is complete only when the video played to the
 * end.
 */
internal class InterstitialRewardVideoLoader(
    private val ownerActivity: Activity,
    private val placementAppKey: String,
    private val placementID: String,
    private val callback: InterstitialLoaderCallback,
) : InterstitialLoaderBase(), IRewardVideoAdEventCallbackListener {

    private val sourceName = "InterstitialRewardVideoLoader"
    private val weakActivity = WeakReference(ownerActivity)
    private var ssp: AdPopcornSSPRewardVideoAd? = null
    /**
     * Only OnRewardVideoAdClosed reads this. The play-completed event must arrive before the close
     * for the close to count as complete.
     */
    private var playCompleted = false

    override val interstitialUnit: InterstitialUnit = InterstitialUnit.INTERSTITIAL_REWARD_VIDEO
    override val loaderName: String get() = sourceName
    override val networkUnitNum: Int get() = ssp?.currentNetwork ?: -1
    /**
     * Readiness comes from the SSP's isReady, the same flag show checks before playing.
     */
    override val isLoaded: Boolean get() = ssp?.isReady ?: false

    override fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "requestLoad" }
        // With no activity left, the failure is reported at once and no ad is built or loaded.
        val activity = weakActivity.get()
            ?: return callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_CONTEXT_IS_NULL, networkUnit))
        AdsviseSettings.initSSP(activity, placementAppKey) {
            (ssp ?: AdPopcornSSPRewardVideoAd(activity).apply {
                setPlacementId(placementID)
                setPlacementAppKey(placementAppKey)
                setNetworkScheduleTimeout(8)
                setRewardVideoAdEventCallbackListener(this@InterstitialRewardVideoLoader)
                // ssp is set inside apply, before loadAd runs, so load events already find it
                // non-null.
                ssp = this
            }).loadAd()
        }
    }

    /** true once the SSP is asked to play it; a play that fails later reports onClosed(false). */
    override fun show(blockCallback: (Boolean) -> Unit) {
        val ad = ssp
        if (ad != null && ad.isReady && weakActivity.get() != null) {
            // Reset before each play, so a completed earlier video cannot make this one's close
            // count as complete.
            playCompleted = false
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
            ssp?.setRewardVideoAdEventCallbackListener(null)
            ssp?.destroy()
            ssp = null
            weakActivity.clear()
        } catch (e: Exception) {
            AdsviseSettings.pixel.error(throwable = e, sourceName = sourceName)
        }
    }

    // AdPopcornSSPRewardVideoAd events; those arriving after onDestroy are dropped.
    override fun OnRewardVideoAdLoaded() {
        ssp?.let { callback.onLoaded(unitType = interstitialUnit, networkUnit = networkUnit) }
    }

    override fun OnRewardVideoAdLoadFailed(errorCode: SSPErrorCode?) {
        ssp ?: return
        // verifyBlocked decides between BLOCKED and the SSP's own code, which may be null.
        callback.onFailed(
            if (AdsviseSettings.verifyBlocked(errorCode)) AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, networkUnit)
            else AdsviserErrorUnit.of(errorCode, networkUnit)
        )
    }

    override fun OnRewardVideoAdOpened() {
        ssp?.let { callback.onOpened() }
    }

    override fun OnRewardVideoAdOpenFalied() {
        ssp?.let { callback.onClosed(isComplete = false) }
    }

    override fun OnRewardVideoPlayCompleted(adNetworkNo: Int, completed: Boolean) {
        // A false value keeps the coming close incomplete. adNetworkNo is not read.
        playCompleted = completed
    }

    override fun OnRewardVideoAdClosed() {
        // Example: show resets the flag to false, play-completed arrives with true, and the close
        // then reports isComplete = true. A close with no completion event reports false.
        ssp?.let { callback.onClosed(isComplete = playCompleted) }
    }

    override fun OnRewardVideoAdClicked() {
        ssp?.let { callback.onClicked() }
    }
}
