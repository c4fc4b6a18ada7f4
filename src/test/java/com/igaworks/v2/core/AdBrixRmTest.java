/*
 * Exercises the SDK's static entry points against a local SdkServer: init and queued events,
 * deferred deeplink, GDPR erasure, deeplink open and push open. setUp redirects the three
 * Endpoints URLs to that server and clears AdBrixRm's static holder and listeners, because statics
 * carry over from one test to the next. tearDown closes the server. Each test calls into the SDK
 * and idles the paused main looper so that init finishes and sending starts. It then reads the
 * recorded requests through server.await or server.requests and parses their JSON bodies.
 */
package com.igaworks.v2.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.igaworks.v2.core.application.AbxActivityHelper;
import com.igaworks.v2.core.application.AbxActivityLifecycleCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.selvedex.stub.SdkServer;
import io.selvedex.sdk.base.ComponentHolder;
import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.domain.model.ResultCallback;
import io.selvedex.sdk.init.InitCompletionCallback;
import io.selvedex.sdk.init.InitializingContext;
import io.selvedex.sdk.endpoint.Endpoints;
import io.selvedex.sdk.param.DataKey;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBrixRmTest {
    /**
     * Both values are 22 characters long. The tests that initialize with them expect init to
     * succeed, while keyOfWrongLength passes the 5-character "short" to get a stopped SDK.
     */
    private static final String KEY = "appkey0123456789abcdef";
    private static final String SECRET = "secret0123456789abcdef";

    private SdkServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        // The %s is filled with the app key, which is why the bulk post is awaited at this path
        // plus KEY.
        Endpoints.bulkEventUrl = server.url() + "/api/v6/event/bulk/%s";
        Endpoints.deferredDeeplinkUrl = server.url() + "/api/v6/deferred-deeplink2/%s";
        Endpoints.gdprRequestUrl = server.url() + "/api/opengdpr_requests";
        AdBrixRm.componentHolder = null;
        AdBrixRm.deferredDeeplinkListener = null;
        AdBrixRm.remotePushListener = null;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Returns the event_name of each entry in the body's evts array, in send order, so a test can
     * compare a whole batch at once.
     */
    private static List<String> eventNames(SdkServer.Request r) throws Exception {
        JSONArray evts = new JSONObject(r.body).getJSONArray("evts");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < evts.length(); i++) names.add(evts.getJSONObject(i).getString("event_name"));
        return names;
    }

    @Test
    public void initWithKeysSendsQueuedEventsAndDeliversDeferredDeeplink() throws Exception {
        server.answer("/api/v6/deferred-deeplink2/", "{\"deeplink\":\"imiapp://event/1\"}");
        List<String> deeplinks = new ArrayList<>();
        AbxActivityHelper.initializeSdk(app, KEY, SECRET);
        AdBrixRm.setDeferredDeeplinkListener(deeplinks::add);
        AdBrixRm.login("u1");
        AdBrixRm.setGender(AdBrixRm.AbxGender.MALE);
        AdBrixRm.event("after_login", new AdBrixRm.AttrModel().setAttrs("user_id", "u1").setAttrs("amount", 3.0));
        AbxCommerce.viewHome();

        shadowOf(Looper.getMainLooper()).idle(); // init completes on the main thread and starts sending
        // All four calls made before the idle are queued before init completes, and they go out
        // together in a single POST.
        List<SdkServer.Request> posts = server.await("/api/v6/event/bulk/" + KEY, 1);
        assertEquals(1, posts.size());
        SdkServer.Request post = posts.get(0);
        // setGender adds no event of its own. It shows up only as a user property in the common
        // block, which the assertion below pins at the integer 2.
        assertEquals(List.of("abx:login", "custom:after_login", "abx:viewhome"), eventNames(post));
        JSONObject body = new JSONObject(post.body);
        assertEquals("u1", body.getJSONObject("common").getString("user_id"));
        assertEquals(KEY, body.getJSONObject("common").getString("app_key"));
        assertEquals(2, body.getJSONObject("common").getJSONObject("user_properties").getInt("abx:gender"));
        // Index 1 is custom:after_login. The double attribute set through AttrModel arrives under
        // param with its value 3.0 unchanged.
        assertEquals(3.0, body.getJSONArray("evts").getJSONObject(1).getJSONObject("param").getDouble("amount"), 0);
        assertNotNull(post.headers.get("Abx-auth-sig"));

        // The deferred deeplink comes back off the main thread. This loop polls up to 200 × 20 ms,
        // about 4 s, idling the looper each round so that the listener call is delivered.
        for (int i = 0; i < 200 && deeplinks.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("imiapp://event/1"), deeplinks);
    }

    @Test
    public void keyOfWrongLengthLeavesSdkStoppedAndEventsUnsent() throws Exception {
        // The lifecycle callbacks are registered so that the activity pause below would trigger a
        // send if the SDK had started. With the short key, nothing may reach the server within the
        // 300 ms wait.
        app.registerActivityLifecycleCallbacks(new AbxActivityLifecycleCallbacks());
        AbxActivityHelper.initializeSdk(app, "short", SECRET);
        AdBrixRm.event("after_login", new AdBrixRm.AttrModel().setAttrs("user_id", "u1"));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(Activity.class).setup().pause(); // a pause sends queued events once started
        Thread.sleep(300);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void failedInitIsReportedAsFailure() {
        // The same ComponentHolder is passed as both constructor arguments. Only the status and
        // message forwarded to the lambda are checked, formatted as status, a colon, then the
        // message.
        ComponentHolder holder = new ComponentHolder(app);
        List<String> results = new ArrayList<>();
        new InitCompletionCallback(new InitializingContext(holder, holder), (status, message) -> results.add(status + ": " + message))
                .onResult(ResultCallback.Status.FAILURE, "providers failed");
        assertEquals(List.of("FAILURE: providers failed"), results);
    }

    @Test
    public void forgottenUserSendsGdprErasureOnceAndNoEvents() throws Exception {
        // The forget-me flag is stored before init, so the SDK starts out already marked for
        // erasure.
        new DataRegistry(app).put(DataKey.BOOLEAN_GDPR_FORGET_ME, true);
        AbxActivityHelper.initializeSdk(app, KEY, SECRET);
        AbxCommerce.viewHome();
        shadowOf(Looper.getMainLooper()).idle();

        List<SdkServer.Request> gdpr = server.await("/api/opengdpr_requests", 1);
        assertEquals(1, gdpr.size());
        assertEquals("erasure", new JSONObject(gdpr.get(0).body).getString("subject_request_type"));
        // Polls the synced flag for up to 100 × 20 ms, about 2 s, because it can be written after
        // the request has reached the server.
        for (int i = 0; i < 100 && !new DataRegistry(app).getBoolean(DataKey.BOOLEAN_GDPR_SYNCED, false); i++) Thread.sleep(20);
        assertTrue(new DataRegistry(app).getBoolean(DataKey.BOOLEAN_GDPR_SYNCED, false));
        // A forgotten user's viewHome must produce no bulk event post at all.
        assertTrue(server.await("/api/v6/event/bulk/", 0).isEmpty());
    }

    @Test
    public void deeplinkEventRecordsTheOpeningUrl() throws Exception {
        AbxActivityHelper.initializeSdk(app, KEY, SECRET);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imiapp://shop/item?q=1"));
        // The activity is built with a VIEW intent, and the event must carry exactly that intent's
        // URL.
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();

        AdBrixRm.deeplinkEvent(activity);

        List<SdkServer.Request> posts = server.await("/api/v6/event/bulk/", 1);
        assertEquals(List.of("abx:deeplink_open"), eventNames(posts.get(0)));
        JSONObject param = new JSONObject(posts.get(0).body).getJSONArray("evts").getJSONObject(0).getJSONObject("param");
        assertEquals("imiapp://shop/item?q=1", param.getString("abx:deeplink_url"));
    }

    @Test
    public void activityOpenedFromPushTellsTheRemotePushListenerOnce() {
        List<String> pushes = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new AbxActivityLifecycleCallbacks());
        AdBrixRm.setRemotePushMessageListener(pushes::add);
        Intent intent = new Intent("com.igaworks.v2.core.pushServiceImplement.REMOTE_PUSH_OPEN_CLICKED").putExtra("title", "hi");

        org.robolectric.android.controller.ActivityController<Activity> c = Robolectric.buildActivity(Activity.class, intent).setup();
        // setup already runs create, start and resume. The extra pause and resume add a second
        // resume, yet the listener must still receive the push extras as JSON only once.
        c.pause().resume();

        assertEquals(List.of("{\"title\":\"hi\"}"), pushes);
    }
}
