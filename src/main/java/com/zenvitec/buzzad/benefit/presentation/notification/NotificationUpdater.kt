/*
 * Single entry point that draws the notification from one remote config entry, an optional large
 * icon and the push config.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.graphics.Bitmap
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry

/** Shows or refreshes the reward-feed notification. */
interface NotificationUpdater {
    fun update(context: Context, pushNotificationModel: PushRemoteConfigEntry, largeIconBitmap: Bitmap?, pushConfig: PushConfig)
}
