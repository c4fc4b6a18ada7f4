/*
 * Wraps an AdPopcorn SSP interstitial ad as an ADLoaderBase. The constructor builds and configures
 * the ad object and registers this loader as its event listener. requestAD initializes the ad
 * network, then starts loading. The SDK's load, open, close and failure events are logged and
 * forwarded to the IADLoaderCallback. show displays the ad only once it reports loaded, and
 * release detaches and destroys it, after which interstitialAD is null and every event handler
 * only logs.
 */
package com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.interstitial

import android.app.Activity
import android.graphics.Color
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.advertise.ADNetworkInitializer
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderType
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.IADLoaderCallback
import com.zenrovel.sdk.cashbutton.core.entity.base.ADNetworkType
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener
import java.lang.ref.WeakReference

/**
 * Construction alone does not load anything; a caller must call requestAD, wait for onLoaded on
 * the callback, then call show, and finally release.
 */
class InterstitialLoader(private val activity: Activity, private val placementID: String, private val callback: IADLoaderCallback) : ADLoaderBase(), IInterstitialEventCallbackListener {
    companion object {
        const val NAME = "InterstitialLoader"
    }

    override val loaderType: ADLoaderType = ADLoaderType.INTERSTITIAL

    /**
     * The same Activity reaches the ad object through this reference, while requestAD uses the
     * constructor property directly; release clears only this reference.
     */
    private val weakContext: WeakReference<Activity> = WeakReference(activity)
    /**
     * Set in init and nulled only by release; each handler checks it so that events arriving after
     * release fire no callback.
     */
    private var interstitialAD: AdPopcornSSPInterstitialAd? = null

    init {
        // The constructor parameter still holds the Activity here, so get() returns it for both
        // this call and setCurrentActivity.
        this.interstitialAD = AdPopcornSSPInterstitialAd(weakContext.get()).apply {
            setPlacementId(placementID)
            setPlacementAppKey(AppConstants.Setting.Advertise.network.igaWorks.appKey)
            setCurrentActivity(weakContext.get())
            setCustomExtras(
                mapOf(
                    "disableBackBtn" to true,
                    "isEndingAd" to false,
                    "backgroundColor" to Color.parseColor("#4C000000"),
                )
            )
            // The qualified this is required because inside apply a bare this is the ad object,
            // not the listener.
            setInterstitialEventCallbackListener(this@InterstitialLoader)
        }
    }

    override fun OnInterstitialClicked() {
        this.interstitialAD?.let {
            LogTracer.i { "$NAME -> OnInterstitialClicked::success { networkName: '${getNetworkName()}' }" }
        } ?: run {
            LogTracer.e { "$NAME -> OnInterstitialClicked::fail { reason: 'interstitialAD is null' }" }
        }
    }

    /**
     * This always reports true to the callback, whatever reason code the SDK passes; the code is
     * only logged.
     */
    override fun OnInterstitialClosed(reason: Int) {
        this.interstitialAD?.let {
            this.callback.onClosed(true)
            LogTracer.i { "$NAME -> OnInterstitialClosed::success { reason: $reason, networkName: '${getNetworkName()}' }" }
        } ?: run {
            LogTracer.e { "$NAME -> OnInterstitialClosed::fail { reason: 'interstitialAD is null' }" }
        }
    }

    override fun OnInterstitialLoaded() {
        this.interstitialAD?.let {
            this.callback.onLoaded()
            LogTracer.i { "$NAME -> OnInterstitialLoaded::success { networkName: '${getNetworkName()}' }" }
        } ?: run {
            LogTracer.e { "$NAME -> OnInterstitialLoaded::fail { reason: 'interstitialAD is null' }" }
        }
    }

