package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import android.app.Activity
import android.view.LayoutInflater
import com.zenrovel.cashblock.ad.plus.basement.ADPlusConnector
import com.zenrovel.cashblock.ad.plus.basement.IADPlusConnect
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialViewer
import com.zenrovel.cashblock.library.component.adsvise.adsviser.tools.NativeAdTools
import com.zenrovel.cashblock.library.component.adsvise.databinding.AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

class InterstitialNativeLoader(
    private val activity: Activity,
    private val placementAppKey: String,
    private val placementID: String,
    private val option: InterstitialLoaderOption? = null,
    callback: InterstitialLoaderCallback
) : InterstitialLoaderBase(), INativeAdEventCallbackListener {

    override val loaderName: String = "InterstitialNativeLoader"
    override val networkUnitNum: Int get() = this.ssp?.currentNetwork ?: -1
    /**
     * Kotlin binds `&&` tighter than `?:`, so this reads as `ssp?.isLoaded ?: (false && ...)`; the
     * activity check only applies when ssp is null, and then the result is always false.
     */
    override val isLoaded: Boolean get() = this.ssp?.isLoaded ?: false && this.weakActivity.get() != null
    override val interstitialUnit: InterstitialUnit = InterstitialUnit.INTERSTITIAL_NATIVE
    internal val callback = callback
    private val vb by lazy { AcbLibraryComponentAdsviseContainerInterstitialNative320x480Binding.inflate(LayoutInflater.from(this.weakActivity.get())) }
    internal var ssp: AdPopcornSSPNativeAd? = null
    private val sourceName: String = "InterstitialNativeLoader"
    private val weakActivity = WeakReference(activity)

    /**
     * Builds the native ad view only once; later calls reuse the existing ssp and go straight to
     * blockCallback, so repeated loads do not inflate or rebind again.
     */
    private fun initializer(blockCallback: () -> Unit) {
        if (this.ssp == null) {
            this.ssp = this.vb.sspNativeAdview.apply {
                this.setPlacementId(placementID)
                this.setPlacementAppKey(placementAppKey)
                this.setNativeAdEventCallbackListener(this@InterstitialNativeLoader)
                // A binder is set only when the connector returns one for that mediation at
                // 320x480; if either lookup yields null, that network gets no view binder.
                ADPlusConnector.requestNativeViewBinder(IADPlusConnect.Mediation.ADPOPCORN, IADPlusConnect.Size.W320XH480)?.adPopcornNativeViewBinder?.let { adPopcornBinder ->
                    NativeAdTools.makeAdPopcornViewBinder(
                        context = this.context,
                        adPopcornNativeAdView = this,
                        adpopcornNativeViewBinder = adPopcornBinder
                    )?.let(this::setAdPopcornSSPViewBinder)
                }
                ADPlusConnector.requestNativeViewBinder(IADPlusConnect.Mediation.PANGLE, IADPlusConnect.Size.W320XH480)?.pangleNativeViewBinder?.let { pangleBinder ->
                    NativeAdTools.makePangleViewBinder(
                        context = this.context,
                        adPopcornNativeAdView = this,
                        pangleNativeViewBinder = pangleBinder
                    )?.let(this::setPangleViewBinder)
                }
            }
        }
        blockCallback.invoke()
    }

    override fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = this@InterstitialNativeLoader.sourceName) { "requestLoad" }
        // The load waits until the SSP is initialised for this app key, and the initializer then
        // runs inside that callback.
        AdsviseSettings.initSSP(this.activity, placementAppKey) {
            this.initializer {
                // The null branch is reached only if onDestroy cleared ssp, so the caller hears of
                // a failure instead of getting no answer.
                if (this.ssp != null) {
                    this.ssp?.loadAd()
                } else {
                    this.callback.onFailed(error = AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, this.networkUnit))
                }
            }
        }
    }

    /**
     * The listener is removed before destroy so that no late SSP event reaches the callback; the
     * handlers below also drop events once ssp is null.
     */
    override fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = this@InterstitialNativeLoader.sourceName) { "onDestroy" }
        try {
            // Any exception during teardown is logged rather than thrown, so a failing SDK call
            // cannot crash the host lifecycle.
            this.ssp?.setNativeAdEventCallbackListener(null)
            this.ssp?.removeAllViews()
            this.ssp?.destroy()
            this.ssp = null
            this.weakActivity.clear()
        } catch (e: Exception) {
            AdsviseSettings.pixel.error(throwable = e, sourceName = this@InterstitialNativeLoader.sourceName)
        }
    }

    override fun onResume() {
        AdsviseSettings.pixel.info(sourceName = this@InterstitialNativeLoader.sourceName) { "onResume" }
    }

    override fun onPause() {
        AdsviseSettings.pixel.info(sourceName = this@InterstitialNativeLoader.sourceName) { "onPause" }
    }

    override fun show(blockCallback: (Boolean) -> Unit) {
        AdsviseSettings.pixel.info(sourceName = this@InterstitialNativeLoader.sourceName) { "show" }
        // Showing requires a loaded ad and a live activity; otherwise blockCallback gets false and
        // no viewer is created.
        if (this.ssp != null && this.ssp?.isLoaded == true && this.weakActivity.get() != null) {
            // Closing the viewer always reports onClosed(true) to the loader callback.
            InterstitialViewer.create(activity = this.activity, contentsView = this.vb.root, dismissActionCallback = object : InterstitialViewer.DismissActionCallback {
                override fun onDismiss() {
                    this@InterstitialNativeLoader.callback.onClosed(true)
                }
            }).show(exceptNetworkStatus = false, blockCallback = blockCallback)
        } else {
            blockCallback.invoke(false)
        }
    }

    /**
     * AdPopcornSSP
     */

    override fun onClicked() {
        if (this.ssp != null) {
            this.callback.onClicked()
        }
    }

    override fun onImpression() {
        // The SSP impression event is reported to the callback as onOpened.
        if (this.ssp != null) {
            this.callback.onOpened()
        }
    }

    override fun onNativeAdLoadSuccess() {
        if (this.ssp != null) {
            this.callback.onLoaded(unit = this.interstitialUnit, networkUnit = this.networkUnit)
        } else {
            this.callback.onFailed(error = AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, this.networkUnit))
        }
    }

    override fun onNativeAdLoadFailed(error: SSPErrorCode?) {
        if (this.ssp != null) {
            // Errors that verifyBlocked matches are reported as BLOCKED; any other error is passed
            // on wrapped with its SSP code.
            if (AdsviseSettings.verifyBlocked(errorCode = error)) {
                this.callback.onFailed(error = AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, this.networkUnit))
            } else {
                this.callback.onFailed(error = AdsviserErrorUnit.of(error, this.networkUnit))
            }
        }
    }
}
