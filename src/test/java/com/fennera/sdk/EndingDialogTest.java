/*
 * Drives EndingDialog under Robolectric in two ways: a load against a local SdkServer followed by
 * show and a close tap, and a back press on a dialog marked cancelable in preferences. Each test
 * logs the iFenneraEndingPopupCallback calls as strings in a CopyOnWriteArrayList, because the
 * load result arrives from the HTTP thread while the assertions run on the test thread. The whole
 * list is compared, so both order and duplicates count.
 */
package com.fennera.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.fennera.sdk.callback.iFenneraEndingPopupCallback;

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
public class EndingDialogTest {

    @Test
    public void loadedEndingAdIsShownWithItsTitleAndCloseIsReported() throws Exception {
        try (SdkServer server = new SdkServer()) {
            // The answered path begins with the ad server's host, so the SDK builds its request
            // URL as DOMAIN_PROTOCOL followed by host and path. Pointing that static prefix at the
            // local server therefore captures the request.
            Url.DOMAIN_PROTOCOL = server.url() + "/";
            server.answer("/www.adserver.example/servlet/API/ver2.0/JSON/sNo/u-9",
                    "{\"client\":[{\"length\":1,\"target\":\"\",\"data\":[{\"pnm\":\"Shoes\",\"desc\":\"Sale\",\"purl\":\"https://shop.example/x\"}]}]}");
            List<String> events = new CopyOnWriteArrayList<>();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            EndingDialog dialog = new EndingDialog(activity, new iFenneraEndingPopupCallback() {
                @Override
                public void onLoadedAdInfo(boolean success, String message) {
                    events.add("loaded:" + success + message);
                }

                @Override
                public void onOpened() {
                    events.add("opened");
                }

                @Override
                public void onClickEvent(Key.ENDING_KEYCODE code) {
                    events.add("click:" + code);
                }

                @Override
                public void onClosed() {
                    events.add("closed");
                }
            }).build().setUnitId("u-9");

            dialog.loadAd();
            // Polls until any callback lands. It runs at most 250 rounds of a 20 ms sleep, about 5
            // s of wall time, and each round also advances the paused main looper by 50 ms so that
            // posted work runs.
            for (int i = 0; i < 250 && events.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            // Success and message are joined with no separator, so this passes only when success
            // is true, the message is empty and no other event has arrived yet.
            assertEquals(List.of("loaded:true"), events);
            assertTrue(server.requests.get(0).uri.contains("s=u-9"));
            assertTrue(dialog.isLoaded());

            // The load ends with a dismiss from the HTTP thread after the listener is told; let it land.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            dialog.show();
            for (int i = 0; i < 100 && !events.contains("opened"); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            assertTrue(events.toString(), dialog.isShowing());
            assertEquals("Shoes", ((TextView) dialog.findViewById(R.id.t_title)).getText().toString());

            // The click is checked without idling the looper, so the CLOSE click and onClosed must
            // both be reported synchronously from the button's handler, after opened.
            dialog.findViewById(R.id.okBtn).performClick();
            assertEquals(List.of("loaded:true", "opened", "click:CLOSE", "closed"), events);
        }
    }

    @Test
    public void backClosesTheCancelablePopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Stores the cancelable flag under this literal key before the dialog is constructed. The
        // dialog is neither built nor shown here, and the back press alone must yield CANCEL and
        // then closed.
        com.fennera.manager.SpManager.setBoolean(activity, "Key.ENDING_POPUP_CANCELABLE", true);
        List<String> events = new CopyOnWriteArrayList<>();
        EndingDialog dialog = new EndingDialog(activity, new iFenneraEndingPopupCallback() {
            @Override public void onLoadedAdInfo(boolean success, String message) { }
            @Override public void onOpened() { }
            @Override public void onClickEvent(Key.ENDING_KEYCODE code) { events.add("click:" + code); }
            @Override public void onClosed() { events.add("closed"); }
        });

        dialog.onBackPressed();
        assertEquals(List.of("click:CANCEL", "closed"), events);
    }
}
