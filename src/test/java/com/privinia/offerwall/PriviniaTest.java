/*
 * Walks the offerwall open path. init and setUser configure Privinia, and open on a host activity
 * starts RdWebActivity, which builds the page URL into PriviniaConfig. The test checks that URL's
 * query parameters and waits for the alert the page raises when no advertising id is available. It
 * then calls the JavaScript bridge's installCheck directly and parses the callback script the web
 * view last evaluated.
 */
package com.privinia.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriviniaTest {

    @Test
    public void openShowsOfferwallForTheSetUserAndBridgeAnswersInstallCheck() throws Exception {
        // Cleared so the poll below only sees a URL built for this open.
        PriviniaConfig.getInstance().url = null;
        Privinia.init("app-1");
        // The 130 passed here comes out as a=100 in the URL, so the value is capped at 100 there.
        Privinia.setUser(new Privinia.UserData("u1", 130, Privinia.Gender.MALE));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Privinia.open(host);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RdWebActivity.class.getName(), next.getComponent().getClassName());
        RdWebActivity offerwall = Robolectric.buildActivity(RdWebActivity.class, next).setup().get();
        // The URL is filled in off the test thread, so it is polled for up to 250 rounds of 20 ms.
        for (int i = 0; i < 250 && PriviniaConfig.getInstance().url == null; i++) Thread.sleep(20);
        Uri url = Uri.parse(PriviniaConfig.getInstance().url);
        assertEquals("app-1", url.getQueryParameter("ac"));
        assertEquals("u1", url.getQueryParameter("u"));
        assertEquals("100", url.getQueryParameter("a"));
        // MALE is encoded as "M".
        assertEquals("M", url.getQueryParameter("g"));
        // No advertising id can be had here, so the page asks for the ad settings instead of loading.
        for (int i = 0; i < 250 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // The bridge object is fetched by the name it was registered under on the web view.
        RdWebActivity.WebAppInterface bridge =
                (RdWebActivity.WebAppInterface) shadowOf(offerwall.webView).getJavascriptInterface("RewardropBridgeVersion1");
        // Asks about the activity's own package, which is installed, so the result must be true.
        bridge.installCheck("cb1", offerwall.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(offerwall.webView).getLastEvaluatedJavascript();
        // The script has the form window.onWebkitResult("cb1", <arg>);. The argument is the text
        // between the first ", " and the last ");".
        String result = js.substring(js.indexOf(", ") + 2, js.lastIndexOf(");"));
        assertEquals("window.onWebkitResult(\"cb1\", ", js.substring(0, js.indexOf(", ") + 2));
        // The argument is a JSON string literal that holds an object, so it is first read as a
        // String and then parsed as an object.
        assertEquals(true, new JSONObject((String) new org.json.JSONTokener(result).nextValue()).getBoolean("result"));
    }
}
