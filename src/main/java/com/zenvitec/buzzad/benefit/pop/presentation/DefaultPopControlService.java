/*
 * Builds the ongoing, low-priority foreground notification for the pop service. It gets the pop
 * PendingIntent for the unit, picks a channel-aware builder on Android O and later, and fills the
 * icon, title, text and tap intent from PopNotificationConfig.
 */
package com.zenvitec.buzzad.benefit.pop.presentation;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvitec.buzzad.benefit.pop.PopControlService;
import com.zenvitec.buzzad.benefit.pop.PopNotificationConfig;

/**
 * Default implementation for {@link PopControlService}
 */
public class DefaultPopControlService extends PopControlService {
    @Override
    protected Notification buildForegroundNotification(String unitId, PopNotificationConfig config) {
        PendingIntent pendingIntent = getPopPendingIntent(unitId, this);
        NotificationCompat.Builder builder;
        // From API 26 a notification must belong to a channel, so the channel is created if needed
        // before the builder is bound to the "BuzzAdBenefitPop" channel id. Older versions use the
        // builder constructor that takes no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
            builder = new NotificationCompat.Builder(this, "BuzzAdBenefitPop");
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .setSmallIcon(config.getSmallIconResId())
                .setContentTitle(config.getTitle())
                .setContentText(config.getText())
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setShowWhen(false);
        // A color is set only when the config supplies one; otherwise the builder keeps its
        // default color.
        if(config.getColor() != null){
            builder.setColor(config.getColor() != null ? config.getColor() : 0);
        }
        return builder.build();
    }
}
