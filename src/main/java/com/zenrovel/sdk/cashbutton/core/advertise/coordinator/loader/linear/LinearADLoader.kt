/*
 * Builds one banner ad view for a placement, loads it on request and reports the result to an
 * ILinearADCallback. The constructor configures the banner and registers this object as its
 * listener, so requestAD only waits for ad-network setup and then calls loadAd. Success hands the
 * banner itself over as the view and clears a shared private-DNS flag. Failure reports whether the
 * error counts as blocked, and sets that flag to match when an error code is present. After
 * release, isLoaded is false and requests fail.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear

import android.content.Context
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.LinearADCoordinator
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.BannerAnimType
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import java.lang.ref.WeakReference

class LinearADLoader : IBannerEventCallbackListener, AdvertiseLoader {

    companion object {
        const val NAME = "LinearBanner#Loader"
    }

    private val context: Context

    private val appKey: String

    private val placementType: LinearADCoordinator.PlacementType

    private val placementID: String

    private val adSize: AdSize

    private val callback: ILinearADCallback
    /**
     * Nullable so release can drop it; later uses treat a null banner as a failed load or as
     * network code 0.
     */
    private var linearAD: AdPopcornSSPBannerAd? = null

    private val weakContext: WeakReference<Context>

    constructor(
        context: Context,
        appKey: String,
        placementID: String,
        placementType: LinearADCoordinator.PlacementType,
        callback: ILinearADCallback,
        adSize: AdSize = AdSize.BANNER_320x100
    ) {
        this.context = context
        this.weakContext = WeakReference(context)
        this.appKey = appKey
        this.placementID = placementID
        this.placementType = placementType
        this.callback = callback
        this.adSize = adSize
        this.linearAD = AdPopcornSSPBannerAd(this.weakContext.get()).apply {
            setAutoBgColor(false)
            setPlacementId(this@LinearADLoader.placementID)
            setAdSize(this@LinearADLoader.adSize)
            setPlacementAppKey(this@LinearADLoader.appKey)
            setBannerAnimType(BannerAnimType.NONE)
            setRefreshTime(-1)
            setNetworkScheduleTimeout(8)
            setBannerEventCallbackListener(this@LinearADLoader)
            // Extras go only to INAPP placements; age level is 1 if the account is verified, else
            // 0, read once here at construction.
            if (this@LinearADLoader.placementType == LinearADCoordinator.PlacementType.INAPP) {
                setMediationExtras(
                    HashMap<String, Any>().also {
                        it["MEZZO_IS_USED_BACKGROUND_CHECK"] = false
                        it["MEZZO_AGE_LEVEL"] = if (PrefRepository.Account.ageVerified) 1 else 0
                    }
                )
            }
        }
    }

    /**
     * True only while the banner reports itself displayed; false after release.
     */
    val isLoaded: Boolean
        get() = this.linearAD?.isDisplayed ?: false

    /**
     * Uses network code 0 once the banner is released.
     */
    private val networkName: String
        get() = ADNetworkType.from(this.linearAD?.currentNetwork ?: 0).name

    /**
     * Only logs; the banner itself is not paused.
     */
    override fun onPause() {
        LogTracer.i { "$NAME -> onPause { networkName: $networkName }" }
    }

    override fun onResume() {
        LogTracer.i { "$NAME -> onResume { networkName: $networkName }" }
    }

    override fun release() {
        LogTracer.i { "$NAME -> release { networkName: $networkName }" }
        // The listener is detached before the banner is stopped and dropped; nulling it makes
        // later requestAD calls and success events report failure. Any throwable is logged, not
        // rethrown.
        try {
            AppConstants.Recycle.recursiveRecycle(this.linearAD)
            this.linearAD?.setBannerEventCallbackListener(null)
            this.linearAD?.removeAllViews()
            this.linearAD?.stopAd()
            this.linearAD = null
            this.weakContext.clear()
        } catch (e: Throwable) {
            LogTracer.e { "LinearBanner#Loader -> release::Exception # ${e.message} #" }
        }
    }

    override fun requestAD() {
        // If the context has been collected, fail as not blocked without touching the SDK.
        val context = this.weakContext.get() ?: run {
            callback.onLoadFailed(false)
            return
        }
        // Devices below the allowed API level fail fast, not blocked.
        if (!AppConstants.Device.allowAdsApiLevel) {
            LogTracer.e { "LinearBanner#Loader -> requestLoad::fail { reason: 'apiLevelLimited' }" }
            callback.onLoadFailed(false)
            return
        }
        // Loading happens in the initialization callback, so release may have run in between; then
        // the null banner turns into a not-blocked failure instead of a load.
        ADNetworkInitializer.initialize(context) {
            this.linearAD?.also {
                LogTracer.i {
                    """
                        LinearBanner#Loader -> requestLoad::success {
                        |   appKey: $appKey,
                        |   placementID: $placementID,
                        |   networkName: $networkName,
                        |   adSize: $adSize
                        }
                        """.trimIndent()
                }
                it.loadAd()
            } ?: run {
                LogTracer.i { "LinearBanner#Loader -> requestLoad::fail { loader: null, networkName: $networkName }" }
                callback.onLoadFailed(false)
            }
        }
    }

    /**
     * The banner view itself is the loaded view handed to the caller; a success clears the
     * private-DNS flag.
     */
    override fun OnBannerAdReceiveSuccess() {
        linearAD?.also {
            callback.onLoadSuccess(it)
            AppConstants.Setting.Advertise.usePrivateDns = false
            LogTracer.i { "$NAME -> OnBannerAdReceiveSuccess::success { networkName: $networkName }" }
        } ?: run {
            callback.onLoadFailed(false)
            LogTracer.i { "$NAME -> OnBannerAdReceiveSuccess::fail { loader: null, networkName: $networkName } " }
        }
    }

    override fun OnBannerAdReceiveFailed(sspErrorCode: SSPErrorCode?) {
        // The callback is told first, with the blocked flag derived from the error code.
        callback.onLoadFailed(SSPNetworkHelper.isBlocked(sspErrorCode))
        // Updated only for a non-null code: true when it counts as blocked, false otherwise; a
        // null code leaves the flag unchanged.
        sspErrorCode?.also {
            AppConstants.Setting.Advertise.usePrivateDns = SSPNetworkHelper.isBlocked(it)
        }
        LogTracer.i {
            """
            LinearBanner#Loader -> OnBannerAdReceiveFailed {
            |   code: ${sspErrorCode?.getErrorCode()},
            |   message: ${sspErrorCode?.getErrorMessage()},
            |   networkName: $networkName
            }
            """.trimIndent()
        }
    }

    /**
     * Clicks are only logged.
     */
    override fun OnBannerAdClicked() {
        LogTracer.i { "$NAME -> OnBannerAdClicked { networkName: $networkName }" }
    }
}
