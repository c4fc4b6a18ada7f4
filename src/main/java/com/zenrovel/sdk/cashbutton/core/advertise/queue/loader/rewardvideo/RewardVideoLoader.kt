/*
 * Wraps one AdPopcorn SSP reward video ad for a placement and turns its SDK events into
 * IADLoaderCallback calls and log lines. The ad object is built and registered with this listener
 * at construction. requestAD loads it, and show displays it once ready. The SDK then reports the
 * load, open, play-completed and close events back here. The playCompleted flag links these steps:
 * requestAD clears it, the play-completed event sets it, and the close event passes it to
 * callback.onClosed. After release the ad object is null, so each later event only logs its
 * no-loader message.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.rewardvideo

import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener
import java.lang.ref.WeakReference

internal class RewardVideoLoader(
    private val activity: Activity,
    private val placementID: String,
    private val callback: IADLoaderCallback
) : ADLoaderBase(), IRewardVideoAdEventCallbackListener {

    override val loaderType: ADLoaderType = ADLoaderType.REWARD_VIDEO

    private val weakContext = WeakReference(activity)
    private var rewardVideoAD: AdPopcornSSPRewardVideoAd? = null
    /**
     * Records whether the current video played to completion. It is reported by the close handler
     * and cleared by each requestAD.
     */
    private var playCompleted = false

    init {
        // At construction the activity property still holds the activity strongly, so
        // weakContext.get() returns it here.
        rewardVideoAD = AdPopcornSSPRewardVideoAd(weakContext.get()).apply {
            placementId = placementID
            setNetworkScheduleTimeout(8)
            placementAppKey = AppConstants.Setting.Advertise.network.igaWorks.appKey
            // Registering this loader as the listener sends every SDK ad event to the handlers
            // below.
            rewardVideoAdEventCallbackListener = this@RewardVideoLoader
        }
    }

    internal val networkName
        get() = ADNetworkType.from(rewardVideoAD?.currentNetwork ?: 0).name

    override fun OnRewardVideoAdClicked() {
        this.rewardVideoAD?.let {
            LogTracer.i { "RewardVideoLoader -> OnRewardVideoAdClicked::success { networkName: '${this@RewardVideoLoader.networkName}' }" }
        } ?: LogTracer.e(message = ClickNoLoaderMessage)
    }

    override fun OnRewardVideoAdClosed() {
        this.rewardVideoAD?.let {
            // Passes false if no play-completed event arrived since the last requestAD.
            this.callback.onClosed(this.playCompleted)
            LogTracer.i { "RewardVideoLoader -> OnRewardVideoAdClosed::success { networkName: '${this@RewardVideoLoader.networkName}' }" }
        } ?: LogTracer.e(message = ClosedNoLoaderMessage)
    }

    override fun OnRewardVideoAdLoadFailed(sspErrorCode: SSPErrorCode?) {
        this.rewardVideoAD?.let {
            // A null SDK error code is reported to the callback as 0.
            this.callback.onFailed(sspErrorCode?.errorCode ?: 0)
            LogTracer.e(message = LoadFailedMessage(code = sspErrorCode, loader = this))
        } ?: LogTracer.e(message = LoadFailedNoLoaderMessage)
    }

    override fun OnRewardVideoAdLoaded() {
        this.rewardVideoAD?.let {
            this.callback.onLoaded()
            LogTracer.i { "RewardVideoLoader -> OnRewardVideoAdLoaded::success { networkName: '${this@RewardVideoLoader.networkName}' }" }
        } ?: LogTracer.e(message = LoadedNoLoaderMessage)
    }

    override fun OnRewardVideoAdOpenFalied() {
        this.rewardVideoAD?.let {
            this.callback.onFailed()
            LogTracer.e { "RewardVideoLoader -> OnRewardVideoAdOpenFalied { networkName: '${this@RewardVideoLoader.networkName}' }" }
        } ?: LogTracer.e(message = OpenFailedNoLoaderMessage)
    }

    override fun OnRewardVideoAdOpened() {
        this.rewardVideoAD?.let {
            this.callback.onOpened()
            LogTracer.i { "RewardVideoLoader -> OnRewardVideoAdOpened::success { networkName: '${this@RewardVideoLoader.networkName}' }" }
        } ?: LogTracer.e(message = OpenedNoLoaderMessage)
    }

    override fun OnRewardVideoPlayCompleted(adNetworkNo: Int, completed: Boolean) {
        this.rewardVideoAD?.let {
            this.playCompleted = completed
            LogTracer.i(message = PlayCompletedMessage(adNetworkNo = adNetworkNo, completed = completed, loader = this))
        } ?: LogTracer.e(message = PlayCompletedNoLoaderMessage)
    }

    override fun onPause() {
        this.rewardVideoAD?.onPause()
    }

    override fun onResume() {
        this.rewardVideoAD?.onResume()
    }

    override fun release() {
        try {
            // The listener is detached before destroy, so teardown has no listener on this loader
            // to call back into.
            this.rewardVideoAD?.rewardVideoAdEventCallbackListener = null
            this.rewardVideoAD?.destroy()
            // Once this is null, every event handler logs its no-loader message and requestAD
            // takes its failure path. Any exception raised here is logged, not rethrown.
            this.rewardVideoAD = null
            this.weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e(message = ReleaseExceptionMessage(e = e))
        }
    }

    override fun requestAD() {
        if (AppConstants.Device.allowAdsApiLevel) {
            // Cleared so that a completion from an earlier video is not reported when this one
            // closes.
            this.playCompleted = false
            // loadAd returns Unit, so the run block executes only when the ad object is null. In
            // that case the open-failed handler logs its no-loader message.
            this.rewardVideoAD?.loadAd() ?: run {
                this.OnRewardVideoAdOpenFalied()
                LogTracer.e(message = RequestNoLoaderMessage)
            }
        } else {
            // While the ad object exists, the open-failed handler calls callback.onFailed(), so
            // the caller learns of the refusal.
            this.OnRewardVideoAdOpenFalied()
            LogTracer.e(message = RequestApiLevelLimitedMessage)
        }
    }

    override fun show(action: (isSuccess: Boolean) -> Unit) {
        // Passing true only means showAd was invoked; whether the ad opened arrives later through
        // OnRewardVideoAdOpened or OnRewardVideoAdOpenFalied. A missing or unready ad yields false
        // without calling showAd.
        if (this.rewardVideoAD?.isReady == true) {
            this.rewardVideoAD?.showAd()
            action(true)
        } else {
            action(false)
        }
    }

    companion object {
        const val NAME: String = "RewardVideoLoader"
    }
}
