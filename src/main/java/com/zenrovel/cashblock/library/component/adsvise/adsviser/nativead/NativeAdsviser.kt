/*
 * Requests native ads through a NativeLoader after an age check and passes the loader's results on
 * to a NativeCallback. Each requestAD builds a new loader with this class as its callback, and the
 * newest loader is kept so that onResume, onPause and onDestroy reach it. Loader failures are
 * logged, then reported as BLOCKED or NOT_EXISTS_AD with the loader's network unit. A blocked
 * failure also destroys and drops the current loader.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead

import android.content.Context
import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AgeVerifier
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader.NativeLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader.NativeLoaderCallback

class NativeAdsviser(
    private val context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val nativeViewBuilder: NativeViewBuilder,
    private val ageVerifier: AgeVerifier,
    private val callback: NativeCallback,
) : NativeLoaderCallback {

    private val sourceName = "NativeAdsviser"
    /**
     * Null before the first verified request and again after a blocked failure; the lifecycle
     * methods do nothing while it is null.
     */
    private var currentLoader: NativeLoader? = null

    fun onResume() = currentLoader?.onResume()

    fun onPause() = currentLoader?.onPause()

    fun onDestroy() = currentLoader?.onDestroy()

    fun requestAD() {
        this.requestNativeAd()
    }

    private fun requestNativeAd() {
        // If verification fails, no loader is created and the caller is asked to verify the user's
        // age instead.
        if (ageVerifier.isVerified() == false) {
            return callback.onNeedAgeVerification()
        }

        currentLoader = null
        currentLoader = NativeLoader(
            context = context,
            placementAppKey = placementAppKey,
            placementId = placementId,
            nativeViewBinder = nativeViewBuilder,
            callback = this
        )
        currentLoader?.requestLoad() ?: this.callback.onFailed(
            AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, AdsviserNetworkUnit.UNKNOWN)
        )
    }

    override fun onLoaded(view: View, networkUnit: AdsviserNetworkUnit) {
        callback.onLoaded(view, networkUnit)
    }

    override fun onFailed(error: AdsviserError) {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onFailed: $error" }

        // Tearing the loader down here means later lifecycle calls do nothing until requestAD
        // creates a new one.
        if (error.isBlocked) {
            currentLoader?.onDestroy()
            currentLoader = null
            callback.onFailed(
                AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, error.adsviserNetworkUnit)
            )

        } else {
            callback.onFailed(
                AdsviserErrorUnit.of(AdsviserErrorUnit.NOT_EXISTS_AD, error.adsviserNetworkUnit)
            )
        }
    }

    override fun onImpression() {
        callback.onImpression()
    }

    override fun onClicked() {
        callback.onClicked()
    }
}
