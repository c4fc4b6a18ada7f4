/*
 * Covers three parts of the ad SDK: AdCallScheduler's per-ad call interval fetched from a local
 * SdkServer, the fields AdRequestUrlBuilder puts into the encrypted ad request, and
 * ScrollVisibilityChecker's verdict on a view that is almost entirely off screen. Request fields
 * are checked by decrypting the URL from getAdUrl and searching the plain parameter text. The
 * device state behind the network fields is set through Robolectric shadows.
 */
package com.velviria.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import com.velviria.common.Aes256Cipher;
import com.velviria.common.Config2;
import com.velviria.common.ScrollVisibilityChecker;
import com.velviria.man.data.AdData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.selvedex.stub.SdkServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCallSchedulerTest {

    /**
     * checkAdCallAllowed answers by sending a message to the given handler, whose callback records
     * msg.what. This helper polls up to 250 × 20 ms, idling the main looper each round, then
     * returns the first answer. The tests read 1 as allowed and 0 as refused.
     */
    private static int check(AdCallScheduler scheduler, Application app, AdData ad) throws InterruptedException {
        List<Integer> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> answers.add(msg.what));
        scheduler.checkAdCallAllowed(app, ad, handler);
        for (int i = 0; i < 250 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.get(0);
    }

    @Test
    public void serverIntervalBlocksTheNextCallOfThatAd() throws Exception {
        try (SdkServer server = new SdkServer()) {
            Config2.baseUrl = server.url();
            // The interval is sent as the string 60 and treated as seconds: the next-call time
            // must fall 60000 ms after the moment setAdCallNextTime was called.
            server.answer("/init_info.mezzo", "{\"ad_call_interval\":\"60\"}");
            Application app = RuntimeEnvironment.getApplication();
            AdData ad = new AdData();
            ad.major("t", "1", 10, 20, 30, "", "pkg", "app", 320, 50);
            AdCallScheduler scheduler = new AdCallScheduler();
            assertEquals(1, check(scheduler, app, ad));

            long before = System.currentTimeMillis();
            scheduler.setAdCallNextTime(app, ad);
            // setAdCallNextTime fetches the interval asynchronously, and a stored next time of 0
            // means it has not been written yet.
            for (int i = 0; i < 250 && scheduler.getAdCallNextTime(app, ad) == 0; i++) Thread.sleep(20);

            assertTrue(server.await("/init_info.mezzo/?m_i=", 1).size() == 1);
            long next = scheduler.getAdCallNextTime(app, ad);
            assertTrue(next >= before + 60000 && next <= System.currentTimeMillis() + 60000);
            // With the next call time a minute ahead, the same ad is now refused.
            assertEquals(0, check(scheduler, app, ad));
        }
    }

    /** The ad request's parameters, for an ad that sends location and phone-state fields. */
    private static String adParams(Application app) throws Exception {
        // The overrides make this ad ask for the location and phone-state fields, so the request
        // builder includes them.
        AdData ad = new AdData() {
            @Override public String isLocation() { return "1"; }
            @Override public String isReadPhone() { return "1"; }
        };
        ad.major("t", "1", 10, 20, 30, "", "pkg", "app", 320, 50);
        // getAdUrl returns the parameters encrypted. Decrypting them gives the plain query text
        // that the tests search.
        return Aes256Cipher.decrypt(new AdRequestUrlBuilder(app, ad).getAdUrl("", "", false), false);
    }

    /** An LTE phone with phone-state permission; wifiInfo false means the device reports no Wi-Fi network. */
    private static String networkParams(boolean wifiInfo) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Wi-Fi is set either to a disconnected Wi-Fi network or to no Wi-Fi info at all. Mobile
        // is connected with the LTE subtype, and both tests expect the same result.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false) : null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, true));
        return adParams(app);
    }

    @Test
    public void adRequestSendsTheStoredLatitudeAndLongitude() throws Exception {
        LocationHelper.latitude = 37.5;
        LocationHelper.longitude = 127.0;
        try {
            String params = adParams(RuntimeEnvironment.getApplication());
            // Longitude comes before latitude, and the trailing & makes sure each value is matched
            // whole.
            assertTrue(params, params.contains("d_geo_lon=127.0&d_geo_lat=37.5&"));
        } finally {
            // LocationHelper's coordinates are static, so they are reset even when the assertion
            // fails, which keeps later tests from sending them.
            LocationHelper.latitude = 0.0;
            LocationHelper.longitude = 0.0;
        }
    }

    @Test
    public void adRequestSendsTheMobileNetworkTypeWhenPhoneStateIsGranted() throws Exception {
        String params = networkParams(true);
        // 13 is the value of TelephonyManager.NETWORK_TYPE_LTE, the network type set on the
        // shadows.
        assertTrue(params, params.contains("d_network_index=13&"));
    }

    @Test
    public void adRequestSendsTheMobileNetworkOnADeviceWithoutWifiInfo() throws Exception {
        String params = networkParams(false);
        assertTrue(params, params.contains("d_network_index=13&"));
    }

    @Test
    public void scrollCheckHidesAnAdWithUnderOnePercentOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        View adView = new View(activity);
        // The box is 100 px tall, and the ad is 1000 px tall starting at 99 px. Only 1 px of its
        // 1000 lies inside the box, which is 0.1 %, under the one-percent line.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 1000);
        lp.topMargin = 99;
        box.addView(adView, lp);
        activity.setContentView(box, new FrameLayout.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> calls = new ArrayList<>();
        ScrollVisibilityChecker checker = new ScrollVisibilityChecker(activity);
        checker.setCallback(new ScrollVisibilityChecker.Callback2() {
            @Override public void visible(int percent) { calls.add("visible " + percent); }
            @Override public void hide() { calls.add("hide"); }
            @Override public void percent(int percent) { calls.add("percent " + percent); }
        });
        checker.watchView(adView);
        // Only the first callback is checked, and it must be hide. watchView reports it without
        // any scroll having happened.
        assertEquals(calls.toString(), "hide", calls.get(0));
    }
}
