/*
 * Hosts the offerwall as a full-screen WebView activity. onCreate sets up the WebView, attaches
 * RdWebViewClient and RdChromeClient, adds the WebAppInterface bridge, and deletes cookies for the
 * offerwall host. It then runs loadOfferPage on a background thread, because reading the
 * advertising ID blocks. loadOfferPage writes the advertising ID and a URL built from
 * PriviniaConfig and DeviceHelper values into the config, then posts to the UI thread. That step
 * either shows the settings dialog or loads the page. Bridge methods answer the page by evaluating
 * window.onWebkitResult(callbackId, jsonString) on the UI thread.
 */
package com.privinia.offerwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class RdWebActivity extends Activity {
    /**
     * Set to this in onCreate before the background load starts. loadOfferPage uses it as the
     * context for every lookup.
     */
    public RdWebActivity activity;
    public ProgressBar progressBar;
    public WebView webView;
    public RdChromeClient chromeClient;

    public final void loadOfferPage () {
        // 광고 ID 조회 (실패 시 빈 값)
        String advertisingId = "";
        try {
            // Any failure, such as a missing Google Play services library or a service error,
            // leaves the ID empty. An empty ID later triggers the settings dialog instead of a
            // page load.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            advertisingId = adInfo.getId();
        } catch (Exception e) {
        }
        PriviniaConfig config = PriviniaConfig.getInstance();
        config.advertisingId = advertisingId;

        // 오퍼월 페이지 URL 을 단말/사용자 정보로 구성한다
        config.url = Uri.parse("https://offerwall.example").buildUpon()
                .appendQueryParameter("ac", config.appId)
                .appendQueryParameter("rbv", "1")
                .appendQueryParameter("av", DeviceHelper.getAppVersionName(activity))
                .appendQueryParameter("dadid", config.advertisingId)
                .appendQueryParameter("did", PriviniaHelper.getAndroidId(activity))
                .appendQueryParameter("u", config.userId)
                .appendQueryParameter("db", DeviceHelper.getBrand())
                .appendQueryParameter("dm", DeviceHelper.getModel())
                .appendQueryParameter("dc", DeviceHelper.getCarrier(activity))
                .appendQueryParameter("a", String.valueOf(config.age))
                .appendQueryParameter("g", config.gender)
                .build().toString();

        // WebView calls and dialogs must run on the main thread, but this method runs on the
        // executor thread started in onCreate.
        runOnUiThread(() -> {
            // The URL has already been built with an empty "dadid" value at this point. It is
            // simply never loaded, and the dialog's OK button finishes the activity.
            if (config.advertisingId.isEmpty()) {
                PriviniaHelper.showSettingsDialog(this);
                return;
            }

            String loadingUrl = config.url;
            android.util.Log.e("Privinia", "loadingUrl: " + loadingUrl);

            webView.loadUrl(loadingUrl);
        });
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1002 matches the gallery pick started in onRequestPermissionsResult. The
        // progress bar shown when that pick started is hidden here for every result.
        super.onActivityResult(requestCode,resultCode,data);
        // 앨범 이미지 선택 결과
        if (requestCode == 1002) {
            Log.d("debugging", resultCode + " " + data);
            if (resultCode == RESULT_OK) {
                data.getData();
            }
        }
        View progress = chromeClient.progressBar;
        if (progress != null) {
            progress.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Back steps through the WebView's own history first, and only closes the activity when there
     * is nothing to go back to.
     */
    public final void onBackPressed() {
        if(this.webView.canGoBack() == true) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(android.R.style.ThemeOverlay_Material_Light);
        //get custom layout
        setContentView(R.layout.activity_rd_web);
        this.activity = this;

        this.progressBar = findViewById(R.id.pr_loading);

        // get webview
        this.webView = this.findViewById(R.id.webView);

        //Background color
        this.webView.setBackgroundColor(Color.WHITE);

        // create, configure, and load webChromeClient, webViewClient
        this.webView.setWebViewClient(new RdWebViewClient(this));
        // The chrome client keeps the same progress bar that RdWebViewClient toggles around page
        // loads.
        this.chromeClient = new RdChromeClient(this, this, this.progressBar);
        this.webView.setWebChromeClient(this.chromeClient);
        // set javascript
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setSupportMultipleWindows(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setTextZoom(100);
        // Mixed content is never allowed, and the cache is disabled, so every load fetches fresh
        // offer data.
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // enable html5 localstorage
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAllowContentAccess(true);

        //UserAgent String 변경
        String userAgentString = this.webView.getSettings().getUserAgentString();
        // The suffix is added to the default user agent, so the page can tell it is running inside
        // this SDK's WebView.
        userAgentString += " OWK-Android";

        this.webView.getSettings().setUserAgentString(userAgentString);
        // Page scripts reach WebAppInterface methods through this JavaScript object name.
        this.webView.addJavascriptInterface(new WebAppInterface(this), "RewardropBridgeVersion1");


        this.webView.clearHistory();

        /// 도메인 쿠키를 초기화 한다
        String[] splits = {"https://offerwall.example"};
        final String COOKIE_DOMAIN = splits[0];

        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = cookieManager.getCookie(COOKIE_DOMAIN);
        if (cookieString != null) {
            String[] cookiesArray = cookieString.split(";");
            for (String cookieOne : cookiesArray) {
                String[] valueArray = cookieOne.split("=");
                if (valueArray[0] != null) {
                    cookieString = valueArray[0].trim() + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT;";
                    cookieManager.setCookie(COOKIE_DOMAIN, cookieString);
                }
            }
        }
        // flush writes the cookie deletions to storage before the page load begins.
        cookieManager.flush();

        // A fresh single-thread executor runs the load. This keeps the blocking advertising ID
        // lookup off the main thread.
        Executors.newSingleThreadExecutor()
                .execute(this::loadOfferPage);
    }

    /**
     * Only request code 1001 is handled. A grant result of 0 equals
     * PackageManager.PERMISSION_GRANTED. Each granted entry shows the progress bar and starts a
     * gallery pick with request code 1002, which onActivityResult handles.
     */
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RdChromeClient client = this.chromeClient;
        if (requestCode == 1001) {
            Log.d("debugging", "프로필 이미지 권한설정 결과");
            for (int result : grantResults) {
                if (result == 0) {
                    Toast.makeText(client.activity, "권한이 허용되었습니다", Toast.LENGTH_SHORT).show();
                    View progress = client.progressBar;
                    if (progress != null) {
                        progress.setVisibility(View.VISIBLE);
                    }
                    Intent intent = new Intent("android.intent.action.PICK",
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    client.hostActivity.startActivityForResult(intent, 1002);
                } else {
                    Toast.makeText(client.activity, "권한이 허용되지 않았습니다", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public class WebAppInterface {
        public final Context context;
        public WebAppInterface(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void installCheck(String callbackID, String packageName) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", DeviceHelper.isInstalledPackage(context, packageName));

                // quote turns the JSON text into a JavaScript string literal, so the page receives
                // a string it must parse. For example, {"result":true} becomes
                // "{\"result\":true}".
                final String jsonString = JSONObject.quote(jsonObject.toString());
                final String strQuery = "window.onWebkitResult("
                        + "\"" + callbackID + "\", " + jsonString + ");";
                Log.e("offerbridge", strQuery);
                runOnUiThread(() -> webView.evaluateJavascript(strQuery, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void installCheckAndRun(String callbackID, String packageName) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", DeviceHelper.isInstalledPackage2(context, packageName));

                final String jsonString = JSONObject.quote(jsonObject.toString());
                final String strQuery = "window.onWebkitResult("
                        + "\"" + callbackID + "\", " + jsonString + ");";

                runOnUiThread(() -> webView.evaluateJavascript(strQuery, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void join(String url) {
            try {
                Uri uri = Uri.parse(url);
                startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void checkNetworkType(final String callbackId) {
            // "WIFI" maps to 2 and "MOBILE" maps to 1, compared without regard to case. Any other
            // type, or an empty string when there is no active network, maps to 0.
            final String networkType = DeviceHelper.getNetworkType(context);
            final int networkTypeCode;
            if ("WIFI".equalsIgnoreCase(networkType)) {
                networkTypeCode = 2;
            } else if ("MOBILE".equalsIgnoreCase(networkType)) {
                networkTypeCode = 1;
            } else {
                networkTypeCode = 0;
            }

            JSONObject jsonObject;
            final String resultJson;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("result", networkTypeCode);
                resultJson = JSONObject.quote(jsonObject.toString());
                final String jsString = "window.onWebkitResult(\"" + callbackId + "\", " + resultJson + ");";
                runOnUiThread(() -> webView.evaluateJavascript(jsString, null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void close() {
            finish();
        }
    }
}
