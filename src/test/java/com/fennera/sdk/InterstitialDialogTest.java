/*
 * Tests InterstitialDialog against an SdkServer stub. One test covers a filled load followed by
 * show and close; the other covers a unit the server has no ads for. Both point
 * Url.DOMAIN_PROTOCOL at the stub, build the dialog with a callback that logs events as text, and
 * poll by sleeping and idling the main looper. Loads report from an HTTP thread, so plain looper
 * idling alone would miss them. Showing the dialog uses up the cached ad, so isLoaded turns false
 * once the dialog is open.
 */
package com.fennera.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.fennera.sdk.callback.iFenneraInterstitialAdCallback;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.selvedex.stub.SdkServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialDialogTest {

    /**
     * Polls for at most 250 rounds of a 20 ms sleep and a 50 ms idle. On timeout it returns
     * quietly and leaves the failure to the caller's next assertion.
     */
    private static void waitFor(List<String> events, String event) throws InterruptedException {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Each callback appends a short text tag. The list passed in must tolerate writes from the
     * HTTP thread.
     */
    private static InterstitialDialog dialog(Activity activity, List<String> events) {
        return new InterstitialDialog(activity, new iFenneraInterstitialAdCallback() {
            @Override
            public void onLoadedAdInfo(boolean success, String message) {
                events.add("loaded:" + success + message);
            }

            @Override
            public void onOpened() {
                events.add("opened");
            }

            @Override
            public void onClickEvent(Key.INTERSTITIAL_KEYCODE code) {
                events.add("click:" + code);
            }

            @Override
            public void onClosed() {
                events.add("closed");
            }
        });
    }

    @Test
    public void loadedInterstitialShowsTheAdAndCloseButtonReportsClose() throws Exception {
        try (SdkServer server = new SdkServer()) {
            Url.DOMAIN_PROTOCOL = server.url() + "/";
            // One data entry. pnm supplies the ad name, alongside site fields this test doesn't
            // check.
            server.answer("/www.adserver.example/servlet/API/ver2.0/JSON/sNo/u-1",
                    "{\"client\":[{\"length\":1,\"data\":[{\"site_name\":\"Shop\",\"pnm\":\"Shoes\",\"site_desc\":\"Sale\",\"purl\":\"https://shop.example/x\"}]}]}");
            List<String> events = new CopyOnWriteArrayList<>();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The unit id is set before build() here, which is the reverse of the ending-dialog
            // test.
            InterstitialDialog dialog = dialog(activity, events).setUnitId("u-1").build();

            dialog.loadAd();
            // isLoaded must be true right after the loaded callback, before any show.
            waitFor(events, "loaded:true");
            assertTrue(dialog.isLoaded());
            Thread.sleep(300); // the load ends with a dismiss from the HTTP thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

            dialog.show();
            waitFor(events, "opened");
            assertTrue(events.toString(), dialog.isShowing());
            assertFalse(dialog.isLoaded()); // the cached ad is used up by showing it

            // btn_layout acts as the close control. It reports CLOSE and then closed.
            dialog.findViewById(R.id.btn_layout).performClick();
            assertEquals(List.of("loaded:true", "opened", "click:CLOSE", "closed"), events);
            // Closing dismisses the dialog.
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void unitWithoutAdsReportsNoFill() throws Exception {
        try (SdkServer server = new SdkServer()) {
            Url.DOMAIN_PROTOCOL = server.url() + "/";
            // A body whose result is "none" means the server has no ad for the unit.
            server.answer("/www.adserver.example/", "{\"result\":\"none\"}");
            List<String> events = new CopyOnWriteArrayList<>();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            InterstitialDialog dialog = dialog(activity, events).setUnitId("u-2").build();

            dialog.loadAd();
            // Waits for any event at all, since a no-fill load sends only the loaded callback.
            for (int i = 0; i < 250 && events.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // The failure message "No fill" is appended directly after false. No show or close
            // events follow.
            assertEquals(List.of("loaded:falseNo fill"), events);
            assertFalse(dialog.isLoaded());
        }
    }
}
