// Stand-in for firebase-messaging (not served): the service the OS hands new tokens and
// received messages to; the app's subclass overrides both callbacks.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    /**
     * Nothing in this stub calls it. In Firebase, the service hands incoming FCM messages to this
     * method.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
