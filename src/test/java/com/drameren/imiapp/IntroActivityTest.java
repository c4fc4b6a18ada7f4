/*
 * Each test changes one device condition or server behaviour from the Device.setUp default, builds
 * IntroActivity, and follows the dialog or activity start that results. Dialogs are found as
 * ShadowDialog's latest dialog and read by view id, and Device.runUntil waits for the ones that
 * appear only after asynchronous work. A refusal ends with the activity finishing, while the
 * notice's pdialog_button shows the checks passed. The server's request log tells whether the
 * network was used.
 */
package com.drameren.imiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.drameren.imiapp.stubserver.MarketServer;
import com.drameren.imiapp.utils.AppPrefs;
import com.zenvitia.imidevlib.Preferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** IntroActivity's splash checks and what each outcome leads to. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.setUp();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Only the most recent dialog is seen, and only while it is showing; a dismissed one counts as
     * none.
     */
    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static String dialogText(Dialog d, int id) {
        View v = d.findViewById(id);
        // Null for a missing view or one that is not a TextView.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void offlineShowsNetworkNoticeAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the dialog is already there right after setup, without waiting,
        // and no request may reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Dialog d = shownDialog();
        assertNotNull(d);
        assertTrue(dialogText(d, R.id.content_text).startsWith("네트워크에 연결이 필요한"));
        d.findViewById(R.id.confirm_button).performClick();
        assertTrue(intro.isFinishing());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void serverRefusingTheSignatureStopsTheApp() throws Exception {
        server.close();
        // A new server with no registered signature refuses the integrity check, so the stored URL
        // is pointed at it in place of the closed one.
        server = new MarketServer();   // knows no signature of this app
        Preferences.putString(Device.app(), AppPrefs.KEY_STORED_URL, server.baseUrl());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(Device.runUntil(() -> shownDialog() != null && "보안 경고".equals(dialogText(shownDialog(), R.id.title_text)), 15000));
        assertTrue(dialogText(shownDialog(), R.id.content_text).contains("위변조"));
        shownDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(intro.isFinishing());
        // After the refusal no activity start may remain, so MainActivity is never opened.
        assertNull(Device.nextStarted(intro));
    }

    @Test
    public void rootedDeviceIsRefusedBeforeAnyServerCall() {
        // This test sets test-keys in Build.TAGS as the rooted-device signal; the finally block
        // puts the value back, so later tests in the same process see the usual one.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        try {
            IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
            assertTrue(Device.runUntil(() -> shownDialog() != null, 5000));
            assertEquals(Device.app().getString(R.string.common_rooting_contents), dialogText(shownDialog(), R.id.content_text));
            shownDialog().findViewById(R.id.confirm_button).performClick();
            assertTrue(intro.isFinishing());
            // Nothing reached the server, so the root check comes before the integrity request.
            assertTrue(server.requests().isEmpty());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TAGS", "robolectric");
        }
    }

    @Test
    public void overseasUserIsToldThenContinuesToTheNotice() {
        TelephonyManager tm = (TelephonyManager) Device.app().getSystemService(Context.TELEPHONY_SERVICE);
        // Both network and SIM country are set, so neither source reports Korea.
        shadowOf(tm).setNetworkCountryIso("us");
        shadowOf(tm).setSimCountryIso("us");
        Robolectric.buildActivity(IntroActivity.class).setup();
        assertTrue(Device.runUntil(() -> shownDialog() != null
                && String.valueOf(dialogText(shownDialog(), R.id.content_text)).contains("국내에서만"), 15000));
        shownDialog().findViewById(R.id.confirm_button).performClick();
        // Confirming the overseas notice lets the start go on instead of closing it, and the
        // permissions notice follows.
        assertTrue(Device.runUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.pdialog_button) != null, 5000));
    }

    @Test
    public void answeredNoticeIsSkippedAndPushUrlIsHandedOn() {
        // A stored agreement date makes IntroActivity skip the permissions notice and finish on
        // its own.
        Preferences.putInt(Device.app(), "PrefSettingPermissionAgreementDate", 190401);
        String url = server.baseUrl() + "myroom/trade?id=3";
        Intent launch = new Intent(Device.app(), IntroActivity.class).putExtra("REQ_URL", url);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        assertTrue(Device.runUntil(intro::isFinishing, 15000));
        Intent next = Device.nextStarted(intro);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The REQ_URL extra reaches MainActivity unchanged.
        assertEquals(url, next.getStringExtra("REQ_URL"));
    }

    @Test
    public void remoteConfigLogoIsFetchedFromItsUrl() {
        // The remote config default points logo_img at the local server, so the GET shows the logo
        // URL was used.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("logo_img", server.baseUrl() + "logo.png"));
        Robolectric.buildActivity(IntroActivity.class).setup();
        assertTrue(Device.runUntil(() -> server.requests().contains("GET /logo.png"), 15000));
        // the start goes on after the logo, whether or not it could be shown
        assertTrue(Device.runUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.pdialog_button) != null, 20000));
    }

    @Test
    public void serverOutageDoesNotBlockTheStart() {
        // With the server closed the integrity request fails, yet the permissions notice is still
        // expected, so an unreachable server is not handled like a refused signature.
        server.close();
        Robolectric.buildActivity(IntroActivity.class).setup();
        assertTrue(Device.runUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.pdialog_button) != null, 20000));
    }
}
