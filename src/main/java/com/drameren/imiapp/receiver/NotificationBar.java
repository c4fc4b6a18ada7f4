package com.drameren.imiapp.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.drameren.imiapp.IntroActivity;
import com.drameren.imiapp.R;

/**
 * Foreground service holding the app's ongoing notification (id 2413); tapping it opens the app.
 */
public class NotificationBar extends Service {

    public static final int NOTIFICATION_ID = 2413;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String channelId = getString(R.string.scheme_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(this, IntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getActivity(this, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.noti_icon_s)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_bar_text))
                .setOngoing(true)
                .setContentIntent(pending)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
