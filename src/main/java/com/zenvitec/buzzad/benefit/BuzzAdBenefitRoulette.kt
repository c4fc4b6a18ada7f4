/*
 * Declares the roulette operations the app can call. Setup takes the feed config plus the profile
 * and remote-config services. Availability and ticket-count queries answer through listeners, and
 * there are notification settings and a call to start the game. StartRouletteCallback adapts the
 * feed game's start listener to RouletteStartListener, forwarding success and failure one to one.
 */
package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.content.Context
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailabilityListener
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailableTicketCountListener
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener

/**
 * The roulette game as the app sees it: IntegratedBuzzAdBenefitRoulette when the roulette SDK is
 * there, UnintegratedBuzzAdBenefitRoulette (which throws) when it is not.
 */
interface BuzzAdBenefitRoulette {
    fun init(
        feedConfig: FeedConfig?,
        getExternalProfileUseCase: GetExternalProfileUseCase,
        buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService
    )

    fun checkRouletteAvailability(context: Context, userProfile: UserProfile, rouletteAvailabilityListener: RouletteAvailabilityListener)

    /**
     * The count arrives through the listener, not as a return value.
     */
    fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener)

    /**
     * Returns at once, unlike the listener-based queries.
     */
    fun getRouletteNotificationStatus(): Boolean

    fun setRouletteNotificationAction(rouletteNotificationAction: RouletteNotificationAction?)

    fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig)

    /**
     * The outcome of the change arrives through the status listener, not the return value.
     */
    fun setRouletteNotificationStatus(context: Context, useNotification: Boolean, rouletteNotificationStatusListener: RouletteNotificationStatusListener)

    /**
     * Needs an Activity rather than a Context. The result comes back through the start listener,
     * which StartRouletteCallback can wrap as a FeedGameStartListener.
     */
    fun startRoulette(activity: Activity, rouletteStartListener: RouletteStartListener)
}

/** Told whether the roulette game started. */
interface RouletteStartListener {
    fun onSuccess()
    fun onFailure()
}

/** Passes the feed game's start result on to the app's roulette start listener. */
class StartRouletteCallback(private val rouletteStartListener: RouletteStartListener) : FeedGameStartListener {
    /**
     * Both calls pass straight through on the caller's thread and keep no state.
     */
    override fun onSuccess() = rouletteStartListener.onSuccess()

    override fun onFailure() = rouletteStartListener.onFailure()
}
