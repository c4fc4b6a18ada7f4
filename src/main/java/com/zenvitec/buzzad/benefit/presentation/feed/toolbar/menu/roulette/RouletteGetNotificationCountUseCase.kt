/*
 * Adapts an SdkFeedGame to the GetNotificationCountUseCase interface: execute returns the game's
 * own notification-count Single as is, with no mapping or caching.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.roulette

import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase
import io.reactivex.Single

class RouletteGetNotificationCountUseCase(private val buzzRoulette: SdkFeedGame) :
    GetNotificationCountUseCase {
    override fun execute(): Single<Int> = buzzRoulette.getNotificationCount()
}
