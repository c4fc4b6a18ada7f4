// Stand-in for the roulette game SDK (com.zenvitec.buzzroulette), which no registry serves: it keeps
// what the app hands it (profile, flags, notification settings) but has no game, so the roulette is
// never available and start() always reports failure.
package com.zenvitec.buzzroulette

import android.app.Activity
import android.app.Application
import android.content.Context
import io.reactivex.Single

class BuildConfig

interface BuzzRouletteListener {
    fun onSuccess()
    fun onFailure()
}

interface BuzzRouletteNotificationAction {
    fun onNotificationClick(activity: Activity): Boolean
}

interface BuzzRouletteNotificationStatusListener {
    fun onStatus(isActive: Boolean, code: Int, reason: String)
}

class BuzzRouletteNotificationServiceConfig {
    var channelName: String? = null
    var largeIconResourceId: Int = 0
    var smallIconResourceId: Int = 0
    var text: String? = null
    var title: String? = null
}

object BuzzRoulette {
    var appId: String? = null
        private set
    var zenvitecEnabled = false
        private set
    /** userId, adId, extra as last set. */
    var profile: Triple<String, String, String>? = null
        private set
    var notificationAction: BuzzRouletteNotificationAction? = null
        private set
    var notificationServiceConfig: BuzzRouletteNotificationServiceConfig? = null
        private set
    private var notificationEnabled = false

    fun initialize(application: Application, appId: String) {
        this.appId = appId
    }

    fun isAvailable(): Boolean = false

    fun start(activity: Activity, listener: BuzzRouletteListener) = listener.onFailure()

    fun setZenvitecEnabled(enabled: Boolean) {
        zenvitecEnabled = enabled
    }

    fun getAvailableTicketCount(): Single<Int> = Single.just(0)

    fun setNotificationAction(action: BuzzRouletteNotificationAction?) {
        notificationAction = action
    }

    fun getNotificationStatus(): Boolean = notificationEnabled

    fun setNotificationServiceConfig(config: BuzzRouletteNotificationServiceConfig) {
        notificationServiceConfig = config
    }

    fun setNotificationStatus(context: Context, enabled: Boolean, listener: BuzzRouletteNotificationStatusListener) {
        notificationEnabled = enabled
        listener.onStatus(enabled, 0, "")
    }

    fun isProfileSet(): Boolean = profile != null

    fun setProfile(userId: String, adId: String, extra: String) {
        profile = Triple(userId, adId, extra)
    }

    fun launch(context: Context): Single<Boolean> = Single.just(appId != null && isProfileSet())
}
