/*
 * A BuzzAdBenefitRoulette implementation in which every roulette operation fails fast. Each query,
 * setter and start call throws IllegalStateException with the same message, so callers get an
 * exception instead of a listener callback or a return value. Only init returns normally, and it
 * does nothing, so setup can pass through this object without error while any later roulette use
 * is rejected.
 */
package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.content.Context
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailabilityListener
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.RouletteAvailableTicketCountListener
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener

internal class UnintegratedBuzzAdBenefitRoulette(
    private val context: Context,
    private val appId: String,
    private val buzzRoulette: SdkFeedGame,
) : BuzzAdBenefitRoulette {
    /**
     * The listener is never invoked. The exception reaches the caller synchronously, so code that
     * waits only on the listener must also catch the throw.
     */
    override fun checkRouletteAvailability(
        context: Context,
        userProfile: UserProfile,
        rouletteAvailabilityListener: RouletteAvailabilityListener
    ) {
        throw IllegalStateException("BuzzRoulette is not integrated")
    }

    override fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener) {
        throw IllegalStateException("BuzzRoulette is not integrated")
    }

    /**
     * Throws instead of returning a Boolean, so there is no default status for callers to fall
     * back on.
     */
    override fun getRouletteNotificationStatus(): Boolean {
        throw IllegalStateException("BuzzRoulette is not integrated")
    }

    /**
     * Throws even for a null action, because the argument is never inspected.
     */
    override fun setRouletteNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
        throw IllegalStateException("BuzzRoulette is not integrated")
    }

    override fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
        throw IllegalStateException("BuzzRoulette is not integrated")
    }

    override fun setRouletteNotificationStatus(
        context: Context,
        useNotification: Boolean,
        rouletteNotificationStatusListener: RouletteNotificationStatusListener
    ) {
        throw IllegalStateException("BuzzRoulette is not integrated")
    }

    override fun startRoulette(
        activity: Activity,
        rouletteStartListener: RouletteStartListener
    ) {
        throw IllegalStateException("BuzzRoulette is not integrated")
    }

    /**
     * Returns without reading any argument and sets no state, so calling init first does not
     * change how the other methods behave.
     */
    override fun init(
        feedConfig: FeedConfig?,
        getExternalProfileUseCase: GetExternalProfileUseCase,
        buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService
    ) {
        // do nothing
    }

}
