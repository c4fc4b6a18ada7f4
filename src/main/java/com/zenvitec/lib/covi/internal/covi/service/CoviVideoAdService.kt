/*
 * Requests a native video ad from the ad SDK, stores the raw VastAd under the caller's video ad
 * key and returns a VideoAd built from it. Each step is chained in one RxJava Single, so SDK
 * failures reach the subscriber as domain exceptions made by Mapper. The stored VastAd is what
 * CoviVideoViewService later loads by the same key, so loadAd must complete before a view can be
 * built for that key.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kr.co.dorlaro.coviad.CoviNativeAd
import kr.co.dorlaro.coviad.AdConfig2
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

internal class CoviVideoAdService(
    private val adRepository: VastAdRepository
) : VideoAdService {

    private val mapper = Mapper()
    /**
     * Passed to the SDK config as its type value on every request.
     */
    private val serverEnvironment = "prod"

    override fun loadAd(loadVideoAdParams: LoadVideoAdParams): Single<VideoAd> {
        // The save finishes before mapping, so a subscriber that gets the VideoAd knows the VastAd
        // can already be loaded by key.
        return loadAdFromSdk(loadVideoAdParams)
            .flatMap { saveVastAd(loadVideoAdParams, it) }
            .map { mapToVideoAd(it) }
    }

    private fun loadAdFromSdk(loadVideoAdParams: LoadVideoAdParams): Single<VastAd> {
        // Targeting values are copied from the params; auto-play and gender go through Mapper to
        // become the strings the SDK config takes.
        val config = AdConfig2.Builder()
            .withType(serverEnvironment)
            .withPcode(loadVideoAdParams.pcode)
            .withCategory(loadVideoAdParams.category)
            .withPlaytype(mapper.map(loadVideoAdParams.autoPlay))
            .withAge(loadVideoAdParams.age)
            .withGender(mapper.map(loadVideoAdParams.gender))
            .withAdid(loadVideoAdParams.adId)
            .build()

        // The SDK request starts only when the Single is subscribed, and a new request starts on
        // each subscription.
        return Single.create<VastAd> { emitter ->
            requestAdFromSdk(config, emitter)
        }
    }

    private fun requestAdFromSdk(config: AdConfig2, emitter: SingleEmitter<VastAd>) {
        CoviNativeAd(config).loadAd(object : CoviNativeAd.LoadListener {
            override fun onLoadSuccess(vastAd: VastAd) {
                emitter.onSuccess(vastAd)
            }

            override fun onLoadFailure(adError: VastAdError) {
                logLoadError(adError)
                // Only the first outcome reaches the subscriber; tryOnError skips the error if the
                // subscriber has already disposed.
                emitter.tryOnError(mapper.map(adError))
            }
        })
    }

    private fun saveVastAd(loadVideoAdParams: LoadVideoAdParams, vastAd: VastAd): Single<VastAd> {
        return adRepository.save(loadVideoAdParams.videoAdKey, vastAd)
            .andThen(Single.just(vastAd))
    }

    private fun mapToVideoAd(vastAd: VastAd): VideoAd {
        return mapper.map(vastAd)
    }

    private fun logLoadError(error: VastAdError) {
        val code = error.errorCode
        val message = error.errorMessage
        // The code and message are logged before the error is mapped.
        BuzzLog.e(TAG, "$code: $message")
    }

    companion object {
        private const val TAG = "CoviVideoAdServiceImpl"
    }
}
