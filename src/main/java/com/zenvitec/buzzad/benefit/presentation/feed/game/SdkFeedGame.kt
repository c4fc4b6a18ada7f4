package com.zenvitec.buzzad.benefit.presentation.feed.game

import android.app.Activity
import android.app.Application
import android.content.Context
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.roulette.RouletteBIEventListener
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import io.reactivex.Single

/**
 * The game (roulette) that the feed toolbar can open; BuzzRouletteInteractor gives the integrated
 * or the not-integrated one.
 */
interface SdkFeedGame {
    fun init(application: Application, appId: String, rouletteBIEventListener: RouletteBIEventListener)
    fun init(application: Application, appId: String)
    fun isIntegrated(): Boolean
    fun isAvailable(): Boolean
    fun start(activity: Activity, listener: FeedGameStartListener?)
    fun setZenvitecEnabled(isEnabled: Boolean)
    fun getNotificationCount(): Single<Int>
    fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?)
    fun getNotificationStatus(): Boolean
    fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig)
    fun setNotificationStatus(context: Context, useNotification: Boolean, rouletteNotificationStatusListener: RouletteNotificationStatusListener)
    fun isProfileSet(): Boolean
    fun setProfile(externalProfile: ExternalProfile, adid: String)
    fun launch(context: Context): Single<Boolean>
}
