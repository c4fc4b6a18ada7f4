/*
 * Robolectric tests that drive three app screens against a stub market server: the push-consent
 * popup, the error screen and the settings screen. Each test gets the server that Device.setUp
 * returns, and tearDown closes it afterwards. The tests start activities from hand-built intents
 * and click views by id. They then read the result code, the result intent, the next started
 * activity, Preferences, or the stub server's stored alarm record. The settings test is the only
 * one that reaches the server, and it polls because the switch update arrives asynchronously.
 */
package com.drameren.imiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drameren.imiapp.stubserver.MarketServer;
import com.zenvitia.imidevlib.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push-consent popup, the error screen and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.setUp();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a failed test doesn't leave the server open for the next
        // one.
        server.close();
    }

    @Test
    public void popupStoresTheConsentAndReturnsItToAReturningUser() {
        // isReUser marks a returning user. The token extra is expected back unchanged in the
        // result intent.
        Intent start = new Intent(Device.app(), PopupActivity.class).putExtra("isReUser", true)
                .putExtra("userid", "u1").putExtra("token", "t1");
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, start).setup().get();
        // Agreeing should finish the popup with RESULT_OK, pushState true, the token echoed, and
        // both the ad-push and first-setting preferences stored as true.
        popup.findViewById(R.id.pushagree_iv_agree).performClick();
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // The default is false, so this passes only if the extra is really present and true.
        assertTrue(shadowOf(popup).getResultIntent().getBooleanExtra("pushState", false));
        assertEquals("t1", shadowOf(popup).getResultIntent().getStringExtra("token"));
        assertTrue(Preferences.getBoolean2(popup, "PrefSettingAdPush"));
        assertTrue(Preferences.getBoolean2(popup, "PrefSettingFirst"));

        // This is a second popup built from the same intent. Pressing back counts as declining.
        PopupActivity closed = Robolectric.buildActivity(PopupActivity.class, start).setup().get();
        closed.onBackPressed();
        // The default is true here, so a missing extra fails the check and only an explicit false
        // passes.
        assertFalse(shadowOf(closed).getResultIntent().getBooleanExtra("pushState", true));
        assertFalse(Preferences.getBoolean2(closed, "PrefSettingPushStateFirst"));
    }

    @Test
    public void errorScreenRetriesTheIntentItWasGiven() {
        // The error screen carries this intent in EXTRA_INTENT. Refresh must start it again with
        // its REQ_URL extra intact.
        Intent target = new Intent(Device.app(), IntroActivity.class).putExtra("REQ_URL", "x");
        Intent start = new Intent(Device.app(), ErrorActivity.class).putExtra("EXTRA_INTENT", target)
                .putExtra("EXTRA_ERROR_TEXT", "일시적인 오류가 발생했습니다.");
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, start).setup().get();
        // The text given in EXTRA_ERROR_TEXT is shown verbatim.
        assertEquals("일시적인 오류가 발생했습니다.", ((TextView) error.findViewById(R.id.error_tv_contents)).getText().toString());
        error.findViewById(R.id.error_btn_refresh).performClick();
        Intent retried = shadowOf(error).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), retried.getComponent().getClassName());
        assertEquals("x", retried.getStringExtra("REQ_URL"));
        assertTrue(error.isFinishing());
    }

    @Test
    public void errorScreenWithoutAnIntentRestartsTheApp() {
        // No extras at all. Refresh falls back to starting IntroActivity and still finishes the
        // screen.
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        error.findViewById(R.id.error_btn_refresh).performClick();
        Intent restarted = shadowOf(error).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), restarted.getComponent().getClassName());
        assertTrue(error.isFinishing());
    }

    @Test
    public void settingsSwitchesUpdateTheServerAndEventReturnsReferral() throws Exception {
        // Registers token t5 for u5 on the stub and stores the same pair in Preferences, so the
        // later check can look up u5's alarm record on the server.
        ServerCalls.post(server, "api/token_add.php", "user=u5&token=t5");
        Preferences.putString(Device.app(), "UserID", "u5");
        Preferences.putString(Device.app(), "Token", "t5");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((CompoundButton) settings.findViewById(R.id.setting_sw_trade)).setChecked(true);
        // The preference is written as soon as the switch changes. The server update arrives
        // later, so it is polled for up to 10000 ms.
        assertTrue(Preferences.getBoolean2(settings, "PrefSettingPayPush"));
        assertTrue(Device.runUntil(() -> server.alarmOf("u5") != null && "on".equals(server.alarmOf("u5").trade), 10000));
        // Only the trade switch was turned on, so marketing is reported as off.
        assertEquals("off", server.alarmOf("u5").marketing);

        settings.findViewById(R.id.setting_btn_event).performClick();
        // The event button ends the screen with RESULT_REFERRAL instead of opening anything.
        assertEquals(SettingActivity.RESULT_REFERRAL, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }
}
