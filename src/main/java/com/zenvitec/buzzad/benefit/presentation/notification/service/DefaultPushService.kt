/*
 * Concrete PushService that supplies the ongoing foreground notification. On API 26 and above it
 * first registers a low-importance channel without badges. It then builds a low-priority
 * notification whose tap opens the feed through the base class's pending intent.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.zenrovel.sdk.cashbutton.core.common.NotificationChannelFactory
import com.zenvitec.buzzad.benefit.notification.R

class DefaultPushService : PushService() {

    override fun buildForegroundNotification(context: Context): Notification {
        // Channels exist only from Android O, and registering the same id again on every start
        // does not fail.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerChannel()
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.getText(R.string.bzv_push_default_service_title))
            .setContentText(context.getText(R.string.bzv_push_default_service_text))
            .setContentIntent(getFeedPendingIntent())
            .setOngoing(true)
            .setShowWhen(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        // Asks the system to show the notification at once, instead of deferring it as newer
        // Android versions may do for foreground services.
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        return builder.build()
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O)
    private fun registerChannel() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(buildChannel())
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O)
    private fun buildChannel(): NotificationChannel {
        return NotificationChannelFactory.createNotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setShowBadge(false)
        }
    }

    companion object {
        /**
         * The channel id and the channel name shown in system settings are the same string.
         */
        private const val CHANNEL_ID = "PushService"
        private const val CHANNEL_NAME = "PushService"
    }
}
