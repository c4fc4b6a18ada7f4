/*
 * Holds the settings for push notifications: the icon, extras, notification id, importance and
 * PushService class. Because the constructor is private, it can only be built through Builder. It
 * also acts as a UnitConfig but keeps no unit of its own. Its launcher and unitId are looked up on
 * every read from the FeedConfig registered with BuzzAdBenefitBase. So unitId works only after a
 * FeedConfig with a non-empty unit id is registered, while launcher falls back to the base
 * launcher when none is.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.notification.service.DefaultPushService
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushService
import java.io.Serializable

class PushConfig private constructor(
        val iconResourceId: Int,
        val extra: Map<String, Serializable>,
        val notificationId: Int,
        val importance: Notification.Importance,
        val pushServiceClass: Class<out PushService>) : Serializable, UnitConfig {
    /**
     * Each setter stores one value and returns the same Builder so calls can be chained. Anything
     * not set keeps the defaults below, so a bare Builder().build() gives the alarm-clock icon, no
     * extras, importance Default and DefaultPushService.
     */
    class Builder {
        private var iconResourceId: Int = R.drawable.benefit_notiplus_icon_alarm_clock
        private val extras: MutableMap<String, Serializable>
        private var notificationId: Int = 987654321
        private var importance: Notification.Importance
        private var pushServiceClass: Class<out PushService> = DEFAULT_PUSH_SERVICE_CLASS

        init {
            extras = HashMap()
            importance = Notification.Importance.Default
        }

        fun build(): PushConfig {
            return PushConfig(iconResourceId, extras, notificationId, importance, pushServiceClass)
        }

        fun iconResourceId(iconResourceId: Int): Builder {
            this.iconResourceId = iconResourceId
            return this
        }

        /**
         * Set push notification importance
         */
        fun importance(importance: Notification.Importance): Builder {
            this.importance = importance
            return this
        }

        fun notificationId(notificationId: Int): Builder {
            this.notificationId = notificationId
            return this
        }

        fun pushServiceClass(pushServiceClass: Class<out PushService>): Builder {
            this.pushServiceClass = pushServiceClass
            return this
        }

        /**
         * Putting the same name again replaces the earlier value, since extras is a map keyed by
         * name.
         */
        fun putExtra(name: String, value: Serializable): Builder {
            extras[name] = value
            return this
        }
    }

    /**
     * Re-read from the base config on each access rather than cached, so it reflects whatever
     * FeedConfig is registered at the moment of the call.
     */
    private val feedConfig: FeedConfig?
        get() = (BuzzAdBenefitBase.getInstance().config
                .getUnitConfig(FeedConfig::class.java))

    /**
     * Nothing needs setting up here, because launcher and unitId are resolved lazily from the feed
     * config when read.
     */
    override fun onInitialized(context: Context) {
        /* no-op */
    }

    override val launcher: Launcher
        get() {
        // Copied into a local so the lookup runs once and the null check applies to the same value
        // used below.
        val feedConfig = feedConfig
        return if (feedConfig == null)
            BuzzAdBenefitBase.getInstance().launcher
        else feedConfig!!.launcher ?: BuzzAdBenefitBase.getInstance().launcher
    }

    override val unitId: String
        get() {
        // Throws when no FeedConfig is registered, and again below when its unit id is null or
        // empty, so any reader of unitId must be ready for IllegalStateException.
        val feedConfig = feedConfig
                ?: throw IllegalStateException("Can't find feed unit config")

        val feedId = feedConfig.unitId
        if (TextUtils.isEmpty(feedId)) {
            throw IllegalStateException("Can't find feed unit id")
        }
        return feedId
    }

    companion object {

        @JvmField
        val DEFAULT_PUSH_SERVICE_CLASS: Class<DefaultPushService> = DefaultPushService::class.java
    }
}
