/*
 * Shows the site in one full-screen WebView and decides, URL by URL, whether a navigation stays in
 * the WebView, opens an external app or store page, or is blocked. CustomWebViewClient updates the
 * shared fields redirectCount, normalLoading, onTop, deeplinkPending, lastUrl and pendingUrl as
 * pages start and finish, and navigateBack later reads them to rewind past redirects.
 * CustomChromeClient supplies child windows, confirm and prompt dialogs and the progress bar.
 * onActivityResult turns gallery, camera, pattern and popup results into JavaScript calls or
 * push-setting requests. The Retrofit calls register the push token and keep push consent in sync
 * between the server and local Preferences. The callbacks read webView, progressBar, toolbar,
 * jsCallFun and pageController directly, so they depend on onCreate having assigned them.
 */
package com.drameren.imiapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.flarelane.j;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igaworks.v2.core.AbxCommerce;
import com.igaworks.v2.core.AdBrixRm;
import com.zenvitia.imidevlib.Logger;
import com.zenvitia.imidevlib.Preferences;
import com.drameren.imiapp.data.RevCommonData;
import com.drameren.imiapp.data.RevPushStateData;
import com.drameren.imiapp.dialog.CommonDialog;
import com.drameren.imiapp.dialog.PromptDialog;
import com.drameren.imiapp.gallery.ImageData;
import com.drameren.imiapp.gallery.ImagePath;
import com.drameren.imiapp.network.ApiClient2;
import com.drameren.imiapp.network.UserService;
import com.drameren.imiapp.receiver.NotificationBar;
import com.drameren.imiapp.utils.AppPrefs;
import com.drameren.imiapp.utils.DoubleBackExit;
import com.drameren.imiapp.utils.JSCallFun;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint suppression covers configureWebView, which turns JavaScript on for the main WebView and
 * for every child window it configures.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MainActivity extends AppCompatActivity {

    /**
     * The main WebView. Child windows made by onCreateWindow are added as its child views, so
     * getChildCount on it counts open popups. onDestroy destroys it and sets it to null, which is
     * why onPause and onResume check for null.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Receives the back press when the WebView has no history left, or when onTop says the main
     * page is showing.
     */
    private DoubleBackExit pageController;
    /**
     * Exposed to page JavaScript under the name androidMania in onCreate. onActivityResult also
     * reads its getMaxCount to cap how many images a multi-select upload sends.
     */
    public JSCallFun jsCallFun;

    /**
     * Invalidated after each history update and page finish so the toolbar redraws against the new
     * page.
     */
    private LinearLayout toolbar;

    /**
     * Set through cameraUriCallback before the camera opens. Read when request 100 returns with a
     * null Intent, the case where the camera delivers only the file it was told to write.
     */
    private Uri cameraUri;
    /**
     * A URL from the REQ_URL extra that waits for the next onPageFinished. It starts empty and
     * goes back to empty after one try, whether or not it loaded.
     */
    private String pendingUrl = "";

    /**
     * How many extra history entries navigateBack skips. handleUrlOverride and
     * doUpdateVisitedHistory raise it when the URL changes while a load is still in progress. It
     * drops to 0 on the main page, on the home button and after navigateBack unwinds. For example,
     * with a value of 2 and onTop false, one back press calls goBack three times.
     */
    private int redirectCount;
    /**
     * Set on each page start after login or logout, by the home button and by clearWebViewCache.
     * onPageFinished clears it on its first run and walks the history once. Pattern results clear
     * it as well.
     */
    private boolean deeplinkPending;
    /**
     * True only while the last finished page equals one of the four stored main-page URLs. In that
     * state navigateBack passes the press to pageController after unwinding, instead of calling
     * goBack.
     */
    private boolean onTop;
    /**
     * False from onPageStarted until onPageFinished. While it is false, handleUrlOverride and
     * doUpdateVisitedHistory treat a URL change as a redirect and count it.
     */
    private boolean normalLoading;

    /**
     * Static, so every instance of this activity shares it. Set when a page finishes on
     * login_form_ok.php and reset in onCreate. While true, each page start sets deeplinkPending,
     * and the history scan accepts igaw_deeplink_cvr entries.
     */
    public static boolean loginConfirmed;
    /**
     * Set when a page starts on a URL ending in portal/user/logout_ok.html. Nothing in this class
     * clears it, so from then on each page start sets deeplinkPending.
     */
    public static boolean logoutDone;

    /**
     * Time of the last onPageStarted in milliseconds. onPageFinished subtracts it from the current
     * time for the load-time log line.
     */
    private long pageStartTime = 0L;

    /**
     * The setters below assign this field. onCreate sets it to cameraUriCallback.
     */
    public CameraUriListener cameraUriListener;
    public ImageUploadListener imageUploadListener;

    /**
     * Starts true so the first onResume resumes the WebView's timers. Each of onPause and onResume
     * flips it, so a repeated pause or resume does nothing the second time.
     */
    boolean timersPaused = true;
    /**
     * Holds only 0 or 1. The first main-frame error retries quietly and sets it to 1. The next
     * error may show a dialog, which happens only for a timeout or a host lookup, and then resets
     * it to 0.
     */
    private int errorCount = 0;

    /**
     * Implemented by cameraUriCallback, which stores the URI the camera will write to.
     */
    public interface CameraUriListener {
        void onCameraUriReady(Uri resultUri);
    }

    /**
     * Delivers a decoded Bitmap together with the source Intent and URI so that uploadImage can
     * work out the media id and paths.
     */
    public interface ImageUploadListener {
        void onImageUploaded(Bitmap bitmap, Intent data, Uri uri);
    }

    /**
     * Every upload sent through this listener reports a count of 1 to the page.
     */
    ImageUploadListener imageUploadCallback = new ImageUploadListener() {
        @Override
        public void onImageUploaded(Bitmap bitmap, Intent data, Uri uri) {
            Logger.debug(" onImageUploaded : " + uri);
            uploadImage(bitmap, data, uri, 1);
        }
    };

    /**
     * Only stores the URI. The request-100 branch of onActivityResult reads it back once the
     * camera returns.
     */
    CameraUriListener cameraUriCallback = new CameraUriListener() {
        @Override
        public void onCameraUriReady(Uri resultUri) {
            Logger.debug(" onCameraUri : " + resultUri);
            cameraUri = resultUri;
        }
    };

    /**
     * configureWebView attaches a new instance to the main WebView and to each child window, so
     * child windows can open further windows.
     */
    private class CustomChromeClient extends WebChromeClient {
        /**
         * Handles window.open and target links by creating a child WebView configured like the
         * main one and adding it inside the opener. It is handed back through the WebViewTransport
         * in resultMsg. setWebView has to come before sendToTarget, because sendToTarget is what
         * passes the new view to the page. Returning true reports that a window was created. The
         * child stays until onCloseWindow, a launch in checkScheme, the back button or the home
         * button removes it.
         */
        @Override
        public boolean onCreateWindow(
                WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Logger.debug("onCreateWindow----------");
            view.scrollTo(0, 0);

            WebView newWebView = new WebView(MainActivity.this);
            newWebView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            configureWebView(newWebView);

            view.addView(newWebView);

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        /**
         * Removes the closing window from the main WebView's children. ViewGroup.removeView does
         * nothing when the view is not a child.
         */
        @Override
        public void onCloseWindow(WebView view) {
            Logger.debug("onCloseWindow----------");
            getWebView().removeView(view);
            super.onCloseWindow(view);
        }

        /**
         * Only logs. super then lets the WebView show its own alert.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.debug("onJsAlert Url:" + url);
            Logger.debug("          Msg:" + message);
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * Returning true means this app now owns the JsResult, so the page's confirm() blocks
         * until confirm or cancel is called. The dialog cannot be cancelled, so one of its two
         * buttons ends the wait. While the activity is finishing, no dialog is built and neither
         * method is called.
         */
        @Override
        public boolean onJsConfirm(
                WebView view, String url, String message, final JsResult result) {
            Logger.debug("onJsConfirm Url:" + url);
            Logger.debug("            Msg:" + message);

            try {
                if (!isFinishing()) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("게임마켓")
                            .setMessage(message)
                            .setPositiveButton(
                                    "확인",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    })
                            .setNegativeButton(
                                    "취소",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.cancel();
                                        }
                                    })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * Also returns true to take over the prompt. The confirm button returns the edited text,
         * and the cancel button makes prompt() return null. The back key confirms with no value
         * instead of cancelling. The key listener returns true for every key, so the dialog's
         * default key handling does not run for hardware keys.
         */
        @Override
        public boolean onJsPrompt(
                WebView view,
                String url,
                String message,
                String defaultValue,
                final JsPromptResult result) {
            Logger.debug("onJsPrompt Url:" + url);
            Logger.debug("           Msg:" + message);
            Logger.debug("  defaultValue:" + defaultValue);

            try {
                if (!isFinishing()) {
                    PromptDialog promptDialog =
                            new PromptDialog(MainActivity.this)
                                    .setTitleText("게임마켓")
                                    .setContentText(message)
                                    .setValueText(defaultValue)
                                    .setConfirmText("확인")
                                    .setConfirmListener(
                                            new PromptDialog.PromptDialogListener() {
                                                @Override
                                                public void onAction(PromptDialog dialog) {
                                                    dialog.cancel();
                                                    result.confirm(dialog.getValueText());
                                                }
                                            })
                                    .setCancelListener(
                                            new PromptDialog.PromptDialogListener() {
                                                @Override
                                                public void onAction(PromptDialog dialog) {
                                                    dialog.cancel();
                                                    result.cancel();
                                                }
                                            });

                    promptDialog.setCancelable(false);
                    promptDialog.setDialogKeyListener(
                            new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        Logger.debug("BACKKEY EVENT");
                                        result.confirm();
                                    }
                                    return true;
                                }
                            });

                    promptDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * Copies 0–100 progress into the bar. Its visibility is switched by onPageStarted and
         * onPageFinished.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * Each WebView gets its own instance from configureWebView, so lastUrl and historyCounted
     * belong to one view. The redirect and page-state fields are shared activity fields.
     */
    private class CustomWebViewClient extends WebViewClient {

        /**
         * A raw AsyncTask. values[0] must be the URL string, and downloadFile runs off the UI
         * thread before onPostExecute runs on it.
         */
        private class DownloadApkTask extends AsyncTask {
            @Override
            protected Object doInBackground(Object[] values) {
                return downloadFile(values);
            }

            @Override
            protected void onPostExecute(Object result) {
                openDownloadedApk((String) result);
            }

            /**
             * Streams the response into sdcard/v3mobile.apk one byte at a time. When the file
             * already exists, createNewFile returns false, nothing is written, and the file name
             * is still returned. An IOException leaves the result empty, so openDownloadedApk
             * shows nothing.
             */
            protected String downloadFile(Object[] values) {
                String downloadedFilePath = "";

                URL url = null;
                try {
                    url = new URL((String) values[0]);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.connect();
                    InputStream inputStream = urlConnection.getInputStream();
                    boolean fileCreated = new File("sdcard/v3mobile.apk").createNewFile();
                    if (fileCreated) {
                        FileOutputStream fileOutputStream = new FileOutputStream("sdcard/v3mobile.apk");
                        int read;
                        while ((read = inputStream.read()) != -1) {
                            fileOutputStream.write(read);
                        }
                        fileOutputStream.close();
                    }
                    downloadedFilePath = "v3mobile.apk";
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return downloadedFilePath;
            }

            /**
             * An empty path means the download failed and nothing happens. Otherwise the APK under
             * external storage opens in an ACTION_VIEW with the package-archive MIME type, which
             * hands it to the installer.
             */
            protected void openDownloadedApk(String path) {
                if (!TextUtils.isEmpty(path)) {
                    Toast.makeText(MainActivity.this, "download complete", Toast.LENGTH_SHORT).show();
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + path);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(
                            Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(intent);
                }
            }
        }

        /**
         * The URL of the last onPageStarted, emptied by onPageFinished. The error retry reloads
         * it, and doUpdateVisitedHistory does not count a change back to it.
         */
        String lastUrl = "";
        /**
         * Set true once doUpdateVisitedHistory counts a history change.
         */
        boolean historyCounted = false;

        /**
         * Starts the background download. handleUrlOverride still returns false for the same URL.
         */
        private void downloadApk(String address) {
            DownloadApkTask downloadApkTask = new DownloadApkTask();
            downloadApkTask.execute(address);
        }

        /**
         * Called from onPageStarted for store and intent URLs, which it opens outside the WebView.
         * True means the URL was handled or launched. Each launch also removes the view passed in
         * from the main WebView's children, so a popup that led there closes.
         */
        private boolean checkScheme(WebView view, String url) {
            Logger.log(0, "▼ checkScheme ------------------");
            Logger.log(0, "  URL : " + url);
            // An intent: URL without a #Intent; section is left to the caller. Returning false
            // there has no effect, because onPageStarted stops the load either way.
            if (url.startsWith("intent:")) {
                int indexIntent = url.indexOf("#Intent;");
                if (indexIntent < 0) {
                    Logger.log(0, "▲ checkScheme ------------------");
                    return false;
                }

                String custom_url = url.substring(7, indexIntent);

                try {
                    Logger.log(0, "    Custom URL : " + custom_url);
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(custom_url))); // custom URL 조합
                    getWebView().removeView(view);
                } catch (ActivityNotFoundException e) {
                    Logger.log(2, "    ActivityNotFoundException :" + e.getMessage());
                    int packageIndex_Start = url.indexOf("package=") + 8;
                    int packageIndex_End = url.indexOf(";scheme=");

                    Logger.debug("      Package Start Index : " + packageIndex_Start);
                    Logger.debug("      Package End Index : " + packageIndex_End);
                    if (packageIndex_End < 0) {
                        packageIndex_End = url.length();
                    }
                    String packageName = url.substring(packageIndex_Start, packageIndex_End);
                    Logger.debug("      PackageName :" + packageName);

                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName))); // 구글 마켓으로 이동.
                    getWebView().removeView(view);
                }
                Logger.log(0, "▲ checkScheme ------------------");
                return true;

            } else if (url.contains("play.google.com")) {
                Logger.log(0, "      play.google.com > market://details");
                String[] addressSplit = url.split("details");
                if (addressSplit.length > 1) {
                    String marketUrl = "market://details" + addressSplit[1];

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
                    getWebView().removeView(view);

                    Logger.log(0, "▲ checkScheme ------------------");
                    return true;
                } else {
                    Logger.log(0, "▲ checkScheme ------------------");
                    Logger.log(0, "▲ checkScheme ------------------");
                    return false;
                }
            } else {
                Logger.log(0, "      그밖의");
                try {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    getWebView().removeView(view);
                } catch (ActivityNotFoundException e) {
                    Logger.log(2, "error ===>" + e.getMessage());
                    e.printStackTrace();

                    showAlert(
                            "앱이 존재하지 않습니다.",
                            "확인",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.cancel();
                                }
                            },
                            null,
                            null);

                    getWebView().removeView(view);
                    Logger.log(0, "▲ checkScheme ------------------");
                    return false;
                }
            }
            Logger.log(0, "▲ checkScheme ------------------");
            return true;
        }

        /**
         * Returns false only when the active network's state is not CONNECTED.
         * getActiveNetworkInfo returns null when there is no default network, and the resulting
         * exception is swallowed, so that case also gives false. A null ConnectivityManager counts
         * as connected.
         */
        private boolean isNetworkConnected() {
            boolean connected = false;
            try {
                ConnectivityManager cm =
                        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null
                        && cm.getActiveNetworkInfo().getState() != NetworkInfo.State.CONNECTED) {
                    return connected;
                }
                connected = true;
            } catch (Exception e) {
            }
            return connected;
        }

        private boolean isSameHost(String url, String latedHost) {
            Logger.debug(">> isSameWithIndexHost");
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            boolean sameHost = false;

            Uri uri = Uri.parse(url);
            Logger.debug("  uri :" + uri);
            Logger.debug("  index page's host : " + latedHost);
            if (uri != null && !TextUtils.isEmpty(uri.getHost())) {
                if (uri.getHost().equalsIgnoreCase(latedHost)) {
                    sameHost = true;
                }
            }
            return sameHost;
        }

        /**
         * The one decision behind both shouldOverrideUrlLoading overloads. True means the app
         * dealt with the URL and the WebView must not load it; false lets the WebView load it. The
         * steps run in a fixed order: the shortcuts for the newer overload, then redirect
         * counting, then the network check, then sorting by URL kind.
         */
        private boolean handleUrlOverride(WebView view, String url, WebResourceRequest request) {
            Logger.log(0, "▼ URL 호출 처리 ------------------");
            if (view == null || url == null) {
                Logger.debug("  처리하지 못함 : view == null || url == null");
                return false;
            }

            // Only the WebResourceRequest overload passes a request. Its same-host and ad-brix
            // URLs load in the WebView before any redirect counting, and URLs from the String
            // overload skip this shortcut.
            if (request != null && request.getUrl() != null) {
                String baseUrl = AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/");
                String host = Uri.parse(baseUrl).getHost();

                if (isSameHost(url, host)) {
                    Logger.log(0, "  Not Root URL");
                    return false;
                } else if (url.contains("ref.ad-brix.com")) {
                    Logger.log(0, "  include ad-brix URL");
                    return false;
                }
            }

            // While a load is still running, a URL that differs from the WebView's original URL
            // counts as a redirect. For example, opening /a that redirects to /b adds 1 to
            // redirectCount.
            if (normalLoading) {
                Logger.debug("  정상적 로딩 (이전페이지 종료. 리다이렉트 카운트 0)");
            } else {
                if (!url.equals(getWebView().getOriginalUrl())) {
                    Logger.log(0, "  URL 변경됨 :" + url);
                    redirectCount++;
                    Logger.log(0, "  리다이렉트 카운트 증가");
                }
            }

            // When no connection is found, every branch below is skipped and the method falls
            // through to return true, so nothing loads.
            if (isNetworkConnected()) {
                // An http(s) URL ending in .apk starts the background download. Returning false
                // also lets the WebView go on to the same URL.
                if ((url.startsWith("http://") || url.startsWith("https://")) && url.endsWith(".apk")) {
                    Logger.log(0, "    ► apk 포함 처리");

                    downloadApk(url);
                    return false;

                } else if ((url.startsWith("http://") || url.startsWith("https://"))
                        && (url.contains("market.android.com") || url.contains("m.ahnlab.com/kr/site/download"))) {
                    Logger.log(0, "    ► market.android.com / ahnlab 포함 처리 ");

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        return false;
                    }
                } else if (!(url.startsWith("http://") || url.startsWith("https://"))) {

                    // Any non-http URL containing one of these fragments goes to callApp, which
                    // parses intent: URLs and plain custom schemes alike. In this branch the .apk
                    // test only matches non-http URLs.
                    if (url.contains("vguard")
                            || url.contains("droidxantivirus")
                            || url.contains("smhyundaiansimclick://")
                            || url.contains("smshinhanansimclick://")
                            || url.contains("smshinhancardusim://")
                            || url.contains("smartwall://")
                            || url.contains("appfree://")
                            || url.contains("v3mobile")
                            || url.endsWith(".apk")
                            || url.contains("ansimclick")
                            || url.contains("market://details?id=com.shcard.smartpay")
                            || url.contains("shinhan-sr-ansimclick://")) {
                        Logger.log(
                                0,
                                "    ► MPI 금융권 앱 scheme 포함 시 (신한,삼성,씨티,외환,현대,신협)");
                        return callApp(url);

                    } else if (url.startsWith("smartxpay-transfer://")) {
                        boolean installed = isPackageInstalled(MainActivity.this, "kr.co.uplus.ecredit");

                        Logger.log(
                                0,
                                "    ► smartxpay (uplus) scheme 포함 시");
                        if (installed) {

                            Logger.debug("      ► 설치 / 호출");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.putExtra("com.android.browser.application_id", getPackageName());
                            try {
                                startActivity(intent);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                return false;
                            }
                        }

                        Logger.log(
                                0,
                                "      ► 미설치 / 구글 마켓 이동");
                        // Only the confirm button opens the store page.
                        // overridePendingTransition(0, 0) removes the switch animation. The method
                        // returns true without waiting for the user's answer.
                        showAlert(
                                "확인버튼을 누르시면 구글플레이로 이동합니다.",
                                "확인",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent =
                                                new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=kr.co.uplus.ecredit"));
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        intent.putExtra(
                                                "com.android.browser.application_id", getPackageName());
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                },
                                "취소",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        return true;

                    } else if (url.startsWith("ispmobile://")) {
                        Logger.log(
                                0,
                                "    ► ISP 금융권 앱 scheme 포함 시 (국민,BC,제주,수협,전북)");
                        boolean installed = isPackageInstalled(MainActivity.this, "kvp.jjy.MispAndroid320");

                        if (installed) {

                            Logger.debug("      ► 설치 / 호출");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.putExtra("com.android.browser.application_id", getPackageName());
                            try {
                                startActivity(intent);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                return false;
                            }

                        } else {
                            Logger.log(
                                    0,
                                    "      ► 미설치 / 구글 마켓 이동");
                            showAlert(
                                    "확인버튼을 누르시면 구글플레이로 이동합니다.",
                                    "확인",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handelLoadUrl(
                                                    "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
                                        }
                                    },
                                    "취소",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                            return true;
                        }
                    } else if (url.startsWith("paypin://")) {
                        Logger.log(
                                0,
                                "    ► Paypin 금융권 앱 scheme 포함 시");
                        boolean appInstalled = isPackageInstalled(MainActivity.this, "com.skp.android.paypin");

                        if (appInstalled) {
                            Logger.debug("      ► 설치 / 호출");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.putExtra("com.android.browser.application_id", getPackageName());
                            try {
                                startActivity(intent);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                return false;
                            }
                        } else {
                            Logger.log(
                                    0,
                                    "      ► 미설치 / 구글 마켓 이동");
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW, Uri.parse("market://details?id=com.skp.android.paypin&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5za3AuYW5kcm9pZC5wYXlwaW4iXQ..")
                            );

                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.putExtra("com.android.browser.application_id", getPackageName());
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            return true;
                        }
                    }else if (url.startsWith("lguthepay://")) {
                        Logger.log(0, "    ► LGU Paynow 금융권 앱 scheme 포함 시");
                        final boolean appInstalled = isPackageInstalled(MainActivity.this, "com.lguplus.paynow");
                        if (appInstalled) {
                            Logger.debug("      ► 설치 / 호출");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.putExtra("com.android.browser.application_id", getPackageName());
                            try {
                                startActivity(intent);
                                return true;
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                return false;
                            }
                        } else {
                            Logger.log(0, "      ► 미설치 / 구글 마켓 이동");
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lguplus.paynow")
                            );
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.putExtra("com.android.browser.application_id", getPackageName());
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            return true;
                        }
                    }
                    Logger.log(
                            0,
                            "    ► 리스트 탭 히스토리 예외처리");
                    // Any other non-http scheme goes to callApp. The exception is a redirect whose
                    // URL contains list_search.html? or message/?type: it is reloaded in the main
                    // WebView, so the list pages keep their history.
                    if (request != null
                            && request.isRedirect()
                            && (url.contains("list_search.html?") || url.contains("message/?type"))) {
                        handelLoadUrl(url);
                        return true;

                    } else {
                        return callApp(url);
                    }

                } else if (url.startsWith("http://") || url.startsWith("https://")) {

                    Logger.log(0, "    ► http:// or https:// 로 시작 시 처리 ");
                    // Links to these external ad hosts open in the default browser. The popup view
                    // is removed, and navigateBack rewinds the WebView past the navigation that
                    // led there.
                    if (url.contains("vod.shoppingcall.me")
                            || url.contains("ssadaprice")
                            || url.contains("randomboxmania")) { // 외부 광고배너 새창 호출
                        Logger.log(
                                0,
                                "      ► 싸다 또는 shoppingcall (외부 광고 배너 주소) 시 새창 호출");

                        openInBrowser(url);
                        getWebView().removeView(view);
                        navigateBack();
                        return true;

                    } else {
                        Logger.log(0, "      ► webview로 호출");
                        // Other http(s) links are loaded explicitly with handelLoadUrl, and
                        // returning false lets the WebView continue with the same URL.
                        if (!TextUtils.isEmpty(url)) {
                            handelLoadUrl(url);
                            return false;
                        }
                    }
                    return false;
                }
            }
            // Reached only when isNetworkConnected reported no connection, since each branch above
            // returns on its own. Returning true cancels the navigation.
            return true;
        }

        /**
         * 외부앱 호출
         */
        public boolean callApp(String url) {

            // Parses the URL with Intent.URI_INTENT_SCHEME. Clearing the component and selector
            // leaves the launch to whatever matches the intent's action, data and package, and
            // BROWSABLE limits it to activities that accept browser links. Returns false on a
            // malformed URI, and when no activity takes a plain-scheme URL or the store search.
            Logger.log(0, "▼ 외부 앱 호출 - callApp ------------------");

            boolean launched = true;
            Intent intent = null;
            try {

                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                Logger.log(0, "  intent getScheme :" + intent.getScheme());
                Logger.log(0, "  getDataString    :" + intent.getDataString());

                // Only URLs starting with "intent" use resolveActivity. If nothing resolves and
                // the intent names a package, the store search for that package opens; if it names
                // none, nothing opens and true is returned. When something does resolve,
                // startActivityIfNeeded launches it, and launched becomes false only if that
                // throws.
                if (url.startsWith("intent")) {
                    Logger.log(0, "  intent 호출방식 : Chrome 버전 방식");

                    ResolveInfo resolveInfo =
                            getPackageManager().resolveActivity(intent, 0);
                    if (resolveInfo == null) {
                        String packageName = intent.getPackage();
                        if (packageName != null) {
                            Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                            Intent intentPlay = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intentPlay);
                        }
                    } else {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        try {
                            startActivityIfNeeded(intent, -1);
                        } catch (ActivityNotFoundException ex) {
                            launched = false;
                        }
                    }
                } else {
                    // URLs without the intent prefix are opened as a plain ACTION_VIEW of the raw
                    // URL. An ActivityNotFoundException goes to the catch below and gives false.
                    Logger.log(0, "  Scheme 호출방식 : 구 버전 방식");
                    Uri uri = Uri.parse(url);
                    Intent intent_x = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent_x);
                }
                Logger.log(0, "▲ 외부 앱 호출 - callApp ------------------");
                return launched;
            } catch (URISyntaxException e) {
                Logger.log(2, "    URISyntaxException : Bad URI " + url + ":" + e.getMessage());
                return false;
            } catch (ActivityNotFoundException e) {
                Logger.log(2, "  Activity Not Found Exception ===> " + e.getMessage());
                e.printStackTrace();
            }
            Logger.log(0, "▲ 외부 앱 호출 - callApp ------------------");
            return false;
        }

        /**
         * URL 로드 및 리다이렉트 될 때
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The String overload passes a null request, so its URLs never take the same-host or
            // ad-brix shortcut in handleUrlOverride.
            Logger.log(4, ">> shouldOverrideUrlLoading URL :" + url);
            return handleUrlOverride(view, url, null);
        }

        /**
         * A null request leaves the URL empty rather than null, so handleUrlOverride goes past its
         * null check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = "";
            if (request != null) {
                url = request.getUrl().toString();
            }
            Logger.log(4, ">> shouldOverrideUrlLoading (Target N) URL :" + url);
            return handleUrlOverride(view, url, request);
        }

        /**
         * URL refresh 시 호출
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            Logger.log(
                    4,
                    ">> doUpdateVisitedHistory (URL이 변경되었음): " + url + " (isReload:" + isReload + ")");
            super.doUpdateVisitedHistory(view, url, isReload);

            // Counts a history change as one more redirect only under all of these conditions: the
            // load is still in progress, the URL has no fragment, it is not the stored root URL,
            // it is not the URL the load started with, and it is not on the logging path. For
            // example, a start at /a that a script moves to /b adds 1, while a change to /a#top
            // adds nothing.
            if (!url.contains("#")
                    && !normalLoading
                    && !url.equals(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"))
                    && !url.equals(lastUrl)
                    && !url.contains(".http.or.kr/se/")) {

                Logger.debug(
                        "    해시태그 미포함인 경우, 페이지 로딩 미 종료 인 경우, Root URL 이 아닌 경우, 처음 호출된 URL과 Redirect를 통해 변경된 URL이 다른 경우, 로그 수집을 위한 페이지 호출의 경우를 제외하고 카운트 증가");

                Logger.debug("    Page History Counter 증가 !!");
                redirectCount++;
                historyCounted = true;
                Logger.debug("       Count :" + redirectCount);
            }
            // Redraws the toolbar after any history update, counted or not.
            toolbar.invalidate();
        }

        /**
         * URL 로드 시작 시점
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Marks a load as running: records the start time and lastUrl, clears normalLoading so
            // later URL changes count as redirects, and shows the progress bar.
            pageStartTime = System.currentTimeMillis();

            Logger.debug(">> onPageStarted :" + url + " ==> " + loginConfirmed);
            super.onPageStarted(view, url, favicon);
            lastUrl = url;

            normalLoading = false;
            progressBar.setVisibility(View.VISIBLE);

            // After a login or logout, every page start asks onPageFinished to walk the history
            // once.
            if (loginConfirmed || logoutDone) {
                Logger.debug("  history clear flag on !!");
                deeplinkPending = true;
            }

            // The logout page only sets the flag here, after the check above. The logout page
            // itself sets deeplinkPending only if loginConfirmed was already true; from the next
            // page start on, logoutDone sets it too.
            if (url.endsWith("portal/user/logout_ok.html")) {
                logoutDone = true;
            }

            // Only logs the history list when the stored index page starts with entries behind it.
            // An exception from reading the history is printed and ignored.
            try {
                if (url.equals(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/index.html"))) {
                    Logger.debug(
                            AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/index.html") + " in");

                    WebBackForwardList history = getWebView().copyBackForwardList();
                    int currentIndex = history.getCurrentIndex();

                    if (currentIndex > 0) {
                        Logger.debug("  Deeplink");

                        for (int index = 0; index < history.getSize(); index++) {
                            Logger.debug(
                                    "    Url1(" + index + ") : " + history.getItemAtIndex(index).getUrl());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Store and intent URLs that reach the WebView are passed to checkScheme. The load is
            // then stopped so the WebView does not go on to the URL itself.
            if (url.contains("play.google.com")
                    || url.startsWith("market://")
                    || url.startsWith("onestore://")
                    || url.startsWith("intent:")) {

                checkScheme(view, url);

                getWebView().stopLoading();
            }
        }

        /**
         * URL의 로드가 끝날 때 호출.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.log(4, ">> onPageFinished : " + url + " ==> " + deeplinkPending);


            // Hides the progress bar and redraws the toolbar now that the load is over.
            progressBar.setVisibility(View.INVISIBLE);
            toolbar.invalidate();

            // The page counts as the main page if it matches any of the four stored keys: http or
            // https, each with or without index.html. That resets redirectCount to 0 and sets
            // onTop. Any other page clears onTop.
            boolean goHome = url.equals(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
            boolean goIndex = url.equals(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/index.html"));
            if (goHome || goIndex || url.equals(AppPrefs.getStoredUrl(getApplicationContext(), "https://m.market.example/")) || url.equals(AppPrefs.getStoredUrl(getApplicationContext(), "https://m.market.example/index.html"))) {
                Logger.debug("   onPageFinished : Main Page");
                redirectCount = 0;
                onTop = true;

            } else {
                onTop = false;
            }
            // Ends the loading state. Later URL changes stop counting as redirects, and an error
            // retry no longer has a lastUrl to reload.
            lastUrl = "";
            normalLoading = true;

            try {
                // A pendingUrl loads only after a page has finished, so it sits on top of that
                // page in the history.
                if (!TextUtils.isEmpty(pendingUrl) && view != null) {
                    // REQ_URL may come from any app: only the site's host and the login-record push's host load.
                    if (isSameHost(pendingUrl, Uri.parse(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/")).getHost())
                            || isSameHost(pendingUrl, "m.gamemarket.example")) {
                        view.loadUrl(pendingUrl);
                    }
                    pendingUrl = "";
                }

                // 루트 URL 로 갔을 때는 딥링크를 연속적으로 처리해준다.
                if (url.equals(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"))
                        && getIntent() != null) {
                    Uri uri = getIntent().getData();
                    if (uri != null && uri.getScheme().equals("imiapp")) {
                        Logger.debug("  딥링크 : " + uri.toString());
                        if (!TextUtils.isEmpty(uri.toString())) {
                            onNewIntent(getIntent());
                            getIntent().setData(null);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(2, "Exception 1 :" + e.getMessage());
            }

            try {
                // Cleared before the work so it runs once per request. It walks the list from
                // index 0 and stops at the first entry containing igaw_deeplink_cvr=true, which
                // counts only when loginConfirmed is set.
                if (deeplinkPending && view != null) {
                    deeplinkPending = false;

                    WebBackForwardList history = getWebView().copyBackForwardList();
                    int currentIndex = history.getCurrentIndex();
                    Logger.debug("  current index : " + currentIndex);

                    if (currentIndex > 0) {
                        Logger.debug("  History Deeplink");

                        String returnUrl;
                        boolean deeplinkFound = false;
                        for (int index = 0; index < history.getSize(); index++) {
                            Logger.debug(
                                    "    Url(" + index + ") : " + history.getItemAtIndex(index).getUrl());

                            returnUrl = history.getItemAtIndex(index).getUrl();
                            Logger.debug("    current-1 backUrl : " + returnUrl);
                            if (!TextUtils.isEmpty(returnUrl)) {
                                if (returnUrl.contains("igaw_deeplink_cvr=true") && loginConfirmed) {
                                    deeplinkFound = true;
                                    break;
                                }
                            }
                        }

                        if (!deeplinkFound) {
                            if (loginConfirmed) {
                                Logger.debug("-----------------------------");
                                Logger.debug(" 로그인 히스토리 클리어 !!");
                                Logger.debug("-----------------------------");

                            } else {
                                Logger.debug("-----------------------------");
                                Logger.debug(" 로그아웃 히스토리 클리어 !!");
                                Logger.debug("-----------------------------");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(2, "Exception 2 :" + e.getMessage());
            }

            // Login is detected when this page finishes, so it sets deeplinkPending starting from
            // the next page start.
            if (url.endsWith("portal/user/login_form_ok.php")) {
                Logger.debug("mIsLoginConfirm = true");
                loginConfirmed = true;
            }
            // CookieManager.flush writes the in-memory cookies to storage after every page, so the
            // login session survives the process being killed.
            flushCookies();
            long pagingTime = (System.currentTimeMillis() - pageStartTime);
            Logger.debug("************** onPageStarted ~ onPageFinished Time : " + pagingTime + "ms **************");
        }

        /**
         * Builds a dialog that cannot be cancelled, so the user must press a button. When the
         * second text and listener are null, as in checkScheme, AlertDialog shows only the first
         * button. Nothing is shown while the activity is finishing.
         */
        public void showAlert(
                String message,
                String positiveBtnString,
                DialogInterface.OnClickListener onPosFun,
                String negativeBtnString,
                DialogInterface.OnClickListener onNegFun) {
            try {
                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(message);
                    builder.setTitle("알림");
                    builder.setCancelable(false);
                    builder.setPositiveButton(positiveBtnString, onPosFun);
                    builder.setNegativeButton(negativeBtnString, onNegFun);
                    builder.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Also called by the WebResourceRequest overload below, but only for main-frame errors.
         * ERR_BLOCKED_BY_ORB errors are dropped before any logging of codes or retrying.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.log(2, "  *****************************************************");
            Logger.log(
                    2, "  * 애러발생 onReceivedError errorCode : " + errorCode);
            Logger.log(
                    2, "  *                       description: " + description);
            Logger.log(
                    2, "  *                       failingUrl : " + failingUrl);

            if (description.equals("net::ERR_BLOCKED_BY_ORB")) {
                return;
            }
            // The switch only logs a description of each known error code. The handling that
            // follows uses only errorCode and failingUrl.
            switch (errorCode) {
                case ERROR_AUTHENTICATION:
                    Logger.log(2, "  *                       서버에서 사용자 인증 실패 : " + ERROR_AUTHENTICATION);
                    break;
                case ERROR_BAD_URL:
                    Logger.log(2, "  *                       잘못된 URL : " + ERROR_BAD_URL);
                    break;
                case ERROR_CONNECT:
                    Logger.log(
                            2, "  *                       서버로 연결 실패 : " + ERROR_CONNECT);
                    break;
                case ERROR_FAILED_SSL_HANDSHAKE:
                    Logger.log(
                            2, "  *                       SSL handshake 수행 실패 : " + ERROR_FAILED_SSL_HANDSHAKE);
                    break;
                case ERROR_FILE_NOT_FOUND:
                    Logger.log(
                            2, "  *                       파일을 찾을 수 없습니다 : " + ERROR_FILE_NOT_FOUND);
                    break;
                case ERROR_FILE:
                    Logger.log(
                            2, "  *                       일반 파일 오류 : " + ERROR_FILE);
                    break;
                case ERROR_HOST_LOOKUP:
                    Logger.log(
                            2, "  *                       서버 또는 프록시 호스트 이름 조회 실패 : " + ERROR_HOST_LOOKUP);
                    break;
                case ERROR_IO:
                    Logger.log(
                            2, "  *                       서버에서 읽거나 서버로 쓰기 실패 : " + ERROR_IO);
                    break;
                case ERROR_PROXY_AUTHENTICATION:
                    Logger.log(
                            2, "  *                       프록시에서 사용자 인증 실패 : " + ERROR_PROXY_AUTHENTICATION);
                    break;
                case ERROR_REDIRECT_LOOP:
                    Logger.log(
                            2, "  *                       너무 많은 리디렉션 : " + ERROR_REDIRECT_LOOP);
                    break;
                case ERROR_TIMEOUT:
                    Logger.log(
                            2, "  *                       연결 시간 초과 : " + ERROR_TIMEOUT);
                    break;
                case ERROR_TOO_MANY_REQUESTS:
                    Logger.log(
                            2, "  *                       페이지 로드 중 너무 많은 요청 발생 : " + ERROR_TOO_MANY_REQUESTS);
                    break;
                case ERROR_UNKNOWN:
                    Logger.log(2, "  *                       일반 오류 : " + ERROR_UNKNOWN);
                    break;
                case ERROR_UNSUPPORTED_AUTH_SCHEME:
                    Logger.log(
                            2, "  *                       지원되지 않는 인증 체계 : " + ERROR_UNSUPPORTED_AUTH_SCHEME);
                    break;
                case ERROR_UNSUPPORTED_SCHEME:
                    Logger.log(
                            2, "  *                       URI가 지원되지 않는 방식 : " + ERROR_UNSUPPORTED_SCHEME);
                    break;
            }
            Logger.log(2, "  *****************************************************");
            try {
                if (!failingUrl.contains("127.0.0.1") && errorCode != ERROR_UNSUPPORTED_SCHEME) {

                    // A second error in a row gets a dialog, but only if it is a timeout or a host
                    // lookup. Any other second error is dropped. Either way errorCount returns to
                    // 0, so the error after that retries quietly again.
                    if (errorCount > 0) {
                        if (errorCode == ERROR_TIMEOUT) {
                            // Loads a blank page behind the dialog so the failed page is not left
                            // on screen. The exit button calls finish(), and the retry button
                            // reloads.
                            getWebView().loadUrl("about:blank");
                            showAlert(
                                    "서버의 응답시간이 초과 되었습니다.\n재시도 하시겠습니까?\n[CODE:" + Math.abs(errorCode) + "]",
                                    "종료",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    },
                                    "재시도",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();

                                            // By the time the button is pressed, errorCount has
                                            // already been reset to 0 when the dialog was shown.
                                            // The subtraction therefore removes only errors
                                            // counted after that.
                                            redirectCount = redirectCount - errorCount;

                                            if (errorCode == ERROR_TOO_MANY_REQUESTS) {
                                                WebBackForwardList history = getWebView().copyBackForwardList();

                                                try {
                                                    int currentIndex = history.getCurrentIndex();
                                                    if (currentIndex > 0) {
                                                        String url1 =
                                                                history.getItemAtIndex(currentIndex - 1).getUrl();
                                                        if (!TextUtils.isEmpty(url1)) {
                                                            handelLoadUrl(url1);
                                                        } else {
                                                            getWebView()
                                                                    .loadUrl(
                                                                            AppPrefs.getStoredUrl(
                                                                                    getApplicationContext(), "http://m.market.example/"));
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    getWebView()
                                                            .loadUrl(
                                                                    AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(lastUrl)) {
                                                    handelLoadUrl(lastUrl);
                                                } else {
                                                    getWebView()
                                                            .loadUrl(
                                                                    AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
                                                }
                                            }
                                        }
                                    });
                        } else if (errorCode == ERROR_HOST_LOOKUP) {
                            // Same dialog for a failed host lookup. Its retry button chooses what
                            // to reload using pendingUrl and the history.
                            getWebView().loadUrl("about:blank");
                            showAlert(
                                    "네트워크 연결 상태가 좋지 않습니다.\n재시도 하시겠습니까?\n[CODE:" + Math.abs(errorCode) + "]",
                                    "종료",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    },
                                    "재시도",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            redirectCount = redirectCount - errorCount;

                                            if (errorCode == ERROR_TOO_MANY_REQUESTS) {
                                                WebBackForwardList history = getWebView().copyBackForwardList();

                                                try {
                                                    int currentIndex = history.getCurrentIndex();
                                                    if (currentIndex > 0) {
                                                        String url1 =
                                                                history.getItemAtIndex(currentIndex - 1).getUrl();
                                                        if (!TextUtils.isEmpty(url1)) {
                                                            handelLoadUrl(url1);
                                                        } else {
                                                            getWebView()
                                                                    .loadUrl(
                                                                            AppPrefs.getStoredUrl(
                                                                                    getApplicationContext(), "http://m.market.example/"));
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    getWebView()
                                                            .loadUrl(
                                                                    AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
                                                }
                                            } else {
                                                // If a REQ_URL is still waiting and the failure was
                                                // not a png, jpg or css request, it reloads lastUrl.
                                                // Otherwise it loads the previous history entry, or
                                                // the stored root when that entry has no URL. At
                                                // history index 0, nothing loads.
                                                if (!TextUtils.isEmpty(pendingUrl)
                                                        && !failingUrl.endsWith(".png")
                                                        && !failingUrl.endsWith(".jpg")
                                                        && !failingUrl.contains(".css?")) {
                                                    getWebView().loadUrl(lastUrl);
                                                } else {
                                                    WebBackForwardList history = getWebView().copyBackForwardList();

                                                    int currentIndex = history.getCurrentIndex();
                                                    if (currentIndex > 0) {
                                                        String url1 =
                                                                history.getItemAtIndex(currentIndex - 1).getUrl();
                                                        if (!TextUtils.isEmpty(url1)) {
                                                            handelLoadUrl(url1);
                                                        } else {
                                                            getWebView()
                                                                    .loadUrl(
                                                                            AppPrefs.getStoredUrl(
                                                                                    getApplicationContext(), "http://m.market.example/"));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                        errorCount = 0;
                    } else {
                        Logger.log(2, "Error Count :" + errorCount);
                        // The first error of a run sets the counter to 1 and retries without
                        // asking. Too-many-requests goes back to the previous history entry. Other
                        // errors reload lastUrl, unless lastUrl is empty or the failure was a png
                        // or jpg, in which case the stored root loads.
                        errorCount++;

                        if (errorCode == ERROR_TOO_MANY_REQUESTS) {
                            WebBackForwardList history = getWebView().copyBackForwardList();

                            try {
                                int currentIndex = history.getCurrentIndex();
                                if (currentIndex > 0) {
                                    String url = history.getItemAtIndex(currentIndex - 1).getUrl();
                                    if (!TextUtils.isEmpty(url)) {
                                        handelLoadUrl(url);
                                    } else {
                                        getWebView()
                                                .loadUrl(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
                                    }
                                }
                            } catch (Exception e) {
                                getWebView()
                                        .loadUrl(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
                            }
                        } else {
                            if (!TextUtils.isEmpty(lastUrl)
                                    && !failingUrl.endsWith(".png")
                                    && !failingUrl.endsWith(".jpg")) {
                                Logger.log(2, "  * 페이지 재호출 : " + lastUrl);
                                getWebView().loadUrl(lastUrl);
                            } else {
                                getWebView()
                                        .loadUrl(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during the retry falls back to loading the stored root URL.
                getWebView().loadUrl(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /** 아이콘 404 이슈 해결용 */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Any request whose URL contains /favicon.ico, in any letter case, gets the empty icon
            // from the assets folder instead of a network 404. If the asset cannot be opened, null
            // lets the WebView fetch it as usual.
            if (url.toLowerCase().contains("/favicon.ico")) {
                try {
                    InputStream inputStream = view.getContext().getAssets().open("empty_favicon.ico");
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(inputStream));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * 아이콘 404 이슈 해결용
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This overload only replaces sub-resource requests whose path is exactly
            // /favicon.ico. Main-frame requests and every other URL return null and load normally.
            if (!request.isForMainFrame() && request.getUrl().getPath().equals("/favicon.ico")) {
                try {
                    InputStream inputStream = view.getContext().getAssets().open("empty_favicon.ico");
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(inputStream));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /** 하드웨어 키를 감지 해냄 */
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // D-pad left and right move through the WebView history, and the key is consumed only
            // when a move happened. Every other key returns false, so the WebView handles it as
            // usual.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (view.canGoBack()) {
                        view.goBack();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (view.canGoForward()) {
                        view.goForward();
                        return true;
                    }
                    break;
                default:
                    return false;
            }
            return false;
        }

        /** 리소스 로드 오류 시 호출 */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Sub-resource failures such as images and scripts are ignored. Main-frame failures go
            // to the legacy overload with ERROR_UNKNOWN, an empty description or an empty URL
            // filling in whatever is missing. Because this method is overridden, the default
            // forwarding to the legacy overload does not happen, and this call replaces it.
            Logger.log(4, ">> nReceivedError");
            if (request != null && !request.isForMainFrame()) {
                return;
            }
            onReceivedError(
                    view,
                    error != null ? error.getErrorCode() : ERROR_UNKNOWN,
                    error != null ? error.getDescription().toString() : "",
                    request != null ? request.getUrl().toString() : "");
        }

        /**
         * Only logs the host and realm. The default WebViewClient then cancels the request, so
         * pages behind HTTP authentication do not load.
         */
        @Override
        public void onReceivedHttpAuthRequest(
                WebView view, HttpAuthHandler handler, String host, String realm) {
            Logger.debug("▼ onReceivedHttpAuthRequest ------------------");
            Logger.debug("  Host  :" + host);
            Logger.debug("  Realm :" + realm);
            Logger.debug("▲ onReceivedHttpAuthRequest ------------------");
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        /**
         * Picks the message from the primary SSL error. SSL_DATE_INVALID keeps the default
         * message. Both buttons call handler.cancel(), so the resource is never loaded after an
         * SSL error, and the dialog only tells the user.
         */
        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            Logger.log(2, "onReceivedSslError SSL 예외처리");

            String message = "SSL 인증 오류가 발생하였습니다.";
            if (error.getPrimaryError() == SslError.SSL_UNTRUSTED) {
                // 신뢰할수 있는 발행 기관이 아닌 경우
                message = "신뢰할 수 없는 인증 기관 입니다.";
            } else if (error.getPrimaryError() == SslError.SSL_EXPIRED) {
                // 서버 인증 기간이 만료된 경우
                message = "SSL 인증서 기간이 만료 되었습니다.";
            } else if (error.getPrimaryError() == SslError.SSL_IDMISMATCH) {
                // 호스트 명이 일치하지 않는 경우
                message = "호스트 이름이 일치하지 않습니다.";
            } else if (error.getPrimaryError() == SslError.SSL_NOTYETVALID) {
                // 서버 인증이 아직 유효하지 않은 경우
                message = "SSL 인증서가 아직 유효하지 않습니다.";
            } else if (error.getPrimaryError() == SslError.SSL_DATE_INVALID) {
            } else {
                // ERROR_INVALID 모든 일반적인 SSL 오류에 대한
                error.getPrimaryError();
                message = "SSL 인증 오류가 발생하였습니다.";
            }

            showAlert(
                    message + "\n계속 하시겠습니까?",
                    "계속",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel(); // SSL Exception 발생하면 처리를 취소한다.
                        }
                    },
                    "취소",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel(); // SSL Exception 발생하면 처리를 취소한다.
                        }
                    });
        }
    }

    /**
     * Runs the script in the main WebView only, never in a child window, and ignores the result.
     * Like other WebView calls, it must be made on the UI thread.
     */
    private void runJavascript(String script) {
        webView.evaluateJavascript(script, null);
    }

    /**
     * Runs on every onCreate. showPushAgreementResult stores the current time in epoch
     * milliseconds, which is far above 190401, so once either choice has been saved the dialog
     * stops appearing.
     */
    private void checkPushAgreement() {
        Logger.debug("▼ 앱 서비스 동의 ------------------");
        long pagingTime = Preferences.getLong2(this, "pushagreementtime");

        //푸시동의 체크
        if (pagingTime < 190401L) {
            new CommonDialog(this)
                    .setTitleText("알리미서비스를 제공해드립니다.")
                    .setContentText(
                            "마케팅(광고성) 앱 알림을 받으시겠습니까?\n설정 > 알림에서 변경 가능합니다.")
                    .setConfirmText("동의")
                    .setCancelText("비동의")
                    .setConfirmListener(
                            new CommonDialog.CommonDialogListener() {
                                @Override
                                public void onAction(CommonDialog dialog) {
                                    // The consent choice is passed on through j.p and AdBrixRm
                                    // before the result dialog is shown.
                                    j.p(getApplicationContext(), true, null);
                                    AdBrixRm.setPushEnable(true);
                                    showPushAgreementResult(true);
                                    dialog.cancel();
                                }
                            })
                    .setCancelListener(
                            new CommonDialog.CommonDialogListener() {
                                @Override
                                public void onAction(CommonDialog dialog) {
                                    j.p(getApplicationContext(), false, null);
                                    AdBrixRm.setPushEnable(false);
                                    showPushAgreementResult(false);
                                    dialog.cancel();
                                }
                            })
                    .show();
        }
        Logger.debug("▲ 앱 서비스 동의 ------------------");
    }

    /**
     * Called from onDestroy. Clears the HTTP cache including disk files, find-in-page highlights
     * and saved form data, and sets deeplinkPending.
     */
    private void clearWebViewCache(WebView wv) {
        deeplinkPending = true;
        wv.clearCache(true);
        wv.clearMatches();
        wv.clearFormData();
    }

    /**
     * Turns versionName into a number by removing the dots. For example, 2.1.0 becomes 210 and
     * 1.10.0 becomes 1100. A name that still is not a number after that, or a missing package,
     * returns 0. configureWebView puts the result into the user agent.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            String str_versionName =
                    context
                            .getPackageManager()
                            .getPackageInfo(context.getPackageName(),
                                    PackageManager.GET_META_DATA).versionName;

            versionCode = Integer.parseInt(str_versionName.replace(".", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Called on start when a token and user are stored, and after a repeat login. A success that
     * includes a trade value stores both push switches locally. A success without one, or an
     * "unknow user" reply, opens PopupActivity with request 4000 to ask for consent again.
     * Retrofit on Android delivers the callback on the main thread, so startActivityForResult is
     * allowed there.
     */
    private void fetchPushStatus(String user, String deviceToken) {
        Logger.debug("▼ 거래 정보 Push 상태값 가져오기 ------------------");
        Logger.debug(
                "  PushStatus : " + AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/") + "api/alarm_list.php");
        Logger.debug("  UserNo     :" + user);
        Logger.debug("  Token      :" + deviceToken);
        UserService service = null;

        // A NullPointerException while building the client ends the call silently, and no request
        // is sent.
        try {
            service = ApiClient2.getInstance().createPushApi();

        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        service
                .getAlarmList(user, deviceToken)
                .enqueue(
                        new Callback<>() {
                            @Override
                            public void onResponse(
                                    Call<RevPushStateData> call,
                                    Response<RevPushStateData> response) {
                                if (response != null) {
                                    if (response.body() != null
                                            && (!TextUtils.isEmpty(response.body().getResult()))) {
                                        RevPushStateData.Pushstate pushstate;

                                        RevPushStateData result = response.body();
                                        if (result.getResult().equals("success")) {
                                            Logger.debug("  Success");
                                            pushstate = result.getList();

                                            if (!TextUtils.isEmpty(pushstate.getTrade())) {
                                                // Only "on" and "off" change a preference. Any other
                                                // value leaves the stored setting as it was.
                                                if (pushstate.getTrade().equals("on")) {
                                                    Preferences.putBoolean(MainActivity.this, "PrefSettingPayPush", true);
                                                } else if (pushstate.getTrade().equals("off")) {
                                                    Preferences.putBoolean(MainActivity.this, "PrefSettingPayPush", false);
                                                }
                                                if (pushstate.getMarketing().equals("on")) {
                                                    Preferences.putBoolean(MainActivity.this, "PrefSettingAdPush", true);
                                                    AdBrixRm.setPushEnable(true);
                                                } else if (pushstate.getMarketing().equals("off")) {
                                                    Preferences.putBoolean(MainActivity.this, "PrefSettingAdPush", false);
                                                    AdBrixRm.setPushEnable(false);
                                                }

                                            } else {
                                                Logger.debug(
                                                        "    getPushStatus가 성공이지만 Trade 는 null (수신동의 팝업 구동!)");
                                                Intent popItn = new Intent(MainActivity.this, PopupActivity.class);
                                                popItn.putExtra("isReUser", true);
                                                popItn.putExtra("userid", user);
                                                popItn.putExtra("token", deviceToken);
                                                startActivityForResult(popItn, 4000);
                                            }

                                        } else if (response.body().getMessage() != null
                                                && response.body().getMessage().equals("unknow user")) {
                                            Logger.debug("  ------------------------------------------");
                                            Logger.debug("    알 수 없는 사용자 - 광고 수신 동의 팝업 구동 ");
                                            Logger.debug("  ------------------------------------------");
                                            Intent popItn = new Intent(MainActivity.this, PopupActivity.class);
                                            popItn.putExtra("isReUser", true);
                                            popItn.putExtra("userid", user);
                                            popItn.putExtra("token", deviceToken);
                                            startActivityForResult(popItn, 4000);
                                        }
                                    }
                                    Logger.debug("  onResponse : success");
                                    Logger.debug("▲ 거래 정보 Push 상태값 가져오기 ------------------");
                                }
                            }

                            @Override
                            public void onFailure(Call<RevPushStateData> call, Throwable t) {
                                Logger.debug("  onFailure");
                                Logger.debug("▲ 거래 정보 Push 상태값 가져오기 ------------------");
                                try {
                                    t.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Both branches load the given URL in the main WebView, never in a popup child.
     */
    private void handelLoadUrl(String url) {
        Logger.debug("handelLoadUrl");
        if (url == "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp") {
            webView.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Sends one image to the page. The bitmap is compressed to JPEG at quality 80 and
     * Base64-encoded with NO_WRAP, so the string has no line breaks. That string, a media id and
     * two paths are wrapped in a one-item ImagePath list, and androidManiaChooseImgResult(json,
     * jsNumber) runs with it. A null bitmap sends nothing.
     */
    private void uploadImage(Bitmap bitmap, Intent data, Uri uri, int jsNumber) {
        Logger.debug("imageUpload() :" + uri);
        if (bitmap == null) return;
        ArrayList<ImagePath> imageParam = new ArrayList<>();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos); // bitmap object

        byte[] byteData = baos.toByteArray();
        String imageBase64 = Base64.encodeToString(byteData, Base64.NO_WRAP);

        Uri uriPath = null;
        String _UriPath = null;
        String _getPath = null;
        long id = 0;

        // The Intent's data URI is preferred as the content URI. The uri argument is used only
        // when that is missing, and its path always fills the second path field when it is
        // present.
        if (data != null && data.getData() != null) {
            uriPath = data.getData();
        } else if (uri != null) {
            uriPath = uri;
        }

        if (uriPath != null) {
            _UriPath = uriPath.toString();
        }

        if (uri != null) {
            _getPath = uri.getPath();
        }

        // getID
        if (uriPath != null) {
            try {
                // For a documents-provider URI, the id is the digits after the colon of the
                // document id. For example, image:1234 gives 1234. image: or a non-numeric part
                // leaves 0.
                if ("com.android.providers.media.documents".equals(uriPath.getAuthority())) {
                    String docId = DocumentsContract.getDocumentId(uriPath);
                    int colonIndex = (docId != null) ? docId.indexOf(':') : -1;
                    if ((colonIndex > 0) && (colonIndex < docId.length() - 1)) {
                        String idPart = docId.substring(colonIndex + 1);
                        if (idPart.matches("\\d+")) {
                            id = Long.parseLong(idPart);
                        }
                    }
                } else if ("media".equals(uriPath.getAuthority())) {
                    try { id = ContentUris.parseId(uriPath); } catch (Exception ignored) { id = 0L; }
                }

                // As a last resort, the trailing digits of the last segment are used. For example,
                // IMG_0042 gives 42, while photo.jpg has no match and leaves 0.
                if (id == 0L) {
                    String seg = uriPath.getLastPathSegment();
                    if (seg != null) {
                        Matcher m = Pattern.compile("(\\d+)$").matcher(seg);
                        if (m.find()) id = Long.parseLong(m.group(1));
                    }
                }
            } catch (Throwable ignored) {}
        }


        Logger.debug("Image Information (imageUpload)");
        Logger.debug("  contentID : " + id);
        Logger.debug("  UriPath   : " + _UriPath);
        Logger.debug("  getPath   : " + _getPath);

        // The page always receives an id field. It is 0 when none of the methods above found one.
        imageParam.add(new ImagePath(id, _UriPath, _getPath, imageBase64));

        Gson _gson = new Gson();

        Type type = new TypeToken<ArrayList<ImagePath>>() {}.getType();

        String toJson = _gson.toJson(imageParam, type);
        Logger.debug("  getPath   : " + toJson);
        // The JSON array is written straight into the script as a JavaScript literal. For example,
        // androidManiaChooseImgResult([{...}],1).
        runJavascript("androidManiaChooseImgResult(" + toJson + "," + jsNumber + ")");
    }

    /**
     * Asks the server to drop the push token for the user. The response is only logged, and no
     * local preference changes.
     */
    public void deleteToken(String userId) {
        Logger.debug("-------------------------------------");
        Logger.debug("  deleteToken : " + userId);
        UserService service = null;
        try {
            service = ApiClient2.getInstance().createPushApi();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }

        service
                .deleteToken(userId)
                .enqueue(
                        new Callback<>() {
                            @Override
                            public void onResponse(
                                    Call<RevCommonData> call,
                                    Response<RevCommonData> response) {
                                if (response != null) {
                                    try {
                                        Logger.debug("  onResponse : " + response.body());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                Logger.debug("-------------------------------------");
                            }

                            @Override
                            public void onFailure(
                                    Call<RevCommonData> call, Throwable t) {
                                try {
                                    t.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                Logger.debug("-------------------------------------");
                            }
                        });
    }

    /**
     * Returns false when the package manager has no entry for the name, which this class treats as
     * not installed.
     */
    public static boolean isPackageInstalled(Context ctx, String packageName) {
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0x00000001);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Static so it can be called without an activity. It is run after every finished page.
     */
    public static void flushCookies() {
        CookieManager.getInstance().flush();
    }

    private void loadInitialUrl() {
        try {
            Logger.debug(
                    "@ Webview load URL:" + AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
            if (!TextUtils.isEmpty(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"))) {
                webView.loadUrl(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
            }

            webView.setBackgroundColor(Color.WHITE);

            Bundle pushExtras = getIntent().getExtras();
            if (pushExtras != null) {
                Logger.debug("ttttt" + pushExtras.getString("REQ_URL"));

                if (pushExtras.getString("redirect_url") != null) {
                    Logger.debug("ttttt" + pushExtras.getString("redirect_url"));

                    String loadUrl =
                            AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/")
                                    + "/"
                                    + pushExtras.getString("redirect_url");
                    if (!TextUtils.isEmpty(loadUrl)) {
                        webView.loadUrl(loadUrl);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the choice and the current epoch time, the time that checkPushAgreement compares
     * against. It then shows a dialog and a Toast with the same text, with the time written as
     * year, month, day, hour and minute in Korean units.
     */
    private void showPushAgreementResult(boolean isAgree) {
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분");
        String StringDate = simpleDate.format(curDate);
        String message;

        if (isAgree) {
            message = "처리자 : 게임마켓\n수신동의 일시 : " + StringDate + "\n처리내용 : 수신 동의 처리완료";
            Preferences.putBoolean(MainActivity.this, "PrefSettingAdPush", true);
            Preferences.putLong(MainActivity.this, "pushagreementtime", System.currentTimeMillis());

            new CommonDialog(this)
                    .setTitleText("마케팅 정보 수신 동의")
                    .setContentText(message)
                    .setConfirmText("확인")
                    .setConfirmListener(
                            new CommonDialog.CommonDialogListener() {
                                @Override
                                public void onAction(CommonDialog dialog) {
                                    dialog.cancel();
                                }
                            })
                    .show();
        } else {
            message = "처리자 : 게임마켓\n수신거부 일시 : " + StringDate + "\n처리내용 : 수신 거부 처리완료";
            Preferences.putBoolean(MainActivity.this, "PrefSettingAdPush", false);
            Preferences.putLong(MainActivity.this, "pushagreementtime", System.currentTimeMillis());

            new CommonDialog(this)
                    .setTitleText("마케팅 정보 수신 거부")
                    .setContentText(message)
                    .setConfirmText("확인")
                    .setConfirmListener(
                            new CommonDialog.CommonDialogListener() {
                                @Override
                                public void onAction(CommonDialog dialog) {
                                    dialog.cancel();
                                }
                            })
                    .show();
        }

        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the trade and marketing switches as on, off or an empty string. The reply is only
     * logged and changes no local setting.
     */
    private void sendPushStatus(
            String user, String deviceToken, String trade, String marketing) {
        Logger.debug(
                "sendPushStatus : "
                        + AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/")
                        + "api/alaram_setting.php");
        Logger.debug(
                "   MainAct     : " + user + " , " + deviceToken + ", " + trade + ", " + marketing);
        UserService service = null;

        try {
            service = ApiClient2.getInstance().createPushApi();

        } catch (NullPointerException e) {
            e.printStackTrace();

            return;
        }

        service
                .setAlarmSetting(user, deviceToken, trade, marketing)
                .enqueue(
                        new Callback<>() {
                            @Override
                            public void onResponse(
                                    Call<RevCommonData> call,
                                    Response<RevCommonData> response) {
                                if (response != null && response.body() != null) {
                                    Logger.debug("onResponse : " + response.body());

                                    if (!TextUtils.isEmpty(response.body().getResult())) {
                                        RevCommonData result = response.body();

                                        if (result.getResult().equals("success")) {
                                            Logger.debug("sendPushStatus success");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<RevCommonData> call, Throwable t) {
                                try {
                                    t.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Only calls super, so finishing behaves exactly as in AppCompatActivity.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Registers the push token for the user. On success, the token and user id are stored. When
     * both PrefSettingFirst and PrefSettingFirstLogin are true, the first-login path copies
     * PrefSettingPushStateFirst into the payment push setting and sends on or off with an empty
     * marketing value. Otherwise the server's settings are fetched. An empty result or a failed
     * call turns the payment push off locally.
     */
    public void registerToken(String userId, String fireBaseToken) {
        Logger.debug("-------------------------------------");
        Logger.debug("  sendToken : " + userId + " , " + fireBaseToken);
        UserService service = null;

        try {
            service = ApiClient2.getInstance().createPushApi();

        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }

        service
                .addToken(userId, fireBaseToken)
                .enqueue(
                        new Callback<>() {
                            @Override
                            public void onResponse(
                                    Call<RevCommonData> call,
                                    Response<RevCommonData> response) {
                                Logger.debug("  onResponse");
                                if (response != null && response.body() != null) {
                                    if (!TextUtils.isEmpty(response.body().getResult())) {
                                        RevCommonData result = response.body();

                                        if (result.getResult().equals("success")) {
                                            Preferences.putString(MainActivity.this, "Token", fireBaseToken);
                                            Preferences.putString(MainActivity.this, "UserID", userId);
                                            if (Preferences.getBoolean2(MainActivity.this, "PrefSettingFirst")
                                                    && Preferences.getBoolean2(MainActivity.this, "PrefSettingFirstLogin")) {

                                                boolean isFirst =
                                                        Preferences.getBoolean2(MainActivity.this, "PrefSettingPushStateFirst");
                                                Preferences.putBoolean(MainActivity.this, "PrefSettingPayPush", isFirst);
                                                Preferences.putBoolean(MainActivity.this, "PrefSettingFirstLogin", true);

                                                String pushYN = (isFirst) ? "on" : "off";
                                                Logger.debug("    최초 로그인 했을 때");
                                                sendPushStatus(userId, fireBaseToken, pushYN, "");
                                            } else {
                                                Logger.debug("    재로그인 했을 때");
                                                fetchPushStatus(userId, fireBaseToken);
                                            }
                                        }
                                    } else {
                                        Preferences.putBoolean(MainActivity.this, "PrefSettingPayPush", false);
                                    }

                                    Logger.debug("-------------------------------------");
                                }
                            }

                            @Override
                            public void onFailure(
                                    Call<RevCommonData> call, Throwable t) {
                                try {
                                    t.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                Preferences.putBoolean(MainActivity.this, "PrefSettingPayPush", false);
                            }
                        });
    }



    /**
     * Runs on the UI thread because it may be called from other threads. If the current history
     * entry contains igaw_deeplink_cvr=true, goBackOrForward(-currentIndex) jumps to entry 0. For
     * example, at index 3 it moves back three steps.
     */
    public void handleDeeplinkHistory() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        WebBackForwardList history = getWebView().copyBackForwardList();

                        if (history.getCurrentIndex() > 0) {
                            for (int index = 0; index < history.getSize(); index++) {
                                Logger.debug(
                                        "deeplinkProcess url(" + index + ") : " + history.getItemAtIndex(index).getUrl());
                            }

                            String backUrl = history.getItemAtIndex(history.getCurrentIndex()).getUrl();

                            if (backUrl.contains("igaw_deeplink_cvr=true")) {
                                Logger.debug("igaw_deeplink_cvr");
                                getWebView().goBackOrForward(-history.getCurrentIndex());
                            }
                        }
                    }
                });
    }

    /**
     * Opens the URL with NEW_TASK, so whichever app handles it starts in its own task.
     */
    public void openInBrowser(String url) {
        getWebView()
                .getContext()
                .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * A current entry marked igaw_deeplink_cvr=true and without returnUrl jumps back to the start
     * of the history. Otherwise one goBack is done for each counted redirect, and then a final
     * step: pageController on the main page, or one more goBack. For example, with redirectCount 2
     * and onTop false, goBack runs three times.
     */
    public void navigateBack() {
        WebBackForwardList history = getWebView().copyBackForwardList();
        int currentIndex = history.getCurrentIndex();
        if (currentIndex > 0
                && history.getItemAtIndex(currentIndex).getUrl().contains("igaw_deeplink_cvr=true")
                && !history.getItemAtIndex(currentIndex).getUrl().contains("returnUrl")) {
            handleDeeplinkHistory();
        } else {
            if (redirectCount > 0) {
                Logger.debug("mRedirectCount = " + redirectCount);
                while (redirectCount > 0) {
                    getWebView().goBack();
                    redirectCount--;
                }
                redirectCount = 0;
            }

            if (onTop) {
                Logger.debug("mIsOnTop true");
                pageController.onBackPressed();
            } else {
                Logger.debug("mIsOnTop false");
                getWebView().goBack();
            }
        }
    }

    /**
     * The result comes back in onActivityResult under request 2020. resultCode 2030 loads the
     * referral link, and RESULT_OK finishes this activity.
     */
    public void openSettings() {
        Intent i = new Intent(MainActivity.this, SettingActivity.class);
        startActivityForResult(i, 2020);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * One press removes the newest child window, which is the last child view, if there is one. It
     * then also goes back in the main history, or passes the press to pageController when there is
     * no history. Any exception is logged and the press is dropped.
     */
    public void handleBackButton() {
        try {
            int rmIndex = getWebView().getChildCount();

            Logger.debug("ChildCount :" + rmIndex);
            if (rmIndex > 0) {
                try {
                    View v = getWebView().getChildAt(rmIndex - 1);

                    if (v != null) {
                        getWebView().removeView(v);
                    }
                } catch (NullPointerException ne) {
                    Logger.log(2, "procBackButton removeView NullPointerException");
                } catch (IndexOutOfBoundsException ie) {
                    Logger.log(2, "procBackButton removeView IndexOutOfBoundsException");
                }
            }

            if (getWebView().canGoBack()) {
                navigateBack();
            } else {
                pageController.onBackPressed();
            }
        } catch (Exception e1) {
            Logger.log(2, "procBackButton Exception");
        }
    }

    /**
     * Back is handled on key up, and only when the repeat count is 0, so holding the key acts
     * once. The method returns true for every key, so super.onKeyUp never runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    Logger.debug("  KEYCODE_BACK ------------------------------");

                    handleBackButton();
                }
                break;
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.debug("▼ onNewIntent ------------------");

        Logger.debug("  getData :" + intent.getData());
        Logger.debug("  Intent URL :" + intent.getStringExtra("REQ_URL"));

        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it. onPageFinished replays the
        // deeplink from it, and loadInitialUrl reads redirect_url from it.
        this.setIntent(intent);

        AdBrixRm.deeplinkEvent(this);

        try {
            // A non-empty REQ_URL skips deeplink parsing. loadInitialUrl reloads the root, and
            // onPageFinished then loads the stored pendingUrl on top of it if the host check
            // passes.
            pendingUrl = intent.getStringExtra("REQ_URL");
            if (TextUtils.isEmpty(pendingUrl)) {
                final String action = intent.getAction();
                if (Intent.ACTION_VIEW.equals(action)) {
                    final Uri uri = intent.getData();

                    Logger.debug(" uri : " + uri.toString());
                    if (uri.toString().startsWith("imiapp://")) {
                        Logger.debug("  딥링크 : " + uri.toString());

                        if (uri.getScheme().equals("imiapp")
                                && !TextUtils.isEmpty(uri.toString())) {
                            if (!TextUtils.isEmpty(uri.getQuery())) {
                                Logger.debug("    query : " + uri.getQuery());

                                String mDeepLinkUrl =
                                        AppPrefs.getStoredUrl(
                                                getApplicationContext(), "http://m.market.example/")
                                                + uri.getHost()
                                                + uri.getPath()
                                                + "?"
                                                + uri.getQuery();
                                Logger.debug("    mDeepLinkUrl : " + mDeepLinkUrl);

                                if (!TextUtils.isEmpty(mDeepLinkUrl)) {
                                    getWebView().loadUrl(mDeepLinkUrl);
                                }
                            } else {
                                String mDeepLinkUrl =
                                        AppPrefs.getStoredUrl(
                                                getApplicationContext(), "http://m.market.example/")
                                                + uri.getHost()
                                                + uri.getPath();

                                Logger.debug("    mDeepLinkUrl : " + mDeepLinkUrl);

                                if (!TextUtils.isEmpty(mDeepLinkUrl)) {
                                    getWebView().loadUrl(mDeepLinkUrl);
                                }
                            }
                        }
                    }
                    // 웹결제 연동 request data 처리
                    if (String.valueOf(uri)
                            .startsWith("ISP 커스텀스키마를 넣어주세요")) {

                        String result = uri.getQueryParameter("result");
                        if ("success".equals(result)) {
                            runJavascript("doPostProcess();");
                        } else if ("cancel".equals(result)) {
                            runJavascript("doCancelProcess();");
                        } else {
                            runJavascript("doNoteProcess();");
                        }
                        // 계좌이체
                    } else if (String.valueOf(uri)
                            .startsWith("계좌이체 커스텀스키마를 넣어주세요")) {

                        // paypin 결제
                    } else if (String.valueOf(uri)
                            .startsWith("paypin 커스텀스키마를 넣어주세요")) {
                        runJavascript("doPostProcess();");

                    } else if (String.valueOf(uri)
                            .startsWith("paynow 커스텀스키마를 넣어주세요")) {
                    }
                }

            } else {
                loadInitialUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("▲ onNewIntent ------------------");
    }

    /**
     * Assigned once in onCreate. The result is kept in the public field.
     */
    public void setCameraUriListener(CameraUriListener listener) {
        Logger.debug(" in setOnCameraUriReceiver");
        cameraUriListener = listener;
    }

    public void setImageUploadListener(ImageUploadListener listener) {
        Logger.debug(" in setOnImageUploadReceiver");
        imageUploadListener = listener;
    }

    /**
     * Sets up a WebView's settings, cookies, user agent and clients. The first three calls change
     * the activity's main webView rather than wv, so configuring a popup sets them on the main
     * view again. Options set twice end with the later value: file-URL access false and universal
     * access from file URLs true.
     */
    public void configureWebView(WebView wv) {
        Logger.debug("▼ 웹뷰 설정 ------------------");

        WebSettings settings = (wv != null) ? wv.getSettings() : null;

        if (settings != null) {
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            settings.setSaveFormData(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setSupportMultipleWindows(true);
            settings.setBuiltInZoomControls(true);
            settings.setLoadsImagesAutomatically(true);

            settings.setDatabaseEnabled(true);

            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);

            settings.setPluginState(WebSettings.PluginState.ON);

            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(false);
            settings.setJavaScriptEnabled(true);
            settings.setBlockNetworkImage(false);

            // TEXT_AUTOSIZING lets the WebView enlarge small text blocks to fit. setTextZoom(100)
            // below keeps the base scale fixed regardless of the system font size.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(true);

            settings.setDisplayZoomControls(false);
            settings.setTextZoom(100);

            settings.setDomStorageEnabled(true);
            // Cookies are accepted for the whole app, and third-party cookies for this WebView.
            // Each new child window enables third-party cookies for itself.
            CookieManager.getInstance().setAcceptCookie(true);

            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(wv, true);

            // Appends app markers to the default agent string. For example, with versionName 2.1.0
            // the agent ends with IMIAPP APPVER/210/RELEASE_MODE/ followed by the signature value.
            String userAgent =
                    settings.getUserAgentString()
                            + " IMIAPP APPVER/"
                            + String.valueOf(getAppVersionCode(this))
                            + "/RELEASE_MODE/"
                            + AppPrefs.getAppSignature(this, getPackageName());
            Logger.debug("  USER AGENT :" + userAgent);
            settings.setUserAgentString(userAgent);
        }

        // Each WebView gets new client instances. Per-load values such as lastUrl are therefore
        // kept per view, while the counters stay shared on the activity.
        if (wv != null) {
            wv.setWebChromeClient(new CustomChromeClient());
            wv.setWebViewClient(new CustomWebViewClient());
        }
        Logger.debug("▲ 웹뷰 설정 ------------------");
    }

    /**
     * Reads the advertising id on a background thread, as the ad-id client requires. Any failure
     * leaves adInfo null, the getId call then throws and is caught, and null is returned.
     * onPostExecute passes the result to onAdvertisingIdLoaded, which only logs.
     */
    public void loadAdvertisingId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo =
                            AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this.getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String idString = null;
                try {
                    idString = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return idString;
            }

            protected void onAdvertisingIdLoaded(String adId) {
                Logger.debug("▼ IGAWorks 공지팝업 데이터로드 ------------------");
                Logger.debug("▲ IGAWorks 공지팝업 데이터로드 ------------------");
            }

            @Override
            protected void onPostExecute(String adId) {
                onAdvertisingIdLoaded(adId);
            }
        }.execute();
    }

    /**
     * Dispatches by request code: 120 is the gallery list, 2020 settings, 2040 pattern
     * registration, 2042 pattern check, 4000 the consent popup, 100 camera or picker images, and
     * 101 a camera bitmap. Unmatched codes, and matched codes whose result is not OK, go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resData) {
        Logger.debug("");
        Logger.debug("MainActivity.onActivityResult =========================");
        Logger.debug("    requestCode :" + requestCode);
        Logger.debug("    resultCode  :" + resultCode);

        // GET_PHOTO (갤러리 resultCode = -1)
        if (requestCode == 120 && resultCode == RESULT_OK) {
            Logger.debug("    in GET_PHOTO");
            ArrayList<ImageData> getPhotoArrays =
                    resData.getParcelableArrayListExtra(Intent.EXTRA_TEXT);

            boolean over_limit = false;
            ImageData imageData;
            ArrayList<ImagePath> _imageValue = new ArrayList<>();

            try {
                for (ImageData item : getPhotoArrays) {
                    imageData = item;

                    Uri getMediaPathUri =
                            Uri.parse("content://media/external/images/media/" + imageData.getId());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at half resolution first, to reduce memory use. For example, a
                    // 4000x3000 photo decodes to 2000x1500.
                    options.inSampleSize = 2;

                    Bitmap bitmap = BitmapFactory.decodeFile(imageData.getPath(), options);

                    options.inJustDecodeBounds = false;

                    float width = (float) bitmap.getWidth();
                    float height = (float) bitmap.getHeight();

                    int maxImageResizeSize = 1024;

                    float oldWidth = width;
                    float oldHeight = height;

                    float resizeWidth = 0;
                    float resizeHeight = 0;

                    // This works out to 1024 divided by the longer side. For the 2000x1500 example
                    // the ratio is 0.512, giving 1024x768. Scaling only happens when a side is
                    // over 1024, so smaller images keep their size.
                    float widthRatio = (float) maxImageResizeSize / ((oldWidth > oldHeight) ? oldWidth / 100 : oldHeight / 100) / 100;

                    resizeWidth = widthRatio * oldWidth;
                    resizeHeight = widthRatio * oldHeight;

                    if (oldWidth > (float) maxImageResizeSize || oldHeight > (float) maxImageResizeSize) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) resizeWidth, (int) resizeHeight, true);
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                    byte[] byteData = baos.toByteArray();
                    // Each JPEG must be under 300000 bytes. The first image over that stops the
                    // loop. over_limit then shows the alert, and no images at all are sent, not
                    // even those already encoded.
                    if (byteData.length < 300000) {
                        // Base64.DEFAULT inserts line breaks into the string. Gson escapes them
                        // inside the JSON, so the script literal stays valid.
                        String imageBase64 = Base64.encodeToString(byteData, Base64.DEFAULT);

                        Logger.debug("Image Information (GET_PHOTO)");
                        Logger.debug("  getID    : " + imageData.getId());
                        Logger.debug("  UriPath  : " + getMediaPathUri);
                        Logger.debug("  getPath  : " + imageData.getPath());

                        _imageValue.add(new ImagePath(imageData.getId(), String.valueOf(getMediaPathUri),
                                imageData.getPath(), imageBase64));
                    } else {
                        over_limit = true;
                        break;
                    }
                }

                Gson _gson = new Gson();

                Type type = new TypeToken<ArrayList<ImagePath>>() {}.getType();

                String toJson = _gson.toJson(_imageValue, type);
                if (over_limit) {
                    try {
                        if (!isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("500k이하의 이미지만 등록할 수 있습니다.");
                            builder.setTitle("알림");
                            builder.setCancelable(false);
                            builder
                                    .setNegativeButton(
                                            "확인",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                }
                                            })
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    runJavascript("androidManiaChooseImgResult(" + toJson + ")");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // SETTING CHANGE MODE
        } else if (requestCode == 2020) {
            Logger.debug("    in SETTING_MODE_CHANGE");

            // resultCode 2030 loads the ad-brix referral link in the main WebView. RESULT_OK
            // closes this activity.
            if (resultCode == 2030) {
                String Url = "http://ref.ad-brix.com/v1/referrallink?ak=YOUR_APP_KEY&ck=YOUR_CAMPAIGN_KEY&Deeplink=true";

                handelLoadUrl(Url);

            } else if (resultCode == RESULT_OK) {
                finish();
            }
            // 패턴 설정
        } else if (requestCode == 2040 && resultCode == RESULT_OK) {
            // A non-empty pattern is passed to patternRegAction inside single quotes. An empty one
            // runs the page's cancel(). In both cases deeplinkPending is cleared only on the
            // registration path.
            String savePattern = resData.getStringExtra("pattern");
            if (!"".equals(savePattern)) {
                runJavascript("patternRegAction('" + savePattern + "')");
                deeplinkPending = false;

            } else {
                runJavascript("cancel()");
            }
            // 패턴 체크
        } else if (requestCode == 2042 && resultCode == RESULT_OK) {
            String proccess = resData.getStringExtra("pattern_proccess");
            // 패턴 체크 결과 처리
            if (!"".equals(proccess)) {
                // redraw has no break, so it falls through and runs anotherAuth() the same as
                // another. An unknown value runs no script. deeplinkPending is cleared after the
                // switch in all cases.
                switch (proccess) {
                    case "success":
                        runJavascript("patternSuccess()");
                        break;
                    case "fail":
                        runJavascript("patternFail()");
                        runJavascript("cancel()");
                        break;
                    case "redraw":
                        // 패턴 체크 다시 설정
                    case "another":
                        runJavascript("anotherAuth()");
                        break;
                    case "cancel":
                        runJavascript("cancel()");
                        break;
                }
            }

            deeplinkPending = false;
            // 다른 회원 가입 이력 확인
        } else if (requestCode == 4000 && resultCode == RESULT_OK) {
            Logger.debug("    in REQUEST_POPUP");

            String userId = resData.getStringExtra("userid");
            String deviceToken = resData.getStringExtra("token");

            // The popup's single answer sets both the payment and ad push switches, and the same
            // on or off value is sent for trade and marketing.
            boolean isAgree = resData.getBooleanExtra("pushState", false);
            Preferences.putBoolean(MainActivity.this, "PrefSettingPayPush", isAgree);
            Preferences.putBoolean(MainActivity.this, "PrefSettingAdPush", isAgree);

            String notiAgreeYN = (isAgree) ? "on" : "off";

            if (!TextUtils.isEmpty(notiAgreeYN) && !TextUtils.isEmpty(deviceToken)) {
                Logger.debug("  다른 사용자가 로그인 했을 때");

                sendPushStatus(userId, deviceToken, notiAgreeYN, notiAgreeYN);
            }

            // 카메라 또는 갤러리 사진 이미지 업로드
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            Logger.debug("    스크린샷 이미지 업로드 (카메라)");

            Uri CAMERA_URI = null;
            Intent nIntent = resData;

            // A null Intent means the camera wrote to cameraUri. On Android R and later that URI
            // is used as is. Earlier versions turn its file path into a content URI through
            // AppPrefs.getContentUriForFile. Either way nIntent now carries the URI, and the
            // single-item branch below resolves CAMERA_URI again.
            if (resData == null) {
                Logger.debug("    카메라 업로드 : intent is null");

                if (cameraUri != null) {
                    Logger.debug("      mCameraUri :" + cameraUri.toString());
                    CAMERA_URI = cameraUri;

                    int os_version = Build.VERSION.SDK_INT;
                    if (os_version >= Build.VERSION_CODES.R) {
                        nIntent = new Intent();
                        nIntent.setData(cameraUri);

                    } else {
                        nIntent = new Intent();
                        Logger.debug("     in Ver < Android 30 (R) :: Version :" + os_version);
                        Uri contentUri = AppPrefs.getContentUriForFile(this, new File(cameraUri.getPath()));
                        Logger.debug("    contentUri :" + contentUri);
                        nIntent.setData(contentUri);
                    }
                } else {
                    Logger.debug("       mCameraUri is null");
                }

            } else {
                Logger.debug("    갤러리 업로드 : intent is not null");
            }

            // 연속 이미지 업로드
            if (nIntent != null) {
                ClipData presultUris = nIntent.getClipData();
                Uri presultUri = nIntent.getData();

                final int maximumImageCount = jsCallFun.getMaxCount();

                if (presultUris != null && presultUris.getItemCount() > 0) {
                    int count    = presultUris.getItemCount();
                    // Uploads at most getMaxCount images. For example, picking 7 with a limit of 5
                    // shows the toast and uploads the first 5, and each call passes 5 as jsNumber
                    // so the page knows how many to expect.
                    int handle   = (count > maximumImageCount) ? maximumImageCount : count;
                    if (count > maximumImageCount) {
                        Toast.makeText(this, "최대 " + maximumImageCount + "장까지만 선택할 수 있어요.", Toast.LENGTH_SHORT).show();
                    }

                    Logger.debug("    갤러리에서 사진을 선택 (멀티) : count="+count+", handle="+handle);
                    for (int i = 0; i < handle; i++) {
                        Uri picked  = presultUris.getItemAt(i).getUri();
                        Logger.debug("                      picked["+i+"] : " + picked);


                        // Each picked URI is turned into a file URI. Items that give no file, no
                        // existing file or no decodable bitmap are skipped one by one, and an
                        // exception affects only that item.
                        try {
                            Uri uri = AppPrefs.getFileUri(this, picked);
                            if (uri != null) {
                                File img = new File(uri.getPath());
                                if (img.exists()) {
                                    Bitmap btm = BitmapFactory.decodeFile(img.getPath());
                                    if (btm != null) {
                                        Intent i2 = new Intent();
                                        i2.setData(picked);
                                        uploadImage(btm, i2, uri, handle);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Returning here keeps the multi-select path from reaching the single-file
                    // handling below.
                    return;
                } else if (presultUri != null) {
                    Logger.debug("    갤러리에서 사진을 선택 (단일) : " + presultUri);
                    try {
                        CAMERA_URI = AppPrefs.getFileUri(this, presultUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // A single pick whose file URI cannot be resolved ends the handling without an
                    // upload.
                    if (CAMERA_URI == null) {
                        return;
                    }
                }
            }
            try {
                if (CAMERA_URI != null) {
                    Logger.debug("Data not null");
                    File imgFile = new File(CAMERA_URI.getPath());
                    Logger.debug("file  " + imgFile.getPath());

                    if (imgFile.exists()) {
                        Logger.debug("file length : " + imgFile.length());
                        // Files over 300000 bytes are handed to AppPrefs.compressImage after 200
                        // ms on the main thread's Handler. Smaller files are decoded and uploaded
                        // at once with a count of 1.
                        if (imgFile.length() > 300000) {
                            new Handler()
                                    .postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    AppPrefs.compressImage(MainActivity.this, imgFile, 4, 50);
                                                }
                                            },
                                            200);
                        } else {
                            uploadImage(BitmapFactory.decodeFile(CAMERA_URI.getPath()), nIntent, CAMERA_URI, 1);
                        }

                    } else {
                        Logger.debug("file out");
                    }

                } else {
                    Logger.debug("Data is null");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 이미지업로드 (카메라 - type :application/octet-stream)
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Uses the Bitmap stored under the result's data extra. The Intent's data URI, which
            // may be null, supplies the paths for uploadImage.
            Bitmap imageCaptureBitmap = (Bitmap) resData.getExtras().get("data");
            Uri nCameraUri = resData.getData();

            uploadImage(imageCaptureBitmap, resData, nCameraUri, 1);
        } else {
            super.onActivityResult(requestCode, resultCode, resData);
        }
    }

    /** Activity Create */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Decor views are drawn behind the system bars. The insets listener below adds the
        // matching padding so the content stays clear of the bars.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        setContentView(R.layout.activity_main);

        // 앱열때마다 상단 배경도 새로 그림 (새로운 Status bar 적용방식)
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
            // Pads the decor view by the system bar insets on each inset change. The insets are
            // returned unconsumed, so child views still receive them.
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom);
                return insets;
            }
        });

        // Runs the launch intent through the same path as later intents. The state fields are
        // reset after it, and pendingUrl is read again from the same intent further down.
        onNewIntent(getIntent());
        Intent intent = getIntent();

        redirectCount = 0;
        deeplinkPending = false;
        // loginConfirmed is static, so it is reset here to keep a previous instance's login state
        // from carrying over.
        loginConfirmed = false;

        setCameraUriListener(cameraUriCallback);
        setImageUploadListener(imageUploadCallback);

        pageController = new DoubleBackExit(this);
        // 120 matches the gallery request code that onActivityResult handles.
        jsCallFun = new JSCallFun(this, 120);

        if (Preferences.getBoolean2(this, "modeChange")) {
            Preferences.putBoolean(this, "modeChange", false);
        }

        Logger.debug("▼ SelveDex new connect ------------------");
        // Runs once per install data. The first launch builds the first_time_experience attribute
        // with the stored user id and sets the flag so later launches skip it.
        if (!Preferences.getBoolean2(this, "PrefSettingServeyFirst")) {
            AdBrixRm.AttrModel attrModel;
            attrModel = new AdBrixRm.AttrModel();
            attrModel.setAttrs("first_time_experience", Preferences.getStringValue(this, "UserID"));
            Preferences.putBoolean(this, "PrefSettingServeyFirst", true);
            Logger.debug("  신규 유저 접속");
        } else {
            Logger.debug("  기존 유저 접속");
        }
        AbxCommerce.viewHome();
        Logger.debug("▲ SelveDex new connect ------------------");

        // On O and later, the NotificationBar service is started as a foreground service unless a
        // notification with id 2413 is already showing. Earlier versions start it when
        // AppPrefs.isServiceRunning says it is not running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            StatusBarNotification[] notis = mgr.getActiveNotifications();
            boolean run = true;
            for (StatusBarNotification n : notis) {
                if (n.getId() == 2413) {
                    run = false;
                    break;
                }
            }

            if (run) startForegroundService(new Intent(this, NotificationBar.class));

        } else {
            if (!AppPrefs.isServiceRunning(this, "NotificationBar")) {
                startService(new Intent(this, NotificationBar.class));
            }
        }

        try {
            pendingUrl = intent.getStringExtra("REQ_URL");
        } catch (Exception ignored) {
        }

        progressBar = findViewById(R.id.webview_progress);
        // Tints the progress bar, which stays hidden until onPageStarted.
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#33B5E5"),
                PorterDuff.Mode.SRC_IN);

        progressBar.setBackgroundColor(Color.BLACK);

        webView = findViewById(R.id.webview);
        toolbar = findViewById(R.id.toolbar);

        configureWebView(webView);

        // Page scripts reach jsCallFun as window.androidMania. This has to happen before
        // loadInitialUrl so the first page can use it.
        webView.addJavascriptInterface(jsCallFun, "androidMania");
        webView.setDownloadListener(
                new DownloadListener() {
                    @Override
                    public void onDownloadStart(
                            String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                        // Only docx downloads are labelled application/msword, and every other
                        // type is labelled application/hwp. For example, a PDF becomes
                        // application/hwp. guessFileName also receives the rewritten type when it
                        // chooses the file name.
                        if (!mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                            mimeType = "application/hwp";
                        } else {
                            mimeType = "application/msword";
                        }

                        try {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.setMimeType(mimeType);
                            // DownloadManager fetches the file outside the WebView, so the page's
                            // cookies and user agent are copied onto the request to keep the same
                            // session.
                            String cookies = CookieManager.getInstance().getCookie(url);

                            request.addRequestHeader("cookie", cookies);
                            request.addRequestHeader("User-Agent", userAgent);
                            request.setDescription("Downloading File...");
                            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(
                                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            request.setDestinationInExternalPublicDir(
                                    Environment.DIRECTORY_DOWNLOADS,
                                    URLUtil.guessFileName(url, contentDisposition, mimeType));

                            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            dm.enqueue(request);
                            Toast.makeText(getApplicationContext(), "파일이 다운로드됩니다.", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // Any failure to enqueue leads here. If write-storage permission is
                            // missing, a toast is shown and permission is requested with code 1004
                            // in both branches. The download itself is not retried.
                            if (ContextCompat.checkSelfPermission(MainActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    Toast.makeText(getBaseContext(), "다운로드를 위해\n권한이 필요합니다.",
                                            Toast.LENGTH_LONG).show();
                                    ActivityCompat.requestPermissions(MainActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1004);

                                } else {
                                    Toast.makeText(getBaseContext(), "다운로드를 위해\n권한이 필요합니다.",
                                            Toast.LENGTH_LONG).show();
                                    ActivityCompat.requestPermissions(MainActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1004);

                                }
                            }
                        }
                    }
                });

        loadInitialUrl();

        ImageView goHome = findViewById(R.id.goHome);
        goHome.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.debug("***** Touch Home Button *****");

                        // Closes every child window, then sets deeplinkPending and resets
                        // redirectCount before the stored root loads.
                        int childCount = getWebView().getChildCount();

                        try {
                            for (int i = 0; i < childCount; i++) {
                                View vv = getWebView().getChildAt(i);

                                if (vv != null) {
                                    getWebView().removeView(vv);
                                }
                            }
                        } catch (Exception exception) {
                            Logger.log(2, "Home 버튼 removeView NullPointerException");
                        }

                        deeplinkPending = true;
                        redirectCount = 0;

                        if (!TextUtils.isEmpty(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"))) {
                            getWebView().loadUrl(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/"));
                        }
                    }
                });

        ImageView goBack = findViewById(R.id.goBack);
        goBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.debug("***** Touch Back Button *****");
                        // The on-screen back button follows the same path as the hardware back
                        // key.
                        handleBackButton();
                    }
                });

        ImageView goSearch = findViewById(R.id.goSearch);
        goSearch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.debug("***** Touch Search Button *****");
                        // The search and my-room buttons load their own stored URL keys, and only
                        // when the stored value is not empty.
                        if (!TextUtils.isEmpty(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/#searchSell"))) {
                            getWebView()
                                    .loadUrl(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/#searchSell"));
                        }
                    }
                });

        ImageView goMyRoom = findViewById(R.id.goMyRoom);
        goMyRoom.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.debug("***** Touch MyHome Button *****");
                        if (!TextUtils.isEmpty(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/myroom"))) {
                            getWebView()
                                    .loadUrl(AppPrefs.getStoredUrl(getApplicationContext(), "http://m.market.example/myroom"));
                        }
                    }
                });

        ImageView goSetting = findViewById(R.id.goSetting);
        goSetting.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.debug("***** Touch Setting Button *****");
                        openSettings();
                    }
                });

        loadAdvertisingId();

        // The server's push settings are fetched on start only when a token and user id were saved
        // by an earlier successful registerToken.
        String regToken = Preferences.getStringValue(this, "Token");
        String userNo = Preferences.getStringValue(this, "UserID");
        if (!TextUtils.isEmpty(regToken) && !TextUtils.isEmpty(userNo)) {
            fetchPushStatus(userNo, regToken);
        }

        // The consent dialog appears on every start until a choice has been saved.
        checkPushAgreement();
    }

    @Override
    public void onDestroy() {
        Logger.debug("► onDestroy -----");
        // The test flag is cleared before the WebView is torn down.
        Preferences.putBoolean(this, "test", false);
        if (webView != null) {
            Logger.debug("onDestroy webview != null");
            // Clears caches, removes child windows and destroys the WebView. Setting the field to
            // null keeps later lifecycle calls from using the destroyed view.
            clearWebViewCache(webView);
            try {
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                Logger.log(2, "Exception " + e.getMessage());
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /** Activity Save Instance */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("► onStop -----");
    }

    /**
     * Activity Pause.
     */
    @Override
    public void onPause() {
        Logger.debug("► onPause -----");
        // pauseTimers pauses the JavaScript timers of every WebView in the process, not only this
        // one. The flag keeps the pause from being applied twice.
        if (!timersPaused) {
            if (webView != null) {
                webView.pauseTimers();
                webView.onPause();
            }
            timersPaused = true;
        }
        // The snackbar receiver is registered only between onResume and onPause, so its broadcasts
        // are shown only while this activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(snackbarReceiver);
        super.onPause();
    }

    /**
     * Activity Resume.
     */
    @Override
    public void onResume() {
        // Resumes the timers and the WebView only if onPause paused them. The first resume does so
        // because timersPaused starts true.
        if (timersPaused) {
            if (webView != null) {
                webView.resumeTimers();
                webView.onResume();
            }
            timersPaused = false;
        }
        super.onResume();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(snackbarReceiver, new IntentFilter("com.drameren.SHOW_SNACKBAR"));
    }

    /**
     * Listens for local broadcasts with the action com.drameren.SHOW_SNACKBAR. The message extra
     * is the text, and a non-empty reqUrl adds a button that loads that URL in the main WebView.
     */
    private final BroadcastReceiver snackbarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            String reqUrl  = intent.getStringExtra("reqUrl");

            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);

            View snackbarView = snackbar.getView();
            // The cast expects the snackbar's parent to use FrameLayout layout params. Gravity TOP
            // moves the bar to the top of the content.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            snackbarView.setLayoutParams(params);

            if (!TextUtils.isEmpty(reqUrl)) {
                snackbar.setAction("바로가기", v -> loadActionUrl(reqUrl, v));
            }

            snackbar.show();
            // Posted so the view has been measured. slideInView starts it one full height above
            // its place and slides it down over 300 ms.
            snackbarView.post(() -> slideInView(snackbarView));
        }

        // Loads the URL in the main WebView whatever page is showing. The clicked view is passed
        // in but not used.
        private void loadActionUrl(String url, View modelView) {
            MainActivity.this.webView.loadUrl(url);
        }

        private static void slideInView(View view) {
            view.setTranslationY(-view.getHeight());
            view.animate()
                    .translationY(0f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(300)
                    .start();
        }
    };
}
