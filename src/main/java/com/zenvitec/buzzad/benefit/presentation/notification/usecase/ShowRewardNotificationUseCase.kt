/*
 * Shows a reward to the user as a long toast and as a notification that opens the app's launch
 * activity when tapped. execute is the entry point: for a positive reward it formats one message
 * and hands it to showNotification, together with the id, icon and importance from
 * RewardNotificationConfig. showNotification makes sure channels exist, removes any notification
 * with the same id and posts a new one.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.usecase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.buzzad.benefit.presentation.notification.NotificationChannelUpdater
import com.zenvitec.buzzad.benefit.presentation.notification.RewardNotificationConfig

class ShowRewardNotificationUseCase() {

    private fun buildContentIntent(context: Context): PendingIntent? {
        // Returns null when the package has no launch intent, and the notification is then posted
        // without a content intent.
        val launchIntent = createLaunchIntent(context = context) ?: return null
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching pending intent
        // rather than reusing it.
        return PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun showNotification(
        context: Context,
        id: Int,
        content: String,
        smallIconResId: Int,
        importance: Notification.Importance,
    ) {
        // Channels are created before the builder on O and later is given a channel id, since that
        // channel must exist for the notification to appear.
        NotificationChannelUpdater.createChannels(context)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes the previous notification with this id before the new one is posted.
        notificationManager.cancel(id)

        val contentIntent = buildContentIntent(context)

        // From Android O the importance selects the channel; older versions use a fixed default
        // priority instead.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = NotificationChannelUpdater.getChannelId(context, importance)
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }

        builder.setAutoCancel(true)
            .setContentText(content)
            .setSmallIcon(smallIconResId)
            .setContentIntent(contentIntent)

        notificationManager.notify(id, builder.build())
    }

    private fun createLaunchIntent(context: Context): Intent? {
        val packageManager = context.packageManager
        return packageManager.getLaunchIntentForPackage(context.packageName)
    }

    fun execute(context: Context, rewardNotificationConfig: RewardNotificationConfig, reward: Int) {
        // A reward of zero or less shows neither a toast nor a notification.
        if (reward > 0) {
            val message = context.getString(R.string.bz_notiplus_reward_notification_message_template, reward)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()

            showNotification(context = context, id = rewardNotificationConfig.notificationId, content = message, rewardNotificationConfig.iconResourceId, rewardNotificationConfig.importance)
        }
    }
}
