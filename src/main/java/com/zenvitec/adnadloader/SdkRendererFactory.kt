/*
 * Maps a load request to a Single of a renderer, built through a Dagger component made for that
 * context and request. Only ADFIT_NATIVE with its SDK present yields a component renderer. Every
 * other listed type, a missing SDK, or a Throwable from the lookup, which is logged as a warning,
 * ends in a Single that errors on subscription.
 */
package com.zenvitec.adnadloader

import android.content.Context
import com.zenvitec.adnadloader.di.DaggerSdkRendererFactoryComponent
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

class SdkRendererFactory(private val context: Context) {
    private val tag = "SdkRendererFactory"

    fun create(adnAdLoadData: AdnAdLoadData): Single<SdkRenderer> {
        // Built before the try, so a failure here propagates out of create instead of becoming an
        // error Single.
        val sdkRendererFactoryComponent = DaggerSdkRendererFactoryComponent.factory().create(context, adnAdLoadData)

        try {
            when (adnAdLoadData.type) {
                AdnAdLoadData.AdnNetwork.ADFIT_NATIVE -> {
                    if (SdkIntegrationChecker().hasAdFitIntegrated()) {
                        return sdkRendererFactoryComponent.getAdFitRenderer()
                    }
                }
                AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE,
                AdnAdLoadData.AdnNetwork.FIVE_BANNER,
                AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER,
                AdnAdLoadData.AdnNetwork.ADFIT_BANNER -> { }
            }
        } catch (throwable: Throwable) {
            BuzzLog.w(tag, "${adnAdLoadData.type} library error: $throwable")
        }

        return Single.create { emitter ->
            emitter.tryOnError(IllegalStateException("${adnAdLoadData.type} is not integrated."))
        }
    }
}
