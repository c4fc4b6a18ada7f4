/*
 * Loads one 300x250 AdPopcorn SSP banner for a popup and reports the result to an
 * IPopupADCallback. The banner is built at construction, and requestAD builds it again if it is
 * null. requestAD checks the context and the API level, then waits for ADNetworkInitializer before
 * calling loadAd. The SDK's listener methods send success or failure back through the callback and
 * update the shared usePrivateDns setting. release tears the banner down and clears the weak
 * context, so any later requestAD reports failure.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup

import android.content.Context
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import java.lang.ref.WeakReference

internal class PopupADLoader(
    private val context: Context,
    private val placementID: String,
    private val callback: IPopupADCallback
) : IBannerEventCallbackListener, AdvertiseLoader {

    companion object {
        const val NAME = "PopupADLoader"
    }

    /**
     * Banner creation and requestAD read the context only through this reference. Once release
     * clears it or the context is collected, both treat the context as gone.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    /**
     * Built eagerly at construction. It is null if the context is already gone, and requestAD
     * rebuilds it when null.
     */
    private var popupAD: AdPopcornSSPBannerAd? = getAdPopcornSSPBannerAd()

    /**
     * Maps the SDK's current network code to an ADNetworkType name for logging. With no banner,
     * the code falls back to 0.
     */
    private val networkName: String
        get() = ADNetworkType.from(this.popupAD?.currentNetwork ?: 0).name

    override fun onResume() {
        LogTracer.i { "$NAME -> onResume { networkName: $networkName }" }
    }

    override fun onPause() {
        LogTracer.i { "$NAME -> onPause { networkName: $networkName }" }
    }

    override fun requestAD() {
        // Reads the weak reference rather than the constructor's context, so a request made after
        // release fails at once.
        val context = weakContext.get()
        if (context == null) {
            this.callback.onLoadFailed(isBlocked = false)
            return
        }

        // Devices outside the allowed API level never reach the SDK and get a non-blocked failure.
        if (AppConstants.Device.allowAdsApiLevel) {
            // Loading waits until the ad networks are initialized. The lambda runs as the
            // initializer's completion, so the null check below sees the banner's state at that
            // time.
            ADNetworkInitializer.initialize(context) {
                // Rebuilds a banner that release has nulled. This yields null again if the context
                // is gone, which falls through to the failure branch.
                if (this@PopupADLoader.popupAD == null) {
                    this@PopupADLoader.popupAD = getAdPopcornSSPBannerAd()
                }
                this@PopupADLoader.popupAD?.let {
                    LogTracer.i { "$NAME -> requestAD::success { networkName: $networkName }" }
                    // The result arrives later through OnBannerAdReceiveSuccess or
                    // OnBannerAdReceiveFailed, not here.
                    it.loadAd()
                } ?: kotlin.run {
                    LogTracer.i { "$NAME -> requestAD::fail { loader: null, networkName: $networkName }" }
                    callback.onLoadFailed(isBlocked = false)
                }
            }
        } else {
            LogTracer.e { "$NAME -> requestAD::fail { reason: 'apiLevelLimited' }" }
            this.callback.onLoadFailed(isBlocked = false)
        }
    }

    // Returns null once the context has been collected
    @Suppress("DEPRECATION")
    private fun getAdPopcornSSPBannerAd(): AdPopcornSSPBannerAd? {
        return weakContext.get()?.let { context ->
            AdPopcornSSPBannerAd(context).apply {
                setAutoBgColor(false)

                /**
                 * The placement ID issued by the network of each ad
                 */
                setPlacementId(placementID)

                /**
                 * AppKey issued to operate with AdPopcornSSP
                 */
                setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)

                /**
                 * Set banner size
                 */
                setAdSize(AdSize.BANNER_300x250)

                /**
                 * Set Banner Animation Type
                 */
                setBannerAnimType(BannerAnimType.NONE)

                /**
                 * Refresh interval in seconds
                 */
                setRefreshTime(-1)

                /**
                 * The waiting time for each ad network, in seconds
                 */
                setNetworkScheduleTimeout(8)

                // Registers this loader so the SDK's receive and click events reach the overrides
                // below; release unregisters it.
                setBannerEventCallbackListener(this@PopupADLoader)

                val extras: HashMap<String, Any> = hashMapOf()
                extras["CAULY_ENABLE_LOCK"] = true
                setMediationExtras(extras)
            }
        }
    }

    override fun release() {
        LogTracer.i { "$NAME -> release { networkName: $networkName }" }
        try {
            // Recycles the banner's view tree first, then detaches the listener, removes child
            // views and stops the ad.
            AppConstants.Recycle.recursiveRecycle(root = this.popupAD)
            this.popupAD?.setBannerEventCallbackListener(null)
            this.popupAD?.removeAllViews()
            this.popupAD?.stopAd()
            // With the banner null, the listener methods only log and never call back, and
            // clearing the weak context makes later requestAD calls fail.
            this.popupAD = null
            this.weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> release::Exception # ${e.message} #" }
        }
    }

    override fun OnBannerAdClicked() {
        this.popupAD?.let {
            LogTracer.i { "$NAME -> OnBannerAdClicked::success { networkName: $networkName }" }
        } ?: kotlin.run {
            LogTracer.e { "$NAME -> OnBannerAdClicked::fail { reason: 'popupAD is null' }" }
        }
    }

    override fun OnBannerAdReceiveFailed(sspErrorCode: SSPErrorCode?) {
        this.popupAD?.let {
            // Reports failure whether or not the error code is null. Only a non-null code also
            // stores the blocked flag in usePrivateDns.
            callback.onLoadFailed(isBlocked = SSPNetworkHelper.isBlocked(sspErrorCode))
            sspErrorCode?.let {
                AppConstants.Setting.Advertise.usePrivateDns = SSPNetworkHelper.isBlocked(sspErrorCode)
            }
            LogTracer.e {
                "$NAME -> OnBannerAdReceiveFailed { code: ${sspErrorCode?.errorCode}, message: '${sspErrorCode?.errorMessage}', networkName: $networkName }"
            }
        } ?: kotlin.run {
            LogTracer.e { "$NAME -> OnBannerAdReceiveFailed { reason: 'popupAD is null' }" }
        }
    }

    override fun OnBannerAdReceiveSuccess() {
        this.popupAD?.let {
            // Hands the banner itself to the callback as the view to show, along with the SDK's
            // raw network code.
            callback.onLoadSuccess(it, it.currentNetwork)
            // A successful load resets the shared private DNS flag that a blocked failure may have
            // set.
            AppConstants.Setting.Advertise.usePrivateDns = false
            LogTracer.i { "$NAME -> OnBannerAdReceiveSuccess -> success { networkName: $networkName }" }
        } ?: kotlin.run {
            LogTracer.e { "$NAME -> OnBannerAdReceiveSuccess { reason: 'popupAD is null' }" }
        }
    }
}
