/*
 * Loads video ad data and video player views through use cases that Dagger injects at
 * construction. It converts the public config and profile types to internal parameters and reports
 * each outcome to a listener the caller supplies. Both load methods subscribe to a use case stream
 * and keep the subscription in one shared CompositeDisposable. On the view path, each loaded view
 * also gets a controller built around the injected status use case.
 */
package com.zenvitec.lib.covi

import android.content.Context
import android.view.View
import com.zenvitec.lib.covi.internal.di.DaggerBuzzCoviComponent
import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import com.zenvitec.lib.covi.internal.domain.model.WifiStateChecker
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kr.co.dorlaro.coviad.view.CoviAdPlayerView

class BuzzCovi {
    /**
     * Holds the subscription from every loadAd and loadView call so they can be disposed of
     * together.
     */
    private val disposables = CompositeDisposable()

    @Inject
    internal lateinit var loadVideoViewUseCase : LoadVideoViewUseCase<Context, CoviAdPlayerView>

    @Inject
    internal lateinit var loadVideoAdUseCase : LoadVideoAdUseCase

    @Inject
    internal lateinit var applyPersistentVideoStatusUseCase: ApplyPersistentVideoStatusUseCase

    @Inject
    internal lateinit var updatePersistentVideoStatusUseCase: UpdatePersistentVideoStatusUseCase

    init {
        // Each instance builds its own component; the lateinit use case fields would throw if read
        // before this runs.
        DaggerBuzzCoviComponent.create().inject(this)
    }

    fun loadAd(videoAdKey: String, config: BuzzCoviConfig, profile: BuzzCoviProfile, listener: BuzzCoviAdLoadListener) {
        // Loads ad data for the key and profile; if nothing is emitted within 3 seconds, the
        // stream fails with TimeoutException, which is reported as TIMEOUT.
        val disposable = loadVideoAdUseCase.execute(LoadVideoAdParams(videoAdKey, profile.adId,
            profile.age, when(profile.gender) {
                BuzzCoviProfile.Gender.MALE -> LoadVideoAdParams.Gender.MALE
                BuzzCoviProfile.Gender.FEMALE -> LoadVideoAdParams.Gender.FEMALE
            }, toAutoPlay(config.autoPlay), config.pcode, config.category)
        )
            .timeout(3, TimeUnit.SECONDS)
            .subscribe({
                // Only the text fields come from the emitted ad; autoPlay is echoed back from the
                // caller's config.
                listener.onLoaded(BuzzCoviVideoAd(it.title, it.description, it.cta, it.iconUrl, config.autoPlay))
            }, {
                // Maps the failure to a public type, for example VideoAdNoFillException gives
                // NOFILL; any exception not listed becomes UNKNOWN.
                val errorType : BuzzCoviVideoAdError.ErrorType =
                    when (it) {
                        is VideoAdNoFillException -> BuzzCoviVideoAdError.ErrorType.NOFILL
                        is VideoAdInvalidParameterException -> BuzzCoviVideoAdError.ErrorType.INVALID_PARAMETER
                        is TimeoutException -> BuzzCoviVideoAdError.ErrorType.TIMEOUT
                        else -> BuzzCoviVideoAdError.ErrorType.UNKNOWN
                    }
                // Passes on the failure's own cause rather than the failure itself, so an
                // exception without a cause arrives here with a null cause.
                listener.onError(BuzzCoviVideoAdError(errorType, it.message, it.cause))
            })
        disposables.add(disposable)
    }

    fun loadView(context : Context, videoAdKey: String, autoPlay: BuzzCoviConfig.AutoPlay, loadListener : BuzzCoviViewLoadListener,
                 videoAdEventListener: BuzzCoviVideoAdEventListener, wifiStateChecker: BuzzCoviWifiStateChecker) {
        // Builds the player for the key; the emitted pair holds the view first and the value for
        // the controller second.
        val disposable = loadVideoViewUseCase.execute(LoadVideoViewParams(
            videoAdKey,
            toAutoPlay(autoPlay),
            context,
            videoAdEventListener,
            object : WifiStateChecker {
                // Asks the caller's checker on every call, so the Wi-Fi state is read live rather
                // than captured at load time.
                override fun isWifiEnabled(): Boolean {
                    return wifiStateChecker.getCurrentWifiState()
                }

            })).subscribe({
                // This cast throws ClassCastException if the use case emits another view type; such
                // an exception escapes the error callback below.
                loadListener.onLoaded(it.first as CoviAdPlayerView, BuzzCoviVideoController(videoAdKey, it.second, applyPersistentVideoStatusUseCase))
            }, {
                // Every view failure is reported as UNKNOWN, and the throwable itself is kept as
                // the cause.
                loadListener.onError(BuzzCoviVideoViewError(BuzzCoviVideoViewError.ErrorType.UNKNOWN, it.message, it))
            })
        disposables.add(disposable)
    }

    /**
     * Maps one to one onto the internal enum; the when is exhaustive, so a new constant fails
     * compilation until it gets a branch here.
     */
    fun toAutoPlay(autoPlay: BuzzCoviConfig.AutoPlay) : AutoPlay {
        return when(autoPlay) {
            BuzzCoviConfig.AutoPlay.ENABLED -> AutoPlay.ENABLED
            BuzzCoviConfig.AutoPlay.DISABLED -> AutoPlay.DISABLED
            BuzzCoviConfig.AutoPlay.ON_WIFI -> AutoPlay.ON_WIFI
        }
    }

    companion object

    interface BuzzCoviAdLoadListener {
        fun onLoaded(videoAd : BuzzCoviVideoAd)
        fun onError(videoAdError : BuzzCoviVideoAdError)
    }

    interface BuzzCoviViewLoadListener {
        fun onLoaded(videoView : View, videoController: BuzzCoviVideoController)
        fun onError(videoAdError : BuzzCoviVideoViewError)
    }
}
