/*
 * Chooses, on each call, between two SdkFeedGame implementations depending on whether the
 * BuzzRoulette classes can be loaded at runtime. When they can, each method forwards to the static
 * BuzzRoulette API, adapting this SDK's action, listener and config types to BuzzRoulette's own.
 * When they cannot, a stub does nothing, answers false, or emits an error. The class check runs
 * before the BuzzRoulette-backed object is built, so callers can use the returned game without
 * knowing whether the library is present.
 */
package com.zenvitec.buzzad.benefit.interactor

import android.app.Activity
import android.app.Application
import android.content.Context

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.roulette.RouletteBIEventListener
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import com.zenvitec.buzzroulette.BuzzRoulette
import com.zenvitec.buzzroulette.BuzzRouletteNotificationAction
import com.zenvitec.buzzroulette.BuzzRouletteNotificationServiceConfig
import com.zenvitec.buzzroulette.BuzzRouletteNotificationStatusListener
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single

internal object BuzzRouletteInteractor {
    @JvmStatic
    fun getBuzzRoulette(): SdkFeedGame? {
        // Nothing is cached: each call repeats the class lookup and builds a new object, so
        // callers wanting one instance should keep the result. Both builders return a non-null
        // object despite the nullable type.
        return if (isBuzzRouletteIntegrated()) buildBuzzRoulette() else buildUnintegratedGame()
    }

    /**
     * Stub for apps without the library: setters are no-ops and queries report false, so feed code
     * can call it freely.
     */
    private fun buildUnintegratedGame(): SdkFeedGame? {
        return object : SdkFeedGame {
            override fun init(application: Application, appId: String, rouletteBIEventListener: RouletteBIEventListener) {}
            override fun init(application: Application, appId: String) {}
            override fun isIntegrated(): Boolean = false
            override fun isAvailable(): Boolean = false
            override fun start(activity: Activity, listener: FeedGameStartListener?) {}
            override fun setZenvitecEnabled(isEnabled: Boolean) {}
            /**
             * Subscribers get an error carrying the message "BuzzRoulette not integrated" instead
             * of a count.
             */
            override fun getNotificationCount(): Single<Int> = Single.error { throw Throwable("BuzzRoulette not integrated") }

            override fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {}

            override fun getNotificationStatus(): Boolean = false

            override fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
            }

            override fun setNotificationStatus(context: Context, useNotification: Boolean, rouletteNotificationStatusListener: RouletteNotificationStatusListener) {
            }

            override fun isProfileSet(): Boolean = false

            override fun setProfile(externalProfile: ExternalProfile, adid: String) {}

            /**
             * The stub's launch emits false at once rather than an error, unlike
             * getNotificationCount.
             */
            override fun launch(context: Context): Single<Boolean> = Single.just(false)
        }
    }

    private fun buildBuzzRoulette(): SdkFeedGame? {
        return object : SdkFeedGame {
            /**
             * Delegates to the two-argument init, so both overloads initialize BuzzRoulette the
             * same way.
             */
            override fun init(application: Application, appId: String, rouletteBIEventListener: RouletteBIEventListener) {
                this.init(application, appId)
            }

            override fun init(application: Application, appId: String) {
                BuzzRoulette.initialize(application, appId)
            }

            override fun isIntegrated(): Boolean = true
            /**
             * isIntegrated is fixed at true here, but availability is asked of BuzzRoulette on
             * every call.
             */
            override fun isAvailable(): Boolean = BuzzRoulette.isAvailable()
            override fun start(activity: Activity, listener: FeedGameStartListener?) {
                // The caller's listener, which may be null, is wrapped in
                // BuzzRouletteStartListener before it is handed over.
                BuzzRoulette.start(activity, BuzzRouletteStartListener(listener))
            }

            override fun setZenvitecEnabled(isEnabled: Boolean) {
                BuzzRoulette.setZenvitecEnabled(isEnabled)
            }

            /**
             * The notification count is the library's available ticket count.
             */
            override fun getNotificationCount(): Single<Int> = BuzzRoulette.getAvailableTicketCount()

            override fun setNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
                // A null action is passed through to clear it. Otherwise an adapter forwards each
                // click and returns the caller's Boolean answer unchanged.
                if(rouletteNotificationAction == null) {
                    BuzzRoulette.setNotificationAction(null)
                } else {
                    BuzzRoulette.setNotificationAction(object : BuzzRouletteNotificationAction {
                        override fun onNotificationClick(activity: Activity): Boolean {
                            return rouletteNotificationAction.onNotificationClick(activity)
                        }
                    })
                }
            }

            override fun getNotificationStatus(): Boolean = BuzzRoulette.getNotificationStatus()


            override fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
                // Builds a fresh BuzzRouletteNotificationServiceConfig and copies the five fields
                // one by one. A field added to either config type is not carried over unless a
                // line is added here.
                val buzzRouletteNotificationServiceConfig = BuzzRouletteNotificationServiceConfig()

                buzzRouletteNotificationServiceConfig.channelName = rouletteNotificationServiceConfig.channelName
                buzzRouletteNotificationServiceConfig.largeIconResourceId = rouletteNotificationServiceConfig.largeIconResourceId
                buzzRouletteNotificationServiceConfig.smallIconResourceId = rouletteNotificationServiceConfig.smallIconResourceId
                buzzRouletteNotificationServiceConfig.text = rouletteNotificationServiceConfig.text
                buzzRouletteNotificationServiceConfig.title = rouletteNotificationServiceConfig.title

                BuzzRoulette.setNotificationServiceConfig(buzzRouletteNotificationServiceConfig)
            }

            override fun setNotificationStatus(context: Context, useNotification: Boolean, rouletteNotificationStatusListener: RouletteNotificationStatusListener) {
                // The adapter relays isActive, code and reason to the caller's listener exactly as
                // received, so status codes keep the library's meaning.
                BuzzRoulette.setNotificationStatus(context, useNotification, object : BuzzRouletteNotificationStatusListener{
                    override fun onStatus(isActive: Boolean, code: Int, reason: String) {
                        rouletteNotificationStatusListener.onStatus(isActive, code, reason)
                    }
                })

            }

            override fun isProfileSet(): Boolean = BuzzRoulette.isProfileSet()

            override fun setProfile(externalProfile: ExternalProfile, adid: String) {
                // The extra JsonObject is passed as its JSON text through toString; for example,
                // an object holding a=1 arrives as the string {"a":1}.
                BuzzRoulette.setProfile(externalProfile.externalId, adid, externalProfile.extra.toString())
            }

            /**
             * Returns the library's Single as is, so its emission and errors come straight from
             * BuzzRoulette.
             */
            override fun launch(context: Context): Single<Boolean> = BuzzRoulette.launch(context)
        }
    }

    /**
     * Loads both classes by name; the library counts as integrated only if both load.
     */
    private fun isBuzzRouletteIntegrated(): Boolean {
        // Throwable rather than Exception is caught because a missing class can surface as an
        // Error such as NoClassDefFoundError. Any failure logs at debug level and yields false.
        return try {
            Class.forName(com.zenvitec.buzzroulette.BuildConfig::class.java.name)
            Class.forName(com.zenvitec.buzzroulette.BuzzRoulette::class.java.name)
            true
        } catch (e: Throwable) {
            BuzzLog.d(BuzzRouletteInteractor::class.java.name, "BuzzRoulette not integrated");
            false
        }
    }

}
