/*
 * Builds a TrackerSet from three tracker events typed "Rendered", "viewable" and "unknown", each
 * pointing at its own stub URL. It checks that notifying a group's observers sends that group's
 * URLs once and only once. The rendered group is notified twice yet yields one request, the
 * viewable group yields its own request, and the unknown type's URL never goes out.
 */
package com.kakao.adfit.tracking;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.selvedex.stub.SdkServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerSetTest {

    @Test
    public void renderedTrackersAreSentOnceAndOthersWaitForTheirEvent() throws Exception {
        try (SdkServer server = new SdkServer()) {
            // The type strings differ in case, "Rendered" against "viewable", and each still lands
            // in its group.
            JSONArray events = new JSONArray()
                    .put(new JSONObject().put("type", "Rendered").put("url", server.url() + "/r?id=1"))
                    .put(new JSONObject().put("type", "viewable").put("url", server.url() + "/v"))
                    .put(new JSONObject().put("type", "unknown").put("url", server.url() + "/x"));
            TrackerSet set = new TrackerSet(RuntimeEnvironment.getApplication(), new TrackerEvents(events), null);

            set.getRenderedTrackers().notifyObservers();
            // A second notify of the same group must not send its URL again.
            set.getRenderedTrackers().notifyObservers();

            set.getViewableTrackers().notifyObservers();

            // One sender thread sends in order, so once the viewable URL is in, the rendered ones are too.
            assertEquals(1, server.await("/v", 1).size());
            assertEquals(1, server.await("/r?id=1", 1).size());
            // The unknown type belongs to no group that is notified, so its URL is expected zero
            // times.
            assertEquals(0, server.await("/x", 0).size());
        }
    }
}
