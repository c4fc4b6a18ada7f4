/*
 * Robolectric tests that drive MainActivity through its WebView. Each test starts the stub market
 * server, and the push consent is preset unless the test resets it. The activity is built by
 * start, and the test then calls the WebView's client, chrome client, download listener or
 * onActivityResult directly. Results are read from the shadow WebView's last loaded URL and last
 * evaluated JavaScript, from started activities and services, from dialogs and toasts, and from
 * stored Preferences. Tests that reach the stub server wait on background work with
 * Device.runUntil.
 */
package com.drameren.imiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drameren.imiapp.receiver.NotificationBar;
import com.drameren.imiapp.stubserver.MarketServer;
import com.zenvitia.imidevlib.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** MainActivity, the WebView shell of the site. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MarketServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        server = Device.setUp();
        Preferences.putLong(Device.app(), "pushagreementtime", 1L << 40);   // consent already answered
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the first page load and
        // any startup dialog have happened when this returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        webView = main.findViewById(R.id.webview);
    }

    private void start() {
        start(new Intent(Device.app(), MainActivity.class));
    }

    private String lastUrl() {
        // Only the most recent loadUrl is visible, so each assertion checks the latest load alone.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private String lastJs() {
        // Likewise only the most recent evaluated script.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void bottomBarOpensSitePagesOnTheStoredHostAndSettings() {
        start();
        // The home page is the server's base URL; bottom bar pages append a path or fragment to
        // it.
        assertEquals(server.baseUrl(), lastUrl());
        main.findViewById(R.id.goSearch).performClick();
        assertEquals(server.baseUrl() + "#searchSell", lastUrl());
        main.findViewById(R.id.goMyRoom).performClick();
        assertEquals(server.baseUrl() + "myroom", lastUrl());
        main.findViewById(R.id.goHome).performClick();
        assertEquals(server.baseUrl(), lastUrl());
        main.findViewById(R.id.goSetting).performClick();
        // Settings is started for a result rather than plainly.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void backOnTheTopPageWarnsThenCloses() {
        start();
        // With no history and no earlier press, the first press only shows a toast.
        main.findViewById(R.id.goBack).performClick();
        assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press finishes the activity.
        main.findViewById(R.id.goBack).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithHistoryGoesBackInTheWebView() {
        start();
        // With history, back goes to the WebView exactly once and does not exit.
        shadowOf(webView).setCanGoBack(true);
        main.findViewById(R.id.goBack).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void deepLinkOpensItsPageOnTheSite() {
        // The first load is still the base URL. The deep link's host and path, event/detail?id=7,
        // follow on the site only after the home page finishes.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("imiapp://event/detail?id=7")));
        assertEquals(server.baseUrl(), lastUrl());
        // Called by hand because Robolectric's WebView loads nothing and fires no page callbacks.
        webView.getWebViewClient().onPageFinished(webView, server.baseUrl());
        assertEquals(server.baseUrl() + "event/detail?id=7", lastUrl());
    }

    @Test
    public void pushUrlIsLoadedAfterTheHomePage() {
        String url = server.baseUrl() + "myroom/trade";
        start(new Intent(Device.app(), MainActivity.class).putExtra("REQ_URL", url));
        webView.getWebViewClient().onPageFinished(webView, server.baseUrl());
        assertEquals(url, lastUrl());
    }

    @Test
    public void requestUrlOffTheSiteIsNotLoaded() {
        // A REQ_URL on another host is dropped, so after the home page finishes the last load is
        // still the base URL.
        start(new Intent(Device.app(), MainActivity.class).putExtra("REQ_URL", "https://other.example/page"));
        webView.getWebViewClient().onPageFinished(webView, server.baseUrl());
        assertEquals(server.baseUrl(), lastUrl());
    }

    @Test
    public void paymentAppSchemesOpenTheAppOrItsStorePage() {
        start();
        WebViewClient client = webView.getWebViewClient();

        // Without the ISP app installed, the link is consumed and a confirmation alert appears
        // instead of navigation.
        assertTrue(client.shouldOverrideUrlLoading(webView, "ispmobile://pay?order=1"));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("확인버튼을 누르시면 구글플레이로 이동합니다.", shadowOf(alert).getMessage().toString());

        // paypin without its app goes straight to a market: URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "paypin://pay?order=1"));
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());

        // Once a package of this name is installed, ispmobile links open their app directly.
        PackageInfo isp = new PackageInfo();
        isp.packageName = "kvp.jjy.MispAndroid320";
        shadowOf(Device.app().getPackageManager()).installPackage(isp);
        assertTrue(client.shouldOverrideUrlLoading(webView, "ispmobile://pay?order=2"));
        assertEquals("ispmobile://pay?order=2", shadowOf(main).getNextStartedActivity().getDataString());

        client.shouldOverrideUrlLoading(webView, "intent://pay?x=1#Intent;scheme=bankpay;package=com.example.bank;end");
        assertEquals("market://search?q=pname:com.example.bank", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void failingSubresourceLeavesThePageOpen() {
        start();
        // Moves off the home page first, so a reload caused by the error would show as a different
        // last URL.
        main.findViewById(R.id.goMyRoom).performClick();
        // A hand-built request for a script on another host, not the main frame.
        WebResourceRequest script = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://cdn.example/tracker.js"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The error object is null, so the handler must act on the request alone.
        webView.getWebViewClient().onReceivedError(webView, script, null);
        assertEquals(server.baseUrl() + "myroom", lastUrl());
    }

    @Test
    public void pageDownloadsGoToTheDownloadManager() {
        start();
        String url = server.baseUrl() + "files/guide.hwp";
        // The arguments are URL, user agent, content disposition, MIME type and a length of 10.
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "UA", "attachment; filename=guide.hwp", "application/octet-stream", 10);
        DownloadManager dm = (DownloadManager) Device.app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = null;
        // The test does not know the request id, so it scans ids 0 to 9 for the first stored
        // request.
        for (long id = 0; request == null && id < 10; id++) {
            request = shadowOf(dm).getRequest(id);
        }
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        assertEquals("파일이 다운로드됩니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faviconComesFromTheAppAssets() throws Exception {
        start();
        // read() >= 0 only shows that the stream has at least one byte.
        WebResourceResponse favicon = webView.getWebViewClient().shouldInterceptRequest(webView, server.baseUrl() + "favicon.ico");
        assertNotNull(favicon);
        assertTrue(favicon.getData().read() >= 0);
    }

    @Test
    public void jsPromptIsAnsweredThroughPromptDialog() throws Exception {
        start();
        AtomicBoolean confirmed = new AtomicBoolean();
        // ResultReceiver is not in the public SDK, so it is looked up by name and implemented by a
        // dynamic proxy. The proxy records the result flag of the JsResult it is handed.
        Class<?> receiverType = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object receiver = Proxy.newProxyInstance(receiverType.getClassLoader(), new Class<?>[]{receiverType},
                (proxy, method, args) -> {
                    confirmed.set(((JsResult) args[0]).getResult());
                    return null;
                });
        // The constructor taking the receiver is reached by reflection.
        JsPromptResult result = (JsPromptResult) JsPromptResult.class.getDeclaredConstructor(receiverType).newInstance(receiver);
        // true means the app shows its own prompt. The dialog must show the message and the
        // default value 1.
        assertTrue(webView.getWebChromeClient().onJsPrompt(webView, server.baseUrl(), "수량?", "1", result));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("수량?", ((TextView) prompt.findViewById(R.id.p_content_text)).getText().toString());
        assertEquals("1", ((EditText) prompt.findViewById(R.id.p_value)).getText().toString());
        ((EditText) prompt.findViewById(R.id.p_value)).setText("3");
        // Confirming passes the edited text 3 as the result, reports it as confirmed and dismisses
        // the dialog.
        prompt.findViewById(R.id.p_confirm_button).performClick();
        assertTrue(confirmed.get());
        assertEquals("3", result.getStringResult());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void firstStartAsksPushConsentAndStoresTheAnswer() {
        // Zero undoes setUp's preset, so the consent dialog opens on start.
        Preferences.putLong(Device.app(), "pushagreementtime", 0L);
        start();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("알리미서비스를 제공해드립니다.", ((TextView) consent.findViewById(R.id.title_text)).getText().toString());
        // Accepting stores PrefSettingAdPush as true and a consent time above 190401, then opens a
        // second dialog with the outcome.
        consent.findViewById(R.id.confirm_button).performClick();
        assertTrue(Preferences.getBoolean2(main, "PrefSettingAdPush"));
        assertTrue(Preferences.getLong2(main, "pushagreementtime") > 190401L);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("마케팅 정보 수신 동의", ((TextView) result.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void startsTheNotificationBarService() {
        start();
        // The next service started on the application must be NotificationBar.
        Intent service = shadowOf(Device.app()).getNextStartedService();
        assertEquals(NotificationBar.class.getName(), service.getComponent().getClassName());
        // The service is built from that intent and run through onCreate and onStartCommand before
        // its foreground notification id is checked.
        ServiceController<NotificationBar> bar = Robolectric.buildService(NotificationBar.class, service).create().startCommand(0, 1);
        assertEquals(NotificationBar.NOTIFICATION_ID, shadowOf(bar.get()).getLastForegroundNotificationId());
    }

    @Test
    public void snackbarBroadcastShowsTheMessage() {
        start();
        // The message and target URL come by local broadcast, which is delivered later on the main
        // looper.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.drameren.SHOW_SNACKBAR")
                .putExtra("message", "새 거래 알림").putExtra("reqUrl", server.baseUrl() + "myroom"));
        // Waits up to 3000 ms for the snackbar text to appear anywhere under the content view.
        Device.runUntil(() -> findText(main.findViewById(android.R.id.content), "새 거래 알림") != null, 3000);
        assertNotNull(findText(main.findViewById(android.R.id.content), "새 거래 알림"));
        // Tapping the snackbar's action text loads reqUrl in the WebView.
        findText(main.findViewById(android.R.id.content), "바로가기").performClick();
        assertEquals(server.baseUrl() + "myroom", lastUrl());
    }

    /**
     * Depth-first search of the view tree. Returns the first TextView, in child order, whose text
     * equals the given string, or null.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void patternAndSettingsResultsReachThePage() {
        start();
        // Under 2040 a non-empty pattern is quoted into patternRegAction, and an empty one calls
        // cancel().
        main.onActivityResult(2040, Activity.RESULT_OK, new Intent().putExtra("pattern", "0125"));
        assertEquals("patternRegAction('0125')", lastJs());
        main.onActivityResult(2040, Activity.RESULT_OK, new Intent().putExtra("pattern", ""));
        assertEquals("cancel()", lastJs());
        // Under 2042 the pattern_proccess values success, fail and redraw call patternSuccess,
        // cancel and anotherAuth.
        main.onActivityResult(2042, Activity.RESULT_OK, new Intent().putExtra("pattern_proccess", "success"));
        assertEquals("patternSuccess()", lastJs());
        main.onActivityResult(2042, Activity.RESULT_OK, new Intent().putExtra("pattern_proccess", "fail"));
        assertEquals("cancel()", lastJs());
        main.onActivityResult(2042, Activity.RESULT_OK, new Intent().putExtra("pattern_proccess", "redraw"));
        assertEquals("anotherAuth()", lastJs());
        // RESULT_REFERRAL with null data loads a referral link, while RESULT_OK under the same
        // code finishes the activity.
        main.onActivityResult(2020, SettingActivity.RESULT_REFERRAL, null);
        assertTrue(lastUrl().startsWith("http://ref.ad-brix.com/v1/referrallink"));
        main.onActivityResult(2020, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushStateIsSyncedWithTheServer() throws Exception {
        String token = "tok-1";
        // The stub server knows token tok-1 as u1's before start, and the app stores the same user
        // and token.
        ServerCalls.post(server, "api/token_add.php", "user=u1&token=" + token);
        Preferences.putString(Device.app(), "UserID", "u1");
        Preferences.putString(Device.app(), "Token", token);
        start();
        // the server has no trade setting yet: the consent popup opens for request 4000
        assertTrue(Device.runUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10000));
        org.robolectric.shadows.ShadowActivity.IntentForResult popup = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PopupActivity.class.getName(), popup.intent.getComponent().getClassName());
        assertEquals(4000, popup.requestCode);

        // The answer is a copy of the popup intent with pushState true. The app stores it and
        // sends it, and the server then records both trade and marketing as on.
        main.onActivityResult(4000, Activity.RESULT_OK, new Intent(popup.intent).putExtra("pushState", true));
        assertTrue(Preferences.getBoolean2(main, "PrefSettingPayPush"));
        assertTrue(Device.runUntil(() -> server.alarmOf("u1") != null && "on".equals(server.alarmOf("u1").trade), 10000));
        assertEquals("on", server.alarmOf("u1").marketing);

        // a later start reads the stored state back
        Preferences.putBoolean(Device.app(), "PrefSettingPayPush", false);
        // The local flag was cleared just above, so it turning true again shows the new start read
        // the state from the server.
        start();
        assertTrue(Device.runUntil(() -> Preferences.getBoolean2(main, "PrefSettingPayPush"), 10000));
    }

    @Test
    public void uploadedPhotoGoesToThePageAsBase64() throws Exception {
        start();
        // A real JPEG in the cache folder, handed over as a file URI under request 100.
        File photo = new File(Device.app().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        main.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(lastJs(), lastJs().startsWith("androidManiaChooseImgResult([{"));
        assertTrue(lastJs().contains("\"Base64\""));
        // The script ends with the argument 1 after the image list.
        assertTrue(lastJs().endsWith(",1)"));
    }
}