    /**
     * Unlike a receive failure, an open failure reaches the callback without an error code.
     */
    override fun OnInterstitialOpenFailed(error: SSPErrorCode?) {
        this.interstitialAD?.let {
            this.callback.onFailed()
            LogTracer.e {
                """
                $NAME -> OnInterstitialOpenFailed {
                |   pid: $placementID, 
                |   code: ${error?.errorCode},
                |   message: ${error?.errorMessage},
                |   networkName: '${getNetworkName()}'
                }
                """.trimIndent()
            }
        } ?: run {
            LogTracer.e { "$NAME -> OnInterstitialOpenFailed { reason: 'interstitialAD is null' }" }
        }
    }

    override fun OnInterstitialOpened() {
        this.interstitialAD?.let {
            this.callback.onOpened()
            LogTracer.i { "$NAME -> OnInterstitialOpened::success { networkName: '${getNetworkName()}' }" }
        } ?: run {
            LogTracer.e { "$NAME -> OnInterstitialOpened::fail { reason: 'interstitialAD is null' }" }
        }
    }

    override fun OnInterstitialReceiveFailed(error: SSPErrorCode?) {
        this.interstitialAD?.let {
            // A null error is reported as code 0.
            this.callback.onFailed(error?.errorCode ?: 0)
            LogTracer.e {
                """
                $NAME -> OnInterstitialReceiveFailed {
                |   pid: $placementID, 
                |   code: ${error?.errorCode}, 
                |   message: ${error?.errorMessage},
                |   networkName: '${getNetworkName()}'
                }
                """.trimIndent()
            }
        } ?: run {
            LogTracer.e { "$NAME -> OnInterstitialReceiveFailed { reason: 'interstitialAD is null' }" }
        }
    }

    fun getNetworkName(): String {
        // Once released, currentNetwork is unavailable, so the name shown is whatever
        // ADNetworkType.from maps 0 to.
        return ADNetworkType.from(this.interstitialAD?.currentNetwork ?: 0).name
    }

    /**
     * This only logs, while onResume also forwards the resume to the ad object.
     */
    override fun onPause() {
        LogTracer.i { "$NAME -> onPause { networkName: '${getNetworkName()}' }" }
    }

    override fun onResume() {
        LogTracer.i { "$NAME -> onResume { networkName: '${getNetworkName()}' }" }
        this.interstitialAD?.onResume()
    }

    override fun release() {
        // The listener is cleared before destroy so the ad has no route back into this loader.
        // Nulling the field comes after destroy, and an exception part-way skips the remaining
        // steps.
        try {
            this.interstitialAD?.setInterstitialEventCallbackListener(null)
            this.interstitialAD?.destroy()
            this.interstitialAD = null
            this.weakContext.clear()
        } catch (e: Exception) {
            LogTracer.e { "$NAME -> release::Exception # ${e.message} #" }
        }
    }

    override fun requestAD() {
        // When the device fails this check, the failure is reported at once and the network is
        // never initialized.
        if (AppConstants.Device.allowAdsApiLevel) {
            // Loading happens only inside the initializer's completion block. If release ran
            // first, the null branch reports a failure instead of loading. A successful load is
            // signalled later through OnInterstitialLoaded, not here.
            ADNetworkInitializer.initialize(this.activity) {
                this.interstitialAD?.let { loader ->
                    loader.loadAd()
                    LogTracer.i { "$NAME-> requestAD::success { networkName:' ${getNetworkName()}' }" }
                } ?: run {
                    this.callback.onFailed()
                    LogTracer.e { "$NAME -> requestAD::fail{ loader: null, networkName: '${getNetworkName()}' }" }
                }
            }
        } else {
            this.callback.onFailed()
            LogTracer.e { "$NAME -> requestAD::fail { reason: 'apiLevelLimited' }" }
        }
    }

    override fun show(action: (Boolean) -> Unit) {
        // A null ad compares as not equal to true, so it falls to false. Passing true means only
        // that showAd was called; an open failure arrives afterwards through
        // OnInterstitialOpenFailed.
        if (this.interstitialAD?.isLoaded == true) {
            this.interstitialAD?.showAd()
            action.invoke(true)
        } else {
            action.invoke(false)
        }
    }
}
