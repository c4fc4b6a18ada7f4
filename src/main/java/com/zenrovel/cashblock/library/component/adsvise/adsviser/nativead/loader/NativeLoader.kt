/*
 * Loads one native ad through the AdPopcorn SSP SDK and reports the outcome to a
 * NativeLoaderCallback. requestLoad first has AdsviseSettings initialize the SDK for the placement
 * app key, then builds the AdPopcornSSPNativeAd view if it does not exist yet, installs a view
 * binder for each network whose builder is present, and calls loadAd. The SDK answers through the
 * listener overrides, which forward success, failure, impression and click to the callback along
 * with the network that served the ad. The ssp field is the state shared by all of these;
 * onDestroy detaches and releases it and clears the weak context.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.R
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeViewBuilder
import com.zenrovel.cashblock.library.component.adsvise.adsviser.tools.NativeAdTools
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

internal class NativeLoader(context: Context, placementAppKey: String, placementId: String, nativeViewBinder: NativeViewBuilder, callback: NativeLoaderCallback) : INativeAdEventCallbackListener {

    private val sourceName = "NativeLoader"

    /**
     * The weak reference gates requestLoad and supplies the inflater, while the strong field is
     * what gets passed to initSSP.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    private val context: Context = context

    private val containerViewResourceId: Int get() = R.layout.acb_library_component_adsvise_container_native

    private val placementAppKey: String = placementAppKey
    private val placementId: String = placementId
    private val nativeViewBinder: NativeViewBuilder = nativeViewBinder
    private val callback: NativeLoaderCallback = callback

    private var ssp: AdPopcornSSPNativeAd? = null

    /**
     * Read from the live view on each access; while ssp is null it falls back to fromValue(-1), so
     * failure reports made before loading or after onDestroy carry that value.
     */
    private val networkUnit: AdsviserNetworkUnit get() = AdsviserNetworkUnit.fromValue(this.ssp?.currentNetwork ?: -1)

    @Suppress("USELESS_ELVIS", "USELESS_CAST")
    private fun initializer(blockCallback: () -> Unit) {
        if (this.ssp == null) {
            // The container layout is inflated with no parent and its native container is cast to
            // the SDK view. Placement ids and this listener are set before loadAd is ever called.
            this.ssp = (LayoutInflater.from(this.weakContext.get()).inflate(this.containerViewResourceId, null).findViewById(R.id.adsvise_native_container) as AdPopcornSSPNativeAd).also {
                it.setPlacementId(this.placementId)
                it.setPlacementAppKey(this.placementAppKey)
                it.setNativeAdEventCallbackListener(this)

                // A binder is installed only when its builder is present and NativeAdTools returns
                // a non-null binder; absent networks are skipped silently.
                this.nativeViewBinder.adfitNativeViewBinder?.let { buildAdFit ->
                    NativeAdTools.makeAdFitViewBinder(it.context, it, buildAdFit)?.let { binder ->
                        it.setAdFitViewBinder(binder)
                    }
                }
                this.nativeViewBinder.admobNativeViewBinder?.let { buildAdMob ->
                    NativeAdTools.makeAdMobViewBinder(it.context, it, buildAdMob)?.let { binder ->
                        it.setAdMobViewBinder(binder)
                    }
                }
                this.nativeViewBinder.adPopcornNativeViewBinder?.let { buildAdPopcorn ->
                    NativeAdTools.makeAdPopcornViewBinder(it.context, it, buildAdPopcorn)?.let { binder ->
                        it.setAdPopcornSSPViewBinder(binder)
                    }
                }
                this.nativeViewBinder.appLovinMaxNativeViewBinder?.let { buildApplovinMax ->
                    NativeAdTools.makeAppLovinMaxViewBinder(it.context, it, buildApplovinMax)?.let { binder ->
                        it.setAppLovinMaxViewBinder(binder)
                    }
                }
                this.nativeViewBinder.bizBoardNativeViewBinder?.let { buildBizBoard ->
                    NativeAdTools.makeBizBoardViewBinder(it.context, it, buildBizBoard)?.let { binder ->
                        it.setAdFitViewBinder(binder)
                    }
                }
                this.nativeViewBinder.facebookNativeViewBinder?.let { buildFacebook ->
                    NativeAdTools.makeFacebookViewBinder(it.context, it, buildFacebook)?.let { binder ->
                        it.setFacebookAudienceViewBinder(binder)
                    }
                }
                this.nativeViewBinder.gamNativeViewBinder?.let { buildGAM ->
                    NativeAdTools.makeGAMViewBinder(it.context, it, buildGAM)?.let { binder ->
                        it.setGAMViewBinder(binder)
                    }
                }
                this.nativeViewBinder.fenneraNativeViewBinder?.let { buildFennera ->
                    NativeAdTools.makeFenneraViewBinder(it.context, it, buildFennera)?.let { binder ->
                        it.setFenneraViewBinder(binder)
                    }
                }
                this.nativeViewBinder.namNativeViewBinder?.let { buildNAM ->
                    NativeAdTools.makeNamViewBinder(it.context, it, buildNAM)?.let { binder ->
                        it.setNamViewBinder(binder)
                    }
                }
                this.nativeViewBinder.pangleNativeViewBinder?.let { buildPangle ->
                    NativeAdTools.makePangleViewBinder(it.context, it, buildPangle)?.let { binder ->
                        it.setPangleViewBinder(binder)
                    }
                }
            }
        }
        blockCallback.invoke()
    }

    fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = this.sourceName) { "requestLoad" }
        // The let result is null when the weak context has been cleared, for example after
        // onDestroy, and that case is reported as EXCEPTION_CONTEXT_IS_NULL.
        this.weakContext.get()?.let { _ ->
            AdsviseSettings.initSSP(this.context, this.placementAppKey) {
                this.initializer {
                    (this.ssp?.loadAd() ?: null).also {
                        if (it == null) {
                            this.callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, this.networkUnit))
                        }
                    }
                }
            }
        }.also {
            if (it == null) {
                this.callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_CONTEXT_IS_NULL, this.networkUnit))
            }
        }
    }

    /**
     * The listener is removed first so no SDK callback reaches the callback during teardown. Any
     * exception is logged and swallowed, and the steps after the throwing one are skipped.
     */
    fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = this.sourceName) { "onDestroy" }
        try {
            this.ssp?.setNativeAdEventCallbackListener(null)
            this.ssp?.removeAllViews()
            this.ssp?.destroy()
            this.ssp = null
            this.weakContext.clear()
        } catch (e: Exception) {
            AdsviseSettings.pixel.error(e, this.sourceName)
        }
    }

    /**
     * Only logs; the SDK view is neither paused nor resumed here.
     */
    fun onPause() {
        AdsviseSettings.pixel.info(sourceName = this.sourceName) { "onPause" }
    }

    fun onResume() {
        AdsviseSettings.pixel.info(sourceName = this.sourceName) { "onResume" }
    }

    /**
     * Hands the SDK view itself to onLoaded. If ssp was cleared by onDestroy before this callback,
     * it reports EXCEPTION_LOADER_IS_NULL instead.
     */
    override fun onNativeAdLoadSuccess() {
        this.ssp?.let {
            this.callback.onLoaded(it, this.networkUnit)
        }.also {
            if (it == null) {
                this.callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, this.networkUnit))
            }
        }
    }

    override fun onNativeAdLoadFailed(error: SSPErrorCode?) {
        // Errors that AdsviseSettings classifies as blocked are reported as BLOCKED. All other
        // errors, including a null code, are converted from the SDK code.
        if (AdsviseSettings.verifyBlocked(error)) {
            this.callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, this.networkUnit))
        } else {
            this.callback.onFailed(AdsviserErrorUnit.of(error, this.networkUnit))
        }
    }

    /**
     * Impression and click events pass straight through without touching ssp.
     */
    override fun onImpression() {
        this.callback.onImpression()
    }

    override fun onClicked() {
        this.callback.onClicked()
    }
}
