/*
 * Posts a push notification that opens the feed. update first makes sure the channels exist. It
 * then builds the notification from the remote entry's title and text plus PushConfig's
 * importance, icon, extras and notification id, posts it, and tracks a push-notify event. The same
 * importance picks both the channel, through NotificationChannelUpdater, and the priority used on
 * devices without channels, so the two stay in step.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.notification.bi.PushEventTracker
import com.zenvitec.buzzresource.toBitmap
import com.zenvitec.lib.BuzzLog

internal class DefaultNotificationUpdater : NotificationUpdater {

    /**
     * Low and High map directly, and any other importance gets the default priority. Priority only
     * applies on devices without channels, where channel importance does not exist.
     */
    private fun importanceToPriority(importance: Notification.Importance): Int {
        return when (importance) {
            Notification.Importance.Low -> NotificationCompat.PRIORITY_LOW
            Notification.Importance.High -> NotificationCompat.PRIORITY_HIGH
            else -> NotificationCompat.PRIORITY_DEFAULT
        }
    }

    private fun buildPendingIntent(
            context: Context,
            config: PushConfig,
    ): PendingIntent {
        val intent = FeedHandler.getFeedIntent(
                context,
                getFeedConfig(),
                EntryPoint(EntryPoint.Type.PUSH)
        )

        // Every extra key is copied onto the feed intent so the opened screen receives it.
        config.extra?.let { extra ->
            extra.keys.forEach { key ->
                intent.putExtra(key, extra[key])
            }
        }
        // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, a later push with a
        // matching intent reuses the same PendingIntent and overwrites its extras with the newest
        // ones. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        return PendingIntent.getActivity(context, PENDING_INTENT_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getFeedConfig(): FeedConfig {
        // Any failure is rethrown as IllegalStateException, whether the lookup throws or a null
        // config hits !!. A feed unit config must therefore be set before a push is shown.
        return try {
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig::class.java)!!
        } catch (e: Throwable) {
            throw IllegalStateException("FeedConfig should be set")
        }
    }

    private fun trackPushEvent() {
        PushEventTracker().trackEvent(PushEventTracker.EventType.PUSH_NOTIFY, PushEventTracker.EventName.FEED_ENTRY)
    }

    @VisibleForTesting
    internal fun buildNotification(
            context: Context,
            pushNotificationModel: PushRemoteConfigEntry,
            largeIconBitmap: Bitmap?,
            config: PushConfig,
    ): android.app.Notification {
        val pendingIntent = buildPendingIntent(context, config)
        val channelId = NotificationChannelUpdater.getChannelId(context, config.importance)
        val priority = importanceToPriority(config.importance)
        // The theme's reward icon is turned into a bitmap on every build but is used as the large
        // icon only when no bitmap was passed in.
        val drawable = ContextCompat.getDrawable(context, BuzzAdTheme.globalTheme.rewardIcon)
        val defaultLargeIconBitmap = drawable?.toBitmap()

        // Auto-cancel removes the notification from the shade once the user taps it and the
        // content intent fires.
        return NotificationCompat.Builder(context, channelId).let { notifiBuilder ->
            notifiBuilder
                    .setSmallIcon(getIconResourceId(config))
                    .setLargeIcon(largeIconBitmap ?: defaultLargeIconBitmap)
                    .setContentTitle(pushNotificationModel.title)
                    .setContentText(pushNotificationModel.description)
                    .setPriority(priority)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
            notifiBuilder.build()
        }
    }

    @VisibleForTesting
    internal fun getIconResourceId(config: PushConfig): Int {
        // A zero or negative id counts as unset. For example, iconResourceId 0 falls back to the
        // bundled alarm clock icon.
        return config.iconResourceId.let { if (it > 0) it else R.drawable.benefit_notiplus_icon_alarm_clock }
    }

    @VisibleForTesting
    internal fun getNotificationManagerCompat(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    override fun update(context: Context, pushNotificationModel: PushRemoteConfigEntry, largeIconBitmap: Bitmap?, pushConfig: PushConfig) {
        BuzzLog.d(TAG, "BuzzAdPush update")
        // Channels must exist before notify, because on Android 8 and later a notification posted
        // to a missing channel is not shown. Channels that already exist are skipped.
        NotificationChannelUpdater.createChannels(context)
        val notificationManagerCompat = getNotificationManagerCompat(context)
        val notification = buildNotification(context, pushNotificationModel, largeIconBitmap, pushConfig)
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManagerCompat.notify(pushConfig.notificationId, notification)
        trackPushEvent()
    }

    companion object {
        val TAG = "DefaultNotificationUpdater"
        val PENDING_INTENT_REQUEST_CODE = 9876
    }
}
