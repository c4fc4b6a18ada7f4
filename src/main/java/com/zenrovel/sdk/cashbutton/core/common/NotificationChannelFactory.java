/*
 * Creates a NotificationChannel from an id, user-visible name and importance by passing them
 * straight to the platform constructor.
 */
package com.zenrovel.sdk.cashbutton.core.common;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
