/*
 * Loads a popup native ad through the AdPopcorn SSP SDK and reports the result to an
 * IPopupADCallback. At construction it inflates the popup layout, takes the native ad view from it
 * and sets up view binders for the default, Facebook and Pangle renderers, along with the
 * placement id, the app key and itself as the event listener. requestAD waits for
 * ADNetworkInitializer before calling loadAd. The SDK callbacks then pass success or failure on to
 * the callback. release tears the ad down and nulls it, after which requests fail and callbacks
 * only log.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.popup

import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.advertise.coordinator.loader.AdvertiseLoader
import com.zenrovel.sdk.cashbutton.core.common.SSPNetworkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.support.PlatformExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.binder.FacebookViewBinder
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

/**
 * Acts as the SDK's native-ad listener and as an AdvertiseLoader, so one object both starts the
 * load and receives its events.
 */
internal class PopupADNativeLoader(
    private val context: Context,
    private val placementID: String,
    private val callback: IPopupADCallback,
) : INativeAdEventCallbackListener, AdvertiseLoader {

    companion object {
        const val NAME: String = "PopupADNativeLoader"
    }

    /**
     * requestAD reads the context through this reference, and release clears it, so a request made
     * after release reports onLoadFailed(false).
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)

    /**
     * Inflated with no parent at construction. If the layout lacks igawNativeAd, nativeAD stays
     * null, no binders are set, and every later method takes its null branch.
     */
    private var nativeAD: AdPopcornSSPNativeAd? = LayoutInflater.from(weakContext.get())
        .inflate(R.layout.avtcb_ly_component_ad_popup_native, null)
        .findViewById<AdPopcornSSPNativeAd>(R.id.igawNativeAd)?.apply {
            // Every id here must exist inside the view tree of ly_native_ad_view in the inflated
            // layout, or the binder cannot place that asset.
            this.setAdPopcornSSPViewBinder(
                AdPopcornSSPViewBinder.Builder(R.id.ly_native_ad_view)
                    .mainImageViewId(R.id.iv_native_ad_content)
                    .iconImageViewId(R.id.iv_native_ad_icon)
                    .titleViewId(R.id.tv_native_ad_title)
                    .descViewId(R.id.tv_native_ad_description)
                    .callToActionId(R.id.tv_native_ad_cta)
                    .build()
            )
            // Unlike the default binder, the Facebook and Pangle binders each take their own
            // layout resource together with the id of its root view.
            this.setFacebookAudienceViewBinder(
                FacebookViewBinder.Builder(R.id.avt_fan_native_popup_ad_view, R.layout.avtcb_ly_component_ad_popup_fan_native)
                    .adIconViewId(R.id.fan_native_ad_icon)
                    .adChoicesLayoutId(R.id.fan_ad_choices_container)
                    .callToActionId(R.id.fan_native_ad_call_to_action)
                    .adBodyViewId(R.id.fan_native_ad_body)
                    .mediaViewId(R.id.fan_native_ad_media)
                    .sponsoredViewId(R.id.fan_native_ad_sponsored_label)
                    .titleViewId(R.id.fan_native_ad_title)
                    .socialContextId(R.id.fan_native_ad_social_context)
                    .build()
            )
            this.setPangleViewBinder(
                PangleViewBinder.Builder(R.id.avt_pangle_native_ad_view, R.layout.avtcb_ly_component_ad_pangle_ad_popup_native)
                    .titleViewId(R.id.avt_papn_pangle_native_title)
                    .descriptionViewId(R.id.avt_papn_pangle_native_text)
                    .iconViewId(R.id.avt_papn_pangle_native_icon_image)
                    .mediaViewId(R.id.avt_papn_pangle_native_main_image)
                    .creativeButtonViewId(R.id.avt_papn_pangle_native_cta)
                    .build()
            )
            this.setPlacementId(placementID)
            this.setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            // This routes SDK events to the override methods below; release passes null here again
            // to stop them.
            this.setNativeAdEventCallbackListener(this@PopupADNativeLoader)
        }

    /**
     * When nativeAD is null, for example after release, the code 0 is mapped instead, so the logs
     * still print a name.
     */
    internal val networkName: String
        get() = ADNetworkType.from(nativeAD?.currentNetwork ?: 0).name

    override fun requestAD() {
        // false tells the callback that the failure is not a network block.
        val context = weakContext.get() ?: let {
            callback.onLoadFailed(false)
            return
        }
        with(PlatformExtension) {
            // loadAd only runs once initialization calls back. The outcome arrives later through
            // onNativeAdLoadSuccess or onNativeAdLoadFailed, so the success log below only means
            // the load was started.
            ADNetworkInitializer.initialize(context) {
                this@PopupADNativeLoader.nativeAD?.let {
                    it.loadAd()
                    LogTracer.i() { "PopupADNativeLoader -> requestAD::success { networkName: '${this@PopupADNativeLoader.networkName}' }" }
                } ?: run {
                    this@PopupADNativeLoader.callback.onLoadFailed(false)
                    LogTracer.i() { "PopupADNativeLoader -> requestAD::fail { loader: null, networkName: '${this@PopupADNativeLoader.networkName}' }" }
                }
            }
        }
    }

    /**
     * The callback hears about a failure only while nativeAD exists, with the blocked flag taken
     * from SSPNetworkHelper.isBlocked. After release the failure is only logged.
     */
    override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
        nativeAD?.let {
            callback.onLoadFailed(SSPNetworkHelper.isBlocked(sspErrorCode))
            LogTracer.e() {
                """
                PopupADNativeLoader -> onNativeAdLoadFailed {
                |   code: ${sspErrorCode?.errorCode},
                |   message: '${sspErrorCode?.errorMessage}', 
                |   networkName: '$networkName'
                }
                """.trimIndent()
            }
        } ?: run {
            LogTracer.e() { "PopupADNativeLoader -> onNativeAdLoadFailed { reason: 'nativeAD is null' }" }
        }
    }

    /**
     * Passes the ad view itself and its currentNetwork code to the callback.
     */
    override fun onNativeAdLoadSuccess() {
        nativeAD?.let {
            callback.onLoadSuccess(it, it.currentNetwork)
            LogTracer.i() { "$NAME -> onNativeAdLoadSuccess::success { networkName: '$networkName' }" }
        } ?: run {
            LogTracer.e() { "PopupADNativeLoader -> onNativeAdLoadSuccess::fail { reason: 'nativeAD is null' }" }
        }
    }

    /**
     * Impressions and clicks are only logged and are not forwarded to the callback.
     */
    override fun onImpression() {
        nativeAD?.let {
            LogTracer.i() { "$NAME -> onImpression::success { networkName: '$networkName' }" }
        } ?: run {
            LogTracer.e() { "PopupADNativeLoader -> onImpression::fail { reason: 'nativeAD is null' }" }
        }
    }

    override fun onClicked() {
        nativeAD?.let {
            LogTracer.i() { "$NAME -> onClicked::success { networkName: '$networkName' }" }
        } ?: run {
            LogTracer.e() { "PopupADNativeLoader -> onClicked::fail { reason: 'nativeAD is null' }" }
        }
    }

    /**
     * The lifecycle hooks do nothing for this loader.
     */
    override fun onResume() {}

    override fun onPause() {}

    /**
     * The listener is detached before the views are removed and the ad is destroyed. If a step
     * throws, the exception is logged and the remaining steps are skipped, so nativeAD may stay
     * set.
     */
    override fun release() {
        try {
            nativeAD?.setNativeAdEventCallbackListener(null)
            nativeAD?.removeAllViews()
            nativeAD?.destroy()
            nativeAD = null
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e() { "PopupADNativeLoader -> release::exception # ${e.message} #" }
        }
    }
}
