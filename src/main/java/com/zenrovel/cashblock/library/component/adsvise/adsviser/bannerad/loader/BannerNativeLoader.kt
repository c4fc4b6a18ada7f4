package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.cashblock.ad.plus.basement.ADPlusConnector
import com.zenrovel.cashblock.ad.plus.basement.IADPlusConnect
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.R
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize
import com.zenrovel.cashblock.library.component.adsvise.adsviser.tools.NativeAdTools
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

internal class BannerNativeLoader(
    private val context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val placementSize: BannerUnitSize,
    private val callback: BannerLoaderCallback
) : BannerLoaderBase(), INativeAdEventCallbackListener {
    private fun initializer(blockCallback: () -> Unit) {
        // the native ad view is created only once and reused on later loads
        ssp ?: LayoutInflater.from(weakContext.get()).inflate(nativeParentViewResourceId, null).findViewById<AdPopcornSSPNativeAd>(R.id.ssp_native_adview).apply {
            this@apply.setPlacementId(placementId)
            this@apply.setPlacementAppKey(placementAppKey)
            this@apply.setNativeAdEventCallbackListener(this@BannerNativeLoader)

            ADPlusConnector.requestNativeViewBinder(
                IADPlusConnect.Mediation.ADPOPCORN,
                NativeAdTools.bannerBinderSize(placementSize)
            )?.adPopcornNativeViewBinder?.let {
                // A null result from makeAdPopcornViewBinder leaves this network without a binder
                // rather than setting null; the same holds for Pangle and NAM below.
                this@apply.setAdPopcornSSPViewBinder(
                    NativeAdTools.makeAdPopcornViewBinder(this@apply.context, this@apply, it) ?: return@let
                )
            }

            ADPlusConnector.requestNativeViewBinder(
                IADPlusConnect.Mediation.PANGLE,
                NativeAdTools.bannerBinderSize(placementSize)
            )?.pangleNativeViewBinder?.let {
                this@apply.setPangleViewBinder(
                    NativeAdTools.makePangleViewBinder(this@apply.context, this@apply, it) ?: return@let
                )
            }

            ADPlusConnector.requestNativeViewBinder(
                IADPlusConnect.Mediation.NAM,
                NativeAdTools.bannerBinderSize(placementSize)
            )?.namNativeViewBinder?.let {
                this@apply.setNamViewBinder(
                    NativeAdTools.makeNamViewBinder(this@apply.context, this@apply, it) ?: return@let
                )
            }

            // Assigned last so ssp only becomes non-null once all binders and the listener are
            // attached; later loads skip this whole block.
            ssp = this@apply
        }
        // Runs whether the view was just built or reused, so every requestLoad reaches loadAd.
        blockCallback()
    }

    override val bannerUnitSize: BannerUnitSize
        get() = placementSize

    override val loaderName: String
        get() = "BannerNativeLoader"

    /**
     * -1 means no view exists yet or it was destroyed.
     */
    override val networkUnitNum: Int
        get() = ssp?.currentNetwork ?: -1

    private val sourceName = "BannerNativeLoader"

    private val weakContext = WeakReference(context)

    private val nativeParentViewResourceId = R.layout.acb_library_component_adsvise_container_banner_native

    private var ssp: AdPopcornSSPNativeAd? = null

    override fun onClicked() {
        if (ssp != null) {
            callback.onClicked()
        }
    }

    override fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onDestroy" })
        try {
            // The listener is detached first so no SDK callback reaches the callback interface
            // during or after teardown.
            ssp?.setNativeAdEventCallbackListener(null)
            ssp?.removeAllViews()
            ssp?.destroy()
            ssp = null
            // After clear, requestLoad fails with EXCEPTION_CONTEXT_IS_NULL, so a destroyed loader
            // cannot be reloaded.
            weakContext.clear()
        } catch (e: Exception) {
            AdsviseSettings.pixel.error(sourceName = sourceName, throwable = e)
        }
    }

    override fun onImpression() {
        // No Implementation
    }

    override fun onNativeAdLoadFailed(error: SSPErrorCode) {
        // Failures arriving after onDestroy are dropped silently.
        if (ssp == null) {
            return
        }
        // Blocked errors are reported under the BLOCKED code instead of the raw SDK error.
        if (AdsviseSettings.verifyBlocked(error)) {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, networkUnit))
            return
        }
        callback.onFailed(AdsviserErrorUnit.of(error, networkUnit))
    }

    override fun onNativeAdLoadSuccess() {
        // Copied to a local so the null check and the onLoaded argument see the same value even if
        // onDestroy clears ssp meanwhile.
        val nativeAdLoader = ssp
        if (nativeAdLoader == null) {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, networkUnit))
        } else {
            callback.onLoaded(nativeAdLoader, networkUnit)
        }
    }

    override fun onPause() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onPause" })
    }

    override fun onResume() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onResume" })
    }

    override fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "requestLoad" })
        // Checked before SSP init, since inflation needs a live context from the weak reference.
        if (weakContext.get() == null) {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_CONTEXT_IS_NULL, networkUnit))
            return
        }
        // The view is inflated and bound only after SSP init completes, so each mediation binder
        // is registered on an initialized SDK before loadAd.
        AdsviseSettings.initSSP(context, placementAppKey) {
            initializer {
                // loadAd runs only when ssp is non-null; if the view could not be built, the Elvis
                // branch reports EXCEPTION_LOADER_IS_NULL instead of leaving the caller waiting.
                ssp?.loadAd() ?: callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, networkUnit))
            }
        }
    }
}
