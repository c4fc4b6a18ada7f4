/*
 * Robolectric tests that turn a remote push intent into a notification. With the SDK channel
 * created, BigTextNotificationBuilder gives the title, the body without its markup, the big text
 * and a tap intent that reopens with the push extras, using notification_id as the request code.
 * The notification keeps the default colour. Without that channel, PushNotificationBuilder builds
 * a notification with no tap action.
 */
package io.selvedex.sdk.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.push.PushParams2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationBuilderTest {
    /**
     * Channel id that the built notification is expected to carry; the first test creates it
     * itself, since nothing else registers it.
     */
    private static final String CHANNEL = "com.igaworks.v2.core.pushservice";

    private static Intent remotePush() {
        // notification_id is sent as the string "7" and is expected back as request code 7.
        return new Intent("com.google.android.fcm.intent.RECEIVE")
                .putExtra("title", "Sale").putExtra("body", "<b>50%</b> off")
                .putExtra("big_text_body", "All week long").putExtra("notification_id", "7");
    }

    @Test
    public void remotePushBecomesABigTextNotificationThatOpensTheAppWithThePush() {
        Application app = RuntimeEnvironment.getApplication();
        // Creating this channel is what the tap action depends on, as the second test shows by
        // leaving it out.
        app.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));

        Notification n = new BigTextNotificationBuilder(app, remotePush(), new PushParams2(new ComponentHolder(app), null)).builder.build();

        assertEquals(CHANNEL, n.getChannelId());
        assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("50% off", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("All week long", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The PendingIntent's shadow gives back the intent it wraps, so its action and extras can
        // be checked.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED", open.getAction());
        assertEquals("Sale", open.getStringExtra("title"));
        assertEquals(7, shadowOf(n.contentIntent).getRequestCode());
        // no brand colour is stored, so the notification keeps the default colour
        assertEquals(Notification.COLOR_DEFAULT, n.color);
    }

    @Test
    public void withoutTheSdkChannelTheNotificationHasNoTapAction() {
        Application app = RuntimeEnvironment.getApplication();

        // Robolectric gives each test a fresh application, so the channel from the first test does
        // not exist here.
        Notification n = new PushNotificationBuilder(app, remotePush(), new PushParams2(new ComponentHolder(app), null)).builder.build();

        assertNull(n.contentIntent);
        assertEquals("Sale", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
