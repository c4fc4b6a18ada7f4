/*
 * Drives the JavaScript bridge that MainActivity registers on its WebView under the name
 * androidMania, calling its methods directly as page script would. Each call is checked by what it
 * changes: stored preferences, token records on the local MarketServer, activities started for a
 * result with their request codes, toasts, and the attribution SDK's user properties. Each test
 * builds a fresh MainActivity after Device.setUp returns the server, so the bridge always belongs
 * to that activity. Asynchronous effects are awaited with Device.runUntil, which polls a condition
 * for up to ten seconds.
 */
package com.drameren.imiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.drameren.imiapp.stubserver.MarketServer;
import com.drameren.imiapp.utils.JSCallFun;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvitia.imidevlib.Preferences;

import com.igaworks.v2.core.AdBrixRm;

import io.selvedex.sdk.param.DataKey;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/** The page's bridge "androidMania", called as the site's scripts call it. */
@RunWith(RobolectricTestRunner.class)
public class JSCallFunTest {
    private MarketServer server;
    private MainActivity main;
    private JSCallFun bridge;

    @Before
    public void setUp() throws Exception {
        server = Device.setUp();
        // A nonzero pushagreementtime keeps the first-start consent dialog closed;
        // MainActivityTest stores 0 when it wants that dialog. 1L << 40 is 1,099,511,627,776, far
        // above the 190401 that test checks for.
        Preferences.putLong(Device.app(), "pushagreementtime", 1L << 40);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = main.findViewById(R.id.webview);
        // If nothing were registered under androidMania, the lookup would give null and every test
        // would fail on its first bridge call.
        bridge = (JSCallFun) shadowOf(webView).getJavascriptInterface("androidMania");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Encodes an id the way the bridge receives it: UTF-8 bytes, then Base64 without line breaks,
     * then URL encoding. So "user7" becomes "dXNlcjc=" and then "dXNlcjc%3D", and the bridge must
     * decode it back to "user7".
     */
    private static String encodedId(String id) throws Exception {
        return URLEncoder.encode(Base64.encodeToString(id.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
    }

    private String token() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }

    @Test
    public void loginRegistersThePushTokenAndLogoutRemovesIt() throws Exception {
        // Login stores the decoded id under UserID at once, and stores the FCM token under Token
        // asynchronously; the server's ownerOf then maps that token back to user7.
        bridge.maniaLogin(encodedId("user7"));
        assertTrue(Device.runUntil(() -> token().equals(Preferences.getStringValue(main, "Token")), 10000));
        assertEquals("user7", server.ownerOf(token()));
        assertEquals("user7", Preferences.getStringValue(main, "UserID"));

        // Logout unregisters the token on the server, and UserID and Token then read back as empty
        // strings.
        bridge.maniaLogout();
        assertTrue(Device.runUntil(() -> server.ownerOf(token()) == null, 10000));
        assertEquals("", Preferences.getStringValue(main, "UserID"));
        assertEquals("", Preferences.getStringValue(main, "Token"));
    }

    @Test
    public void loginProfileGoesToTheAttributionSdkStartedAtProcessStart() throws Exception {
        assertNotNull("the SDK was not started from the manifest keys", AdBrixRm.componentHolder);
        bridge.login("27", "2", encodedId("user3"));
        // The "{}" default means a missing properties entry fails on getInt rather than while
        // parsing.
        JSONObject props = new JSONObject(AdBrixRm.componentHolder.registry.getString(DataKey.STRING_USER_PROPERTIES, "{}"));
        // login takes age, a gender code and the encoded id; here "27" is stored as the integer 27
        // and "2" as FEMALE.
        assertEquals(27, props.getInt("abx:age"));
        assertEquals(AdBrixRm.AbxGender.FEMALE.getValue(), props.getInt("abx:gender"));
        assertEquals("user3", props.getString("user_id"));
    }

    @Test
    public void patternAndSettingScreensOpenForTheirResults() {
        // Each call starts exactly one activity for a result, so each
        // getNextStartedActivityForResult takes the one just started. The request codes are 2040
        // for saving, 2042 for the lock check and 2020 for settings.
        bridge.callPatternSave();
        ShadowActivity.IntentForResult save = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PatternSaveActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(2040, save.requestCode);

        bridge.callPatternLock("77");
        ShadowActivity.IntentForResult lock = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PatternLockActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertEquals("77", lock.intent.getStringExtra("userNum"));
        assertEquals(2042, lock.requestCode);

        // callPatternFail reuses 2042, so its result goes through the same pattern_proccess branch
        // as the lock screen's result.
        bridge.callPatternFail();
        assertEquals(2042, shadowOf(main).getNextStartedActivityForResult().requestCode);

        bridge.callSettingActivity();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(2020, settings.requestCode);
    }

    @Test
    public void chooseImgAsksPermissionsThenOpensThePicker() {
        // Without CAMERA and READ_MEDIA_IMAGES, the first call only requests permissions under
        // request code 101, and the null check shows that no picker opened.
        bridge.chooseImg(1, 3);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, ask.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.intent.getAction());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Once permissions are granted, the same call opens a chooser under request code 100 that
        // wraps the system photo picker. The picker is capped at the second argument, 3, and the
        // bridge keeps the same count in getMaxCount.
        bridge.chooseImg(1, 3);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        assertEquals(3, pick.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0));
        assertEquals(3, main.jsCallFun.getMaxCount());
    }

    @Test
    public void marketingConsentNeedsALoggedInUser() throws Exception {
        // With no UserID stored, marketingAgreeOn opens SettingActivity instead of registering
        // anything.
        bridge.marketingAgreeOn();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Preferences.putString(main, "UserID", "user9");
        // With user9 stored, the call registers the token for user9 on the server, sets
        // PrefSettingBanner and shows a toast that starts with the marketing consent title.
        bridge.marketingAgreeOn();
        assertTrue(Device.runUntil(() -> "user9".equals(server.ownerOf(token())), 10000));
        assertTrue(Preferences.getBoolean2(main, "PrefSettingBanner"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("마케팅 정보 수신 동의"));
    }

    @Test
    public void linksAndBackGoWhereThePageAsks() {
        // The URL is handed to the system with ACTION_VIEW rather than loaded in the WebView.
        bridge.callUrlProcess("https://notice.example/event");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://notice.example/event", view.getDataString());

        // ack("1") shows the same toast text as MainActivity's first back press. The runUntil
        // result is ignored because the assertion below checks the text.
        bridge.ack("1");
        Device.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 1000);
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
    }
}
