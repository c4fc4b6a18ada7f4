/*
 * Creates the high, default and low notification channels and maps a Notification.Importance to
 * one of their ids. Channel ids and visible names come from string resources. getChannelId reads
 * the same id resources that createChannels uses, so a notification built with its result lands in
 * a channel that has already been created. Below Android 8, where channels do not exist, nothing
 * is created.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R

internal object NotificationChannelUpdater {

    @SuppressWarnings("SameParameterValue")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(context: Context, channelId: String, channelName: String, importance: Int) {
        // @RequiresApi only informs lint, so this runtime check is what actually keeps the channel
        // code from running on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.let {
                // An existing channel is left as it is, which keeps its first importance and badge
                // setting and any user changes. That makes calling createChannels before every
                // push cheap.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    val channel = NotificationChannel(channelId, channelName, importance)
                    // Launcher icon badges are turned off for every channel created here.
                    channel.setShowBadge(false)
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }
    }

    fun createChannels(context: Context) {
        //Create Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            run {
                val high = context.getString(R.string.bz_notiplus_channel_high)
                createChannel(
                    context,
                    high,
                    context.getString(R.string.bz_notiplus_channel_name_high),
                    NotificationManager.IMPORTANCE_HIGH
                )
            }
            run {
                val def = context.getString(R.string.bz_notiplus_channel_default)
                createChannel(
                    context,
                    def,
                    context.getString(R.string.bz_notiplus_channel_name_default),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            }
            run {
                val low = context.getString(R.string.bz_notiplus_channel_low)
                createChannel(
                    context,
                    low,
                    context.getString(R.string.bz_notiplus_channel_name_low),
                    NotificationManager.IMPORTANCE_LOW
                )
            }
        }
    }

    @VisibleForTesting
    fun getChannelId(context: Context, importance: Notification.Importance): String {
        // High and Low get their own channels, and any other value goes to the default channel.
        // This mirrors the fallback in DefaultNotificationUpdater's priority mapping.
        return when (importance) {
            Notification.Importance.High ->  context.getString(R.string.bz_notiplus_channel_high)
            Notification.Importance.Low -> context.getString(R.string.bz_notiplus_channel_low)
            else -> context.getString(R.string.bz_notiplus_channel_default)
        }
    }
}
