/*
 * Adapts a feed game object to the roulette interface: it sets the game up, gives it an external
 * user profile, and reports availability, ticket counts and notification settings through
 * listeners. init must run first, because it stores the feed config, the profile use case and the
 * remote config service used by the launch chains and by the session-ready receiver. A launch runs
 * as an Rx chain on the io scheduler and delivers on the main thread. If the game has no profile
 * yet, the chain fetches and sets one, then applies the remote roulette flag, then launches the
 * game. Every subscription made here goes into one CompositeDisposable.
 */
package com.zenvitec.buzzad.benefit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailabilityListener
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailableTicketCountListener
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class IntegratedBuzzAdBenefitRoulette(
    private val context: Context,
    private val appId: String,
    private val buzzRoulette: SdkFeedGame
) : BuzzAdBenefitRoulette {
    /**
     * Assigned only in init; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var getExternalProfileUseCase: GetExternalProfileUseCase
    private lateinit var buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService
    /**
     * Null until init, or whenever init is given null; the no-profile launch path then throws, and
     * the session-ready receiver skips the profile fetch.
     */
    private var feedConfig: FeedConfig? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * The path depends on whether the game already has a profile. With one, it only applies the
     * remote flag and launches. Without one, it first fetches and sets the external profile for
     * the feed unit. The listener gets onAvailable only when the launch emits true and the game
     * also reports itself available. A false result, an unavailable game or any error in the chain
     * gives onNotAvailable.
     */
    @SuppressLint("CheckResult")
    override fun checkRouletteAvailability(
        context: Context,
        userProfile: UserProfile,
        rouletteAvailabilityListener: RouletteAvailabilityListener
    ) {
        (if (buzzRoulette.isProfileSet()) {
            rouletteLaunch(context)
        } else {
            // feedConfig is checked while the chain is being built, so a missing config throws
            // straight to the caller instead of reaching the error callback.
            setRouletteProfileUserAndLaunch(context, userProfile, (feedConfig
                ?: throw IllegalStateException("FeedConfig is not set")).unitId)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it && buzzRoulette.isAvailable()) {
                                rouletteAvailabilityListener.onAvailable()
                            } else {
                                rouletteAvailabilityListener.onNotAvailable()
                            }
                        },
                        {
                            rouletteAvailabilityListener.onNotAvailable()
                        }
                )
                .let {
                    compositeDisposable.add(it)
                }
    }

    /**
     * Delivers the game's count on the main thread; any failure is reported as a count of 0.
     */
    override fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener) {
        getBuzzRouletteNotificationCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { count ->
                            rouletteAvailableTicketCountListener.onCountFetched(count!!)
                        },
                        {
                            rouletteAvailableTicketCountListener.onCountFetched(0)
                        }
                )
                .let {
                    compositeDisposable.add(it)
                }
    }

    fun getBuzzRouletteNotificationCount(): Single<Int> {
        return buzzRoulette.getNotificationCount()
    }

    /**
     * Works only after init, which supplies the use case.
     */
    fun getExternalProfile(unitId: String): Single<ExternalProfile> {
        return getExternalProfileUseCase.execute(unitId)
    }

    override fun getRouletteNotificationStatus() = buzzRoulette.getNotificationStatus()

    /**
     * Stores the dependencies before initBuzzRoulette runs, because the receiver registered there
     * reads feedConfig and the use case when a session becomes ready.
     */
    override fun init(
        feedConfig: FeedConfig?,
        getExternalProfileUseCase: GetExternalProfileUseCase,
        buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService
    ) {
        this.feedConfig = feedConfig
        this.getExternalProfileUseCase = getExternalProfileUseCase
        this.buzzAdBenefitRemoteConfigService = buzzAdBenefitRemoteConfigService
        initBuzzRoulette()
    }

    fun initBuzzRoulette() {
        // The cast requires the application context to be an Application, or it throws
        // ClassCastException.
        buzzRoulette.init(context.applicationContext as Application, appId)
        // On session ready, a user with a non-empty user id triggers a profile fetch for the feed
        // unit, so the game can have a profile before the next launch.
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(
                context,
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // The profile and feedConfig are read when the broadcast arrives, not when
                        // the receiver is registered.
                        val userProfile: UserProfile = BuzzAdBenefit.getInstance().core.userProfile
                        if (!TextUtils.isEmpty(userProfile.userId)) {
                            subscribeExternalProfile(userProfile.adId, feedConfig)
                        }
                    }
                },
                BuzzAdBenefit.getInstance().core.userProfile
        )
    }

    fun isFeedRouletteEnabled(): Single<Boolean> =
            buzzAdBenefitRemoteConfigService.isFeedRouletteEnabled()

    /**
     * Used when the game already has a profile: it sets the remote flag, then emits the game's
     * launch result. doOnError only logs, so errors still reach the subscriber.
     */
    fun rouletteLaunch(context: Context): Single<Boolean> {
        return isFeedRouletteEnabled().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { isFeedRouletteEnabled ->
                    setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled)
                    // The Zenvitec-enabled flag is applied before launch so the launch sees the
                    // current remote setting.
                    buzzRouletteLaunch(context)
                }.doOnError { throwable ->
                    BuzzLog.e(TAG, "Fail to get isFeedRouletteEnabled: $throwable")
                }
    }

    fun buzzRouletteLaunch(context: Context): SingleSource<Boolean> = buzzRoulette.launch(context)

    fun setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled: Boolean) {
        buzzRoulette.setZenvitecEnabled(isFeedRouletteEnabled)
    }

    fun setBuzzRouletteProfile(externalProfile: ExternalProfile, adId: String) {
        buzzRoulette.setProfile(externalProfile, adId)
    }

    override fun setRouletteNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
        buzzRoulette.setNotificationAction(rouletteNotificationAction)
    }

    override fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
        buzzRoulette.setNotificationServiceConfig(rouletteNotificationServiceConfig)
    }

    override fun setRouletteNotificationStatus(context: Context, useNotification: Boolean, rouletteNotificationStatusListener: RouletteNotificationStatusListener) {
        buzzRoulette.setNotificationStatus(context, useNotification, rouletteNotificationStatusListener)
    }

    /**
     * After the profile fetch, the steps run in order: set the profile with the user's ad id, read
     * the remote flag, apply it, then launch. A failure at any step skips the remaining steps, is
     * logged, and reaches the subscriber as an error.
     */
    fun setRouletteProfileUserAndLaunch(context: Context, profile: UserProfile, unitId: String): Single<Boolean> {
        return getExternalProfile(unitId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { externalProfile ->
                    setBuzzRouletteProfile(externalProfile, profile.adId)
                    // This inner Single has no scheduler of its own, so it is subscribed on the
                    // main thread where the profile was just set.
                    isFeedRouletteEnabled()
                }
                .flatMap { isFeedRouletteEnabled ->
                    setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled)
                    buzzRouletteLaunch(context)
                }
                .doOnError { throwable ->
                    BuzzLog.e(TAG, "Fail to setRouletteProfileUserAndLaunch: $throwable")
                }
    }

    override fun startRoulette(activity: Activity, rouletteStartListener: RouletteStartListener) {
        buzzRoulette.start(
            activity,
            StartRouletteCallback(
                rouletteStartListener
            )
        )
    }

    @SuppressLint("CheckResult")
    private fun subscribeExternalProfile(adid: String, feedConfig: FeedConfig?) {
        // Does nothing when the game already has a profile or no feed config exists; errors from
        // the fetch are only logged, and the game keeps no profile.
        if (!buzzRoulette.isProfileSet() && feedConfig != null) {
            getExternalProfileUseCase.execute(feedConfig.unitId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { externalProfile -> setBuzzRouletteProfile(externalProfile, adid) },
                            { throwable -> BuzzLog.e(TAG, "Fail to get externalProfile: $throwable") }
                    )
                    .let {
                        compositeDisposable.add(it)
                    }
        }
    }

    companion object {
        const val TAG = "BuzzAdBenefitRoulette"
    }
}
