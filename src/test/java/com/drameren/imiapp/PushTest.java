/*
 * Robolectric tests for push delivery. setUp starts the stub market server, builds
 * MyFirebaseMessagingService through onCreate and collects every local SHOW_SNACKBAR broadcast in
 * snackbars. Tests pass tokens and RemoteMessages straight to the service. They then check the
 * stored token and push switch, the stub server's token owners, the shadow NotificationManager,
 * and the activity started when a notification's PendingIntent is sent. The last test passes
 * notifications to j.dispatchClick with and without an activity set up.
 */
package com.drameren.imiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drameren.imiapp.fcm.MyFirebaseMessagingService;
import com.drameren.imiapp.stubserver.MarketServer;
import com.flarelane.j;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvitia.imidevlib.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;

/** FCM messages and tokens, and the FlareLane notification handlers set up at process start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private MarketServer server;
    private MyFirebaseMessagingService service;
    /**
     * LocalBroadcastManager delivers sendBroadcast through the main looper, so tests idle it
     * before reading this list.
     */
    private final List<Intent> snackbars = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Device.setUp();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Registered through the application's manager, the same one the service's broadcasts use.
        LocalBroadcastManager.getInstance(Device.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                snackbars.add(intent);
            }
        }, new IntentFilter("com.drameren.SHOW_SNACKBAR"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private NotificationManager notifications() {
        return (NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void newTokenReplacesTheUsersTokenOnTheServer() throws Exception {
        // The server first maps token old to u1, and the app stores the same user and token.
        ServerCalls.post(server, "api/token_add.php", "user=u1&token=old");
        Preferences.putString(Device.app(), "UserID", "u1");
        Preferences.putString(Device.app(), "Token", "old");
        service.onNewToken("new");
        // The stored token changes only after the swap: the server then owns new for u1 and has
        // forgotten old, and PrefSettingPayPush is true.
        assertTrue(Device.runUntil(() -> "new".equals(Preferences.getStringValue(Device.app(), "Token")), 10000));
        assertEquals("u1", server.ownerOf("new"));
        assertNull(server.ownerOf("old"));
        assertTrue(Preferences.getBoolean2(Device.app(), "PrefSettingPayPush"));

        // a token the server does not know is not replaced
        Preferences.putString(Device.app(), "Token", "gone");
        // A growing request count shows the replacement request reached the server.
        int before = server.requests().size();
        service.onNewToken("other");
        assertTrue(Device.runUntil(() -> server.requests().size() > before, 10000));
        // The condition never holds, so this only lets 300 ms of reply handling pass before the
        // checks.
        Device.runUntil(() -> false, 300);
        // The server did not know gone, so the stored token stays and other gets no owner.
        assertEquals("gone", Preferences.getStringValue(Device.app(), "Token"));
        assertNull(server.ownerOf("other"));
    }

    @Test
    public void tokenReplacementWithoutTheServerLeavesPushOn() {
        Preferences.putBoolean(Device.app(), "PrefSettingPayPush", true);
        Preferences.putString(Device.app(), "UserID", "u1");
        Preferences.putString(Device.app(), "Token", "old");
        server.close();   // the request fails at the network level
        service.onNewToken("offline");
        // Within 2000 ms the push switch never turns off, and the old token stays stored.
        assertFalse(Device.runUntil(() -> !Preferences.getBoolean2(Device.app(), "PrefSettingPayPush"), 2000));
        assertEquals("old", Preferences.getStringValue(Device.app(), "Token"));

        // With push still on, a message still posts a notification.
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("type", "short")
                .addData("message", "판매가 완료되었습니다.").build());
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
    }

    @Test
    public void eachMessageTypeBecomesANotificationThatOpensIntro() throws Exception {
        Preferences.putBoolean(Device.app(), "PrefSettingPayPush", true);
        // One message per type, each carrying the same title, text, summary, image URL and
        // REQ_URL.
        String[] types = {"short", "long", "img", "login"};
        for (int i = 0; i < types.length; i++) {
            service.onMessageReceived(new RemoteMessage.Builder("sender").setMessageId(types[i])
                    .addData("type", types[i]).addData("title", "거래 알림").addData("message", "판매가 완료되었습니다.")
                    .addData("open_summary", "요약").addData("img_url", server.baseUrl() + "banner.png")
                    .addData("REQ_URL", server.baseUrl() + "myroom").build());
            List<Notification> shown = shadowOf(notifications()).getAllNotifications();
            // Each message adds exactly one notification, so after message i there are i + 1.
            assertEquals(types[i], i + 1, shown.size());
            Notification n = shown.get(i);
            // Every notification uses the channel named by R.string.scheme_name.
            assertEquals(Device.app().getString(R.string.scheme_name), n.getChannelId());
            n.contentIntent.send();   // the user taps it
            // The tap opens IntroActivity, with the REQ_URL from the message, except for login,
            // which carries a fixed login-record page.
            Intent open = shadowOf(Device.app()).getNextStartedActivity();
            assertEquals(IntroActivity.class.getName(), open.getComponent().getClassName());
            String expected = "login".equals(types[i])
                    ? "http://m.gamemarket.example/myroom/myinfo/myinfo_login_record_view.html" : server.baseUrl() + "myroom";
            assertEquals(types[i], expected, open.getStringExtra("REQ_URL"));
        }
        assertNotNull(notifications().getNotificationChannel(Device.app().getString(R.string.scheme_name)));
        // A wake lock was taken while the messages were handled.
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        // Idling the main looper delivers the queued snackbar broadcasts, one per message, four in
        // all.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, snackbars.size());
        assertEquals("판매가 완료되었습니다.", snackbars.get(0).getStringExtra("message"));
        assertEquals(server.baseUrl() + "myroom", snackbars.get(0).getStringExtra("reqUrl"));
    }

    @Test
    public void twoPendingNotificationsOpenTheirOwnLinks() throws Exception {
        Preferences.putBoolean(Device.app(), "PrefSettingPayPush", true);
        String[] links = {server.baseUrl() + "myroom/trade?id=1", server.baseUrl() + "myroom/trade?id=2"};
        for (String link : links) {
            service.onMessageReceived(new RemoteMessage.Builder("sender").addData("type", "short")
                    .addData("message", "m").addData("REQ_URL", link).build());
        }
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        // Tapping in reverse order checks that the second message did not overwrite the link in
        // the first notification's PendingIntent.
        for (int i = links.length - 1; i >= 0; i--) {
            shown.get(i).contentIntent.send();
            assertEquals(links[i], shadowOf(Device.app()).getNextStartedActivity().getStringExtra("REQ_URL"));
        }
    }

    @Test
    public void pushSwitchedOffShowsNothingButTheSnackbar() {
        // With the switch off no notification is posted, but the snackbar broadcast still goes
        // out.
        Preferences.putBoolean(Device.app(), "PrefSettingPayPush", false);
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("type", "short")
                .addData("message", "m").addData("url", "u1").addData("REQ_URL", "u2").build());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, snackbars.size());
        // The snackbar's reqUrl takes the url field over REQ_URL when both are present.
        assertEquals("u1", snackbars.get(0).getStringExtra("reqUrl"));
    }

    @Test
    public void flareLaneClickOpensMainInForegroundAndIntroInBackground() {
        String url = server.baseUrl() + "event";
        // With no activity set up, the click starts IntroActivity with the URL as REQ_URL.
        j.dispatchClick(new com.flarelane.Notification(url, "{}"));
        Intent background = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), background.getComponent().getClassName());
        assertEquals(url, background.getStringExtra("REQ_URL"));

        // Once an activity has been set up and resumed, the same click is expected to start
        // MainActivity directly.
        Robolectric.buildActivity(Activity.class).setup();
        j.dispatchClick(new com.flarelane.Notification(url, "{}"));
        Intent foreground = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), foreground.getComponent().getClassName());
        assertEquals(url, foreground.getStringExtra("REQ_URL"));
    }
}
