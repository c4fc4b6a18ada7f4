/*
 * Loads and shows a full-screen native ad through the AdPopcorn SSP native ad view, and reports
 * its lifecycle to an IADLoaderCallback. Construction inflates the ad layout, wires its close
 * button and configures the ad view with view binders for AdPopcorn, Facebook Audience and Pangle
 * creatives, plus the placement ID and app key, registering this loader as the event listener.
 * requestAD waits for ADNetworkInitializer before calling loadAd, and SSP events then flow to
 * callback.onLoaded, onFailed or onOpened. show attaches the layout to the activity only once the
 * ad reports loaded, and release destroys the ad view, after which requestAD reports failure.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.binder.FacebookViewBinder
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

class InterstitialNativeLoader(
    private val activity: Activity,
    private val placementID: String,
    private val callback: IADLoaderCallback,
) : ADLoaderBase(), INativeAdEventCallbackListener {

    companion object {
        const val NAME = "InterstitialNativeLoader"
    }

    override val loaderType: ADLoaderType = ADLoaderType.INTERSTITIAL_NATIVE
    /**
     * show reads the activity only through this reference, and release clears it, so a show call
     * after release reports false.
     */
    private val weakContext: WeakReference<Activity> = WeakReference(activity)
    /**
     * Inflated with no parent, so the view stays detached until show adds it to the activity's
     * content view.
     */
    private val layout: View = LayoutInflater.from(weakContext.get())
        .inflate(R.layout.avtcb_ly_component_ad_interstitial_native, null)
    private var igawNativeAd: AdPopcornSSPNativeAd? = null

    init {
        // Closing hides the layout rather than removing it from the content view, then reports
        // onClosed(true).
        layout.findViewById<View>(R.id.iv_native_ad_close)?.setOnClickListener {
            this@InterstitialNativeLoader.layout.visibility = View.GONE
            callback.onClosed(true)
        }
        // If the layout has no view with this ID, the field stays null, so every SSP event only
        // logs an error and requestAD reports failure.
        igawNativeAd = layout.findViewById(R.id.igawNativeAd)
        igawNativeAd?.apply {
            // Maps the AdPopcorn container and its child view IDs so the SDK can fill title,
            // description, images and call-to-action.
            this.setAdPopcornSSPViewBinder(
                AdPopcornSSPViewBinder.Builder(R.id.ly_native_ad_view)
                    .mainImageViewId(R.id.iv_native_ad_content)
                    .iconImageViewId(R.id.iv_native_ad_icon)
                    .titleViewId(R.id.tv_native_ad_title)
                    .descViewId(R.id.tv_native_ad_description)
                    .callToActionId(R.id.tv_native_ad_cta)
                    .build()
            )
            // The Facebook Audience and Pangle binders each name their own layout resource for
            // that network's creative, with child IDs inside it.
            this.setFacebookAudienceViewBinder(
                FacebookViewBinder.Builder(R.id.fan_native_ad_view, R.layout.avtcb_ly_component_ad_popup_fan_native)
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
                PangleViewBinder.Builder(
                    R.id.avt_pangle_native_ad_view,
                    R.layout.avtcb_ly_component_ad_pangle_ad_popup_native
                )
                    .titleViewId(R.id.avt_papn_pangle_native_title)
                    .descriptionViewId(R.id.avt_papn_pangle_native_text)
                    .iconViewId(R.id.avt_papn_pangle_native_icon_image)
                    .mediaViewId(R.id.avt_papn_pangle_native_main_image)
                    .creativeButtonViewId(R.id.avt_papn_pangle_native_cta)
                    .build()
            )
            // Placement ID and app key are set here, so they are in place before requestAD calls
            // loadAd.
            this.setPlacementId(placementID)
            this.setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            this.setNativeAdEventCallbackListener(this@InterstitialNativeLoader)
        }
    }

    val networkName: String
        get() {
            // A null ad view maps network 0, so the name stays readable in log lines even after
            // release.
            return ADNetworkType.from(igawNativeAd?.currentNetwork ?: 0).name
        }

    override fun onResume() {}
    override fun onPause() {}

    override fun onClicked() {
        if (igawNativeAd != null) {
            LogTracer.i { "InterstitialNativeLoader -> onClicked::success { networkName: '$networkName' }" }
        } else {
            LogTracer.e { "InterstitialNativeLoader -> onClicked::fail { reason: 'loader is null' }" }
        }
    }

    override fun onImpression() {
        if (igawNativeAd != null) {
            // An impression, not the load, is what the callback treats as the ad being opened.
            callback.onOpened()
            LogTracer.i { "InterstitialNativeLoader -> onImpression::success { networkName: '$networkName' }" }
        } else {
            LogTracer.e { "InterstitialNativeLoader -> onImpression::fail { reason: 'loader is null' }" }
        }
    }

    override fun onNativeAdLoadFailed(sspErrorCode: SSPErrorCode?) {
        if (igawNativeAd != null) {
            // A missing error code is reported to the callback as 0.
            callback.onFailed(sspErrorCode?.errorCode ?: 0)
            LogTracer.e {
                """
                InterstitialNativeLoader -> onNativeAdLoadFailed {
                |   pid: ${placementID},
                |   code: ${sspErrorCode?.errorCode},
                |   message: ${sspErrorCode?.errorMessage},
                |   networkName: '$networkName'
                }
                """.trimIndent()
            }
        } else {
            LogTracer.e { "InterstitialNativeLoader -> onNativeAdLoadFailed { reason: 'loader is null' }" }
        }
    }

    override fun onNativeAdLoadSuccess() {
        if (igawNativeAd != null) {
            callback.onLoaded()
            LogTracer.i { "InterstitialNativeLoader -> onNativeAdLoadSuccess::success { networkName: '$networkName' }" }
        } else {
            LogTracer.e { "InterstitialNativeLoader -> onNativeAdLoadSuccess::fail { reason: 'loader is null'  }" }
        }
    }

    override fun release() {
        try {
            igawNativeAd?.apply {
                // The listener is detached before destroy so no further SSP events reach this
                // loader once it is released.
                this.setNativeAdEventCallbackListener(null)
                this.destroy()
            }
            igawNativeAd = null
            weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "InterstitialNativeLoader -> release::exception # ${e.message} #" }
        }
    }

    override fun requestAD() {
        // loadAd runs only inside the initializer's completion block, so the SDK is set up before
        // any request.
        ADNetworkInitializer.initialize(activity) {
            if (igawNativeAd != null) {
                igawNativeAd?.loadAd()
                LogTracer.i { "InterstitialNativeLoader -> requestAD::success { networkName: '$networkName' }" }
            } else {
                callback.onFailed()
                LogTracer.i { "InterstitialNativeLoader -> requestAD::fail{ loader: null, networkName: '$networkName' }" }
            }
        }
    }

    override fun show(action: (Boolean) -> Unit) {
        // runCatching swallows any exception thrown here, and in that case action is never
        // invoked.
        runCatching {
            if (igawNativeAd?.isLoaded == true && weakContext.get() != null) {
                val viewGroup: ViewGroup = weakContext.get()!!.findViewById(android.R.id.content)
                // keeps only the first child of the content view
                for (i in 0 until viewGroup.childCount) {
                    // The range is fixed from the starting child count, so the loop removes one
                    // child per index above 0: with 3 children, i=1 and i=2 each remove the last
                    // child, leaving only the first.
                    if (i > 0) {
                        viewGroup.removeViewAt(viewGroup.childCount - 1)
                    }
                }
                viewGroup.addView(layout)
                // Success is reported only after the layout is attached to the content view.
                action(true)
            } else {
                action(false)
            }
        }
    }
}
