/*
 * Wraps one AdFit native ad load in an RxJava Single. Subscribing to the Single from
 * createRenderer starts the stored request. The SDK's callback then either emits an AdFitRenderer
 * around the returned binder or fails with an IllegalStateException that carries the error code.
 */
package com.zenvitec.adnadloader.adfit

import com.zenvitec.adnadloader.SdkAdLoader
import com.zenvitec.adnadloader.SdkRenderer
import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import io.reactivex.Single
import io.reactivex.SingleEmitter

class AdFitAdLoader(
    private val adFitNativeAdRequest: AdFitNativeAdRequest,
    private val adFitNativeAdLoader: AdFitNativeAdLoader
) : SdkAdLoader {

    private fun loadAdWithEmitter(emitter: SingleEmitter<SdkRenderer>) {
        adFitNativeAdLoader.loadAd(
            adFitNativeAdRequest,
            object : AdFitNativeAdLoader.AdLoadListener {
                override fun onAdLoaded(binder: AdFitNativeAdBinder) {
                    emitter.onSuccess(AdFitRenderer(binder))
                }

                override fun onAdLoadError(errorCode: Int) {
                    // tryOnError drops an error that arrives after the Single is already disposed
                    // or finished, instead of passing it to the global RxJava error handler.
                    emitter.tryOnError(IllegalStateException("Failure to load AdFit Ad, errorCode: $errorCode"))
                }
            })
    }

    override fun createRenderer(): Single<SdkRenderer> {
        // Each subscription calls loadAd again, so subscribing twice issues two requests.
        return Single.create { emitter ->
            loadAdWithEmitter(emitter)
        }
    }
}
