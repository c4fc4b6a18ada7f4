/*
 * Loads one SSP native ad for a linear banner slot and reports the outcome to an
 * ILinearADCallback. The ad view is inflated and bound to its child views at construction.
 * requestAD starts the load once the ad network is initialized. The SSP listener methods turn
 * success into onLoadSuccess with the ad view, and failure into onLoadFailed with a blocked flag.
 * release detaches the listener and destroys the ad; from then on nativeAD is null, so later SSP
 * events reach the callback no more and isLoaded stays false.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.linear

import android.content.Context
import android.view.LayoutInflater
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import java.lang.ref.WeakReference

/**
 * Native fallback of a linear banner: an SSP native ad in the popup-native layout, handed to the
 * coordinator as the banner view once loaded.
 */
internal class LinearADNativeLoader(
    context: Context,
    private val placementID: String,
    private val callback: ILinearADCallback,
) : INativeAdEventCallbackListener, AdvertiseLoader {

    /**
     * requestAD reads the context through this reference and reports failure at once when it is
     * gone; release clears it.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    private var loaded = false

    /**
     * Inflated without a parent. The view found under igawNativeAd is what onLoadSuccess hands
     * over; if that id is absent the property is null, and requestAD reports failure instead of
     * loading.
     */
    private var nativeAD: AdPopcornSSPNativeAd? = LayoutInflater.from(context)
        .inflate(R.layout.avtcb_ly_component_ad_popup_native, null)
        .findViewById<AdPopcornSSPNativeAd>(R.id.igawNativeAd)?.apply {
            this.setAdPopcornSSPViewBinder(
                AdPopcornSSPViewBinder.Builder(R.id.ly_native_ad_view)
                    .mainImageViewId(R.id.iv_native_ad_content)
                    .iconImageViewId(R.id.iv_native_ad_icon)
                    .titleViewId(R.id.tv_native_ad_title)
                    .descViewId(R.id.tv_native_ad_description)
                    .callToActionId(R.id.tv_native_ad_cta)
                    .build()
            )
            this.setPlacementId(placementID)
            this.setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            this.setNativeAdEventCallbackListener(this@LinearADNativeLoader)
        }

    /**
     * True only between a successful load and release, because release both nulls the ad and
     * resets the flag.
     */
    val isLoaded: Boolean get() = loaded && nativeAD != null

    override fun requestAD() {
        // Passing false reports a failure that is not marked blocked, unlike the SSPNetworkHelper
        // verdict used in onNativeAdLoadFailed.
        val context = weakContext.get() ?: return callback.onLoadFailed(false)
        ADNetworkInitializer.initialize(context) {
            nativeAD?.loadAd() ?: callback.onLoadFailed(false)
        }
    }

    override fun onNativeAdLoadSuccess() {
        nativeAD?.let {
            loaded = true
            callback.onLoadSuccess(it)
        }
    }

    override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
        // The callback hears of the failure only while the ad still exists, so a failure that
        // arrives after release is only logged.
        nativeAD?.let { callback.onLoadFailed(SSPNetworkHelper.isBlocked(sspErrorCode)) }
        LogTracer.e { "$NAME -> onNativeAdLoadFailed { pid: $placementID, code: ${sspErrorCode?.errorCode} }" }
    }

    override fun onImpression() = Unit

    override fun onClicked() = Unit

    override fun onPause() = Unit

    override fun onResume() = Unit

    override fun release() {
        // The listener is detached and nativeAD nulled, so the event methods above go quiet
        // afterwards; an exception from the SDK is logged, not thrown.
        try {
            nativeAD?.setNativeAdEventCallbackListener(null)
            nativeAD?.destroy()
            nativeAD = null
            loaded = false
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> release::exception # ${e.message} #" }
        }
    }

    companion object {
        const val NAME = "LinearADNativeLoader"
    }
}
