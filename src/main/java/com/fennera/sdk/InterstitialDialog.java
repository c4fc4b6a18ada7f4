/*
 * Shows an interstitial ad in a dialog, either full screen or centered. The ad can come from
 * cached ad JSON, a self-rendering mediation adapter, an ad script loaded into a WebView, or bacon
 * shortcut data. A host calls loadAd, which waits for a unit id and then runs requestAd(true) to
 * fetch the ad data and cache it in SpManager. A later show() reads that cache or the current
 * adapter and renders it through renderAdData, showSmallAd or the WebView. The closed and
 * loadedNotified flags gate the host callback so failure is reported once and success at most once
 * per load, and every failure path tries mediationManager.next() before reporting No fill.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fennera.db.BaconDB;
import com.fennera.manager.AdapterObject;
import com.fennera.manager.BlurTransformation;
import com.fennera.manager.LogPrint;
import com.fennera.manager.MediationManager;
import com.fennera.manager.FenneraHttpService;
import com.fennera.manager.SpManager;
import com.fennera.manager.Utils;
import com.fennera.sdk.callback.iFenneraCommonAdCallback;
import com.fennera.sdk.callback.iFenneraInterstitialAdCallback;
import com.fennera.sdk.callback.iFenneraMediationCallback;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so the close button (btn_layout) in every content layout
 * routes to onClick, which reports CLOSE and onClosed before dismissing.
 */
public class InterstitialDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only by initWebView and cleared by dismiss. The load methods and WebView callbacks treat
     * null as a dismissed dialog and move on to the next mediation adapter instead of loading.
     */
    private WebView webView;
    final Context context;
    /**
     * Created in requestAd when mediation is enabled. When it is null, every fallback that would
     * try the next adapter ends directly in a No fill report.
     */
    MediationManager mediationManager;
    /**
     * Set by onAdAdapter and cleared at the end of onLoadedAdData. While it reports isAdLoad,
     * show() and isLoaded() use it instead of the cached JSON.
     */
    AdapterObject currentAdapter;
    iFenneraInterstitialAdCallback adCallback = null;
    private boolean resizeNeeded = false;
    /**
     * Counts loadAd retries made while unitId is still empty. Each retry waits the new count times
     * 300 ms, and the count resets once it passes 5.
     */
    private final AtomicInteger loadRetryCount = new AtomicInteger(0);
    String popupType;
    /**
     * infoUrl comes from the ad's fenneraInfo field in renderAdData and is opened when the ad mark
     * is tapped.
     */
    private String unitId = null, baconUnitId = null, infoUrl;
    private RelativeLayout fullImageLayout;
    LinearLayout containerLayout;
    /**
     * Window height divided by width, recomputed by every applyWindowSize. For example, 1536 by
     * 864 px gives about 1.78.
     */
    private float aspectRatio;
    /**
     * Stays -1 until setImageSizeLimit is called. It is passed unchanged to
     * CommonUtils.requestAdData with each request.
     */
    private int imageSizeLimit = -1;
    /**
     * True from prepareBaconCache until the next requestAd, so isLoaded() answers true while bacon
     * data is still being prepared and before any cache is written.
     */
    private boolean loadingAd;
    /**
     * Guards onLoadedAdInfo(true, ...) so the host hears success at most once per load. loadAd
     * resets it to false.
     */
    boolean loadedNotified = false;
    /**
     * Once true, the failure paths stop calling the host, so at most one failure report follows
     * each load. loadAd and initWebView reset it to false.
     */
    boolean closed = false;

    /**
     * Reads the saved popup type before sizing the window, so a type stored by an earlier
     * setType(SHORTCUT) applies to this dialog from the start. requestWindowFeature must run
     * before any setContentView, which happens only later in the render methods.
     */
    public InterstitialDialog(Context context, iFenneraInterstitialAdCallback adCallback) {
        super(context, R.style.ThemeDim);
        this.adCallback = adCallback;
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final String popupTypePref = SpManager.getString(context, "Key.INTERSTITIAL_POPUP_TYPE");
        this.popupType = popupTypePref;
        applyWindowSize(popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString()));
    }

    /**
     * Same setup without a callback. setAdListener can supply one later, and until then every host
     * notification is skipped.
     */
    public InterstitialDialog(Context context) {
        super(context, R.style.ThemeDim);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final String popupTypePref = SpManager.getString(context, "Key.INTERSTITIAL_POPUP_TYPE");
        this.popupType = popupTypePref;
        applyWindowSize(popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString()));
    }

    /**
     * Returns true when the bacon URL list was saved within the last hour. Otherwise it starts an
     * asynchronous download and returns false at once. On a non-empty reply the download stores
     * the list with a new timestamp and posts loadBaconAd, so prepareBaconCache runs again and
     * this time finds the list fresh.
     */
    private boolean isBaconListFresh() {
        long saveTime = SpManager.getLong(context, "Key.BACON_LIST_DOWNLOAD_SAVE_TIME");
        // The limit is 3600 * 1000 ms. Example: a list saved at t skips the download for a call at
        // t + 59 minutes and starts it for a call at t + 61 minutes.
        if (System.currentTimeMillis() > saveTime + 3600 * 1000) {
            StringBuilder sb = new StringBuilder();
            FenneraHttpService.get(context, sb.append(Url.DOMAIN_PROTOCOL).append("www.adserver.example/servlet/API/ver2.0/JSON/sNo/").append(baconUnitId).append("/BACON?type=availableUrlList").toString(), null).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogPrint.d("API_AD_BACON_URL_LIST ERROR", "error => " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A failed or bodiless response ends the load as No fill, unless a failure was
                    // already reported. An empty body is simply ignored, with neither a retry nor
                    // a report.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        try {
                            LogPrint.d("call API_AD_BACON_URL_LIST");
                            final String urlListData = response.body().string();
                            if (!TextUtils.isEmpty(urlListData)) {
                                SpManager.setString(context, "Key.BACON_URL_LIST_DATA", urlListData);
                                SpManager.setLong(context, "Key.BACON_LIST_DOWNLOAD_SAVE_TIME", System.currentTimeMillis());
                                // OkHttp's enqueue callback runs on a background thread, so the
                                // reload is posted to the main looper, where the dialog and its
                                // Handlers belong.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadBaconAd();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // An exception while reading or storing the body counts as No fill and
                            // closes the dialog through setClosed.
                            LogPrint.d("API_AD_BACON_URL_LIST ERROR", "error => " + e.toString());
                            if (adCallback != null && !closed) {
                                setClosed(true);
                                adCallback.onLoadedAdInfo(false, "No fill");
                            }
                        }
                    } else {
                        LogPrint.d("API_AD_BACON_URL_LIST ERROR", "error => " + response.message());
                        if (adCallback != null && !closed) {
                            setClosed(true);
                            adCallback.onLoadedAdInfo(false, "No fill");
                        }
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Prepares bacon ad data in the interstitial cache. It fails at once for an empty baconUnitId
     * or when a particular package is missing from the device. When the URL list is fresh, it asks
     * CommonUtils for bacon data and stores it with a timestamp for requestAd and show() to read.
     * When the list is stale, nothing is stored yet, and the download started by isBaconListFresh
     * calls back into this method.
     */
    final void prepareBaconCache(String popupType) {
        // Marks loading first, so isLoaded() answers true even before the cache is written or the
        // list download finishes.
        loadingAd = true;

        if (TextUtils.isEmpty(baconUnitId)) {
            if (adCallback != null && !closed) {
                adCallback.onLoadedAdInfo(false, "Empty bacon UnitId");
                setClosed(true);
            }
            return;
        }

        // The bacon path requires a specific package on the device. Without it, the load is
        // reported as No fill.
        if (!Utils.isPackageInstalled("com.nhn.android.search", context)) {
            if (adCallback != null && !closed) {
                adCallback.onLoadedAdInfo(false, "No fill");
                setClosed(true);
            }
            return;
        }

        if (isBaconListFresh()) {
            String baconData = CommonUtils.getBaconAdData(context);
            // Empty data from CommonUtils means the bacon unit gave nothing usable. This is
            // reported once, and the dialog is closed.
            if (TextUtils.isEmpty(baconData)) {
                if (adCallback != null && !closed) {
                    adCallback.onLoadedAdInfo(false, "wrong bacon Unit or No fill");
                    setClosed(true);
                }
                return;
            } else {
                // The timestamp lets requestAd drop this entry after six minutes, the same as
                // server data.
                SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", baconData);
                SpManager.setLong(context, "Key.INTERSTITIAL_CACHE_DATA_TIME", System.currentTimeMillis());
            }
        }
    }

    /**
     * Loads the ad script for adUnitId into the WebView with a fixed size tag and records the key
     * that the console callbacks must match. A null webView means the dialog was dismissed, so the
     * next mediation adapter is tried, and No fill is reported only if none is left. Success is
     * reported 500 ms after the load starts unless it was already reported, even before the script
     * sends AdapterSuccessCallback.
     */
    final void loadWebAdData(String adUnitId) {
        if (webView == null) {
            boolean isLoaded = false;
            if (mediationManager != null) {
                isLoaded = mediationManager.next();
            }
            if (!isLoaded) {
                containerLayout.removeAllViews();
                if (adCallback != null && !closed) {
                    setClosed(true);
                    adCallback.onLoadedAdInfo(false, "No fill");
                }
            }
            return;
        }

        // The size argument is the fixed text 320_480 for this adapter, whatever the popup type.
        String adScript = SciptSource.getAdapterScript(context, adUnitId, "320_480");
        // Must be set before the page loads, because onConsoleMessage compares the script's
        // success and failure messages against this key.
        currentAdKey = adUnitId;
        if (webView != null) {
            // Resume is needed because the failure handlers and dismiss pause the WebView.
            webView.onResume();
            webView.loadDataWithBaseURL("https://adserver.example", adScript, "text/html; charset=utf-8", "UTF-8", null);
        }

        if (adCallback != null && !loadedNotified) {
            loadedNotified = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed report checks closed again, because a script failure within the
                    // 500 ms may already have closed the dialog.
                    if (!closed) adCallback.onLoadedAdInfo(true, "");
                }
            }, 500);
        }
    }

    /**
     * Key expected after AdapterSuccessCallback_ and AdapterFailCallback_ in console messages. It
     * is empty until the first script load.
     */
    String currentAdKey = "";

    /**
     * Loads the mixed-adapter script, whose unit id holds several servlet numbers joined by
     * underscores. The first number becomes currentAdKey, and the whole array goes to
     * SciptSource.getMixAdapterScript. Like loadWebAdData, it falls back to the next adapter when
     * the WebView is gone. It never reports success itself; that waits for the script's
     * AdapterSuccessCallback console message.
     */
    final void loadSplitWebAd(String adUnitId) {
        if (webView == null) {
            boolean isLoaded = false;
            if (mediationManager != null) {
                isLoaded = mediationManager.next();
            }
            if (!isLoaded) {
                containerLayout.removeAllViews();
                if (adCallback != null && !closed) {
                    setClosed(true);
                    adCallback.onLoadedAdInfo(false, "No fill");
                }
            }
            return;
        }

        // Example: 1234_5678 splits into two parts and sets currentAdKey to 1234. A bare 1234 has
        // one part, so it is treated as unusable and the next adapter is tried.
        String[] servletNumberArr = adUnitId.split("_");
        if (servletNumberArr.length < 2) {
            boolean isLoaded = false;
            if (mediationManager != null) {
                isLoaded = mediationManager.next();
            }
            if (!isLoaded) {
                containerLayout.removeAllViews();
                if (adCallback != null && !closed) {
                    setClosed(true);
                    adCallback.onLoadedAdInfo(false, "No fill");
                }
            }

            return;
        }

        currentAdKey = servletNumberArr[0];
        String adScript = SciptSource.getMixAdapterScript(context, adUnitId, servletNumberArr);

        // Load errors are only printed. The host then hears nothing until a console or error
        // callback decides the outcome.
        try {
            if (webView != null) {
                webView.onResume();
                webView.loadDataWithBaseURL("https://adserver.example", adScript, "text/html; charset=utf-8", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the dialog window. FULL gets the whole display, SMALL gets a 300 dp square, and other
     * types get 80 percent of each display side, raised to at least 320 by 560 dp. Example: a 1080
     * by 1920 px display gives 864 by 1536. A 600 by 900 px display at density 2 gives 480 by 720,
     * which is then raised to 640 by 1120.
     */
    private void applyWindowSize(boolean showFullImage) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (this.getWindow() != null) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            if (showFullImage) {
                params.width = dm.widthPixels;
                params.height = dm.heightPixels;
            } else {
                // SMALL is checked against the stored popupType, not the argument, so a non-full
                // call still yields the square size for SMALL dialogs.
                if (popupType.equals(Key.INTERSTITIAL_TYPE.SMALL.toString())) {
                    params.width = Utils.convertDpToPx(this.context, 300);
                    params.height = Utils.convertDpToPx(this.context, 300);
                } else {
                    params.width = (int) (dm.widthPixels * 0.8f);
                    params.height = (int) (dm.heightPixels * 0.8f);
                    if (params.width < Utils.convertDpToPx(this.context, 320))
                        params.width = Utils.convertDpToPx(this.context, 320);
                    if (params.height < Utils.convertDpToPx(this.context, 560))
                        params.height = Utils.convertDpToPx(this.context, 560);
                }
            }

            // Computed from the final sizes. Example: 1120 / 640 gives 1.75.
            this.aspectRatio = (float) params.height / params.width;
            final float dimAmount = SpManager.getFloat(this.context);
            // The dim amount comes from preferences. A negative stored value falls back to 0.6.
            params.dimAmount = dimAmount < 0 ? 0.6f : dimAmount;
            // Full-screen mode hides the status bar. Other types dim the activity behind the
            // dialog instead.
            this.getWindow().addFlags(showFullImage ? WindowManager.LayoutParams.FLAG_FULLSCREEN : WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.getWindow().setAttributes(params);
            this.getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Setting true also closes the dialog through close(), which leaves hidden dialogs and
     * finishing activities alone. Setting false only rearms failure reporting and does not reopen
     * anything.
     */
    final void setClosed(boolean closed) {
        this.closed = closed;
        if (closed) close();
    }

    /**
     * Renders the SMALL type by handing the same JSON to a 300 by 250 RectBannerView. An empty
     * client[0].data list is reported as No fill. When the activity is not visible it stops
     * quietly, without a report. Otherwise it shows the dialog and calls onOpened before any
     * content exists. Parse errors are only printed, so malformed JSON leaves the host without a
     * load result.
     */
    private void showSmallAd(JSONObject data) {
        try {
            JSONArray clientArr = data.getJSONArray("client");
            JSONObject temp = clientArr.getJSONObject(0);
            JSONArray jsonArray = temp.getJSONArray("data");
            if (jsonArray.length() == 0) {
                if (adCallback != null && !closed) {
                    setClosed(true);
                    adCallback.onLoadedAdInfo(false, "No fill");
                }
                return;
            }

            if (!CommonUtils.isActivityVisible(context)) return;
            super.show();

            if (adCallback != null) adCallback.onOpened();
            setContentView(R.layout.interstitial_fennera_small_layout);
            final RectBannerView banner;

            containerLayout = findViewById(R.id.container);
            RelativeLayout btnLayout = (RelativeLayout) findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                // The close button is raised above the banner container, which is filled 10 ms
                // later.
                btnLayout.bringToFront();
                btnLayout.setOnClickListener(this);
                // In FULL mode the close button gets a 14 dp top and right inset. renderAdData and
                // initWebView apply the same inset to their layouts.
                if (popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString())) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = Utils.convertDpToPx(context, 14);
                    layoutParams.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(layoutParams);
                }
            }


            banner = new RectBannerView(this.context, "BANNER_300x250").setBannerUnitId(unitId);
            // The banner is attached and given the ad JSON 10 ms later, after the small layout set
            // above has been installed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    containerLayout.addView(banner);
                    banner.setMainLayout(data.toString());
                    banner.showAdData(data.toString(), false);
                }
            }, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the visible ad from either a server response, using client[0].data[0], or a bacon
     * record used as is when isBaconType is true. It shows the dialog first, then picks one of
     * three background layouts and one of three content branches: image ad, product ad with pcode,
     * or alternate layouts. It ends by sending the view impression and wiring the ad mark and the
     * click handler. Any exception ends in a single No fill report.
     */
    final void renderAdData(JSONObject renderingAdData, boolean isBaconType) {

        String landingUrl = "";
        String target = "";
        String siteCode = "";
        String clickUrl = "";
        JSONObject baconInfo = null;
        try {
            JSONArray tempDataArr = null;
            LogPrint.d("Intersitial AdData : " + renderingAdData.toString());
            // SMALL ads take the banner path and skip everything below, including the impression
            // and click wiring done here.
            if (popupType.equals(Key.INTERSTITIAL_TYPE.SMALL.toString())) {
                showSmallAd(renderingAdData);
                return;
            }

            if (!isBaconType) {
                // Server data nests the ad under client[0].data. An empty data array is No fill
                // before anything is shown, and infoUrl and target are read from the same client
                // entry.
                JSONArray clientArr = renderingAdData.getJSONArray("client");
                JSONObject temp = clientArr.getJSONObject(0);
                infoUrl = temp.optString("fenneraInfo");
                tempDataArr = temp.getJSONArray("data");
                String tempData = temp.optString("target");
                if (!TextUtils.isEmpty(tempData)) target = tempData;
                if (tempDataArr.length() == 0) {
                    if (adCallback != null && !closed) {
                        setClosed(true);
                        adCallback.onLoadedAdInfo(false, "No fill");
                    }
                    return;
                }
            } else {
                baconInfo = renderingAdData;
            }

            if (resizeNeeded) applyWindowSize(false);
            resizeNeeded = false;
            // The dialog is never shown over an invisible activity. This return reports nothing to
            // the host, so the load simply stays unshown.
            if (!CommonUtils.isActivityVisible(context)) {
                LogPrint.d("Intersitial isActivityVisible  false");
                return;
            }


            // Showing comes before setContentView, so onOpened fires before the layout is built.
            // The bacon image checks below may hide the dialog again and re-show it only after the
            // image passes.
            super.show();
            LogPrint.d("Intersitial updateUI !!!!!!");
            if (adCallback != null) adCallback.onOpened();

            JSONObject dataObject;
            if (!isBaconType) {
                dataObject = tempDataArr.getJSONObject(0);
            } else {
                dataObject = renderingAdData;

            }

            String adPcode = dataObject.optString("pcode");
            // The impression path uses the ad's own s value when present, otherwise this dialog's
            // unitId.
            String addUnitId = TextUtils.isEmpty(dataObject.optString("s")) ? unitId : dataObject.optString("s");

            final String siteUrl = dataObject.optString("site_url");
            dataObject.optString("user_id");
            clickUrl = dataObject.optString("drc_link", "");

            // drcUrl is preferred as the landing URL for server ads. purl is used when drcUrl is
            // empty.
            String landDovornlinkK = TextUtils.isEmpty(dataObject.optString("drcUrl")) ? "purl" : "drcUrl";
            if (isBaconType) {
                // For bacon, drc_link serves as both the shortcut target and, once slink is
                // decoded below, the source of the landing URL.
                landingUrl = clickUrl;
            } else {
                landingUrl = dataObject.optString(landDovornlinkK);
            }

            if (isBaconType) {
                // a bacon link carries its landing URL encoded in the slink parameter
                Uri uri = Uri.parse(landingUrl);
                String temp = uri.getQueryParameter("slink");
                // If slink is absent, the raw drc_link stays as the landing URL.
                if (!TextUtils.isEmpty(temp))
                    landingUrl = URLDecoder.decode(temp, "UTF-8");
            }

            final String siteName;
            if (isBaconType) siteName = URLDecoder.decode(dataObject.optString("site_title"), "UTF-8");
            else siteName = dataObject.optString("site_name");


            if (isBaconType) {
                // Bacon records carry the site code URL-encoded. Server ads read it from the
                // landing URL's sc parameter instead. Either way it feeds setApFrequency below.
                siteCode = URLDecoder.decode(dataObject.optString("site_code"), "UTF-8");
            } else {
                siteCode = CommonUtils.getParameter(landingUrl, "sc");
            }

            // A replacement code of 02 or 2 turns the price field into a call-to-action button in
            // the product branch.
            String codeType = dataObject.optString("advrtsReplcCode", "");


            String btnText = dataObject.optString("cta_text", "");

            // Index 0 is the default background. Indexes 1 and 2 pair with the two alternate
            // content layouts chosen further down.
            int[] layouts = new int[]{R.layout.fennera_interstitial_bg, R.layout.fennera_interstitial_bg2, R.layout.fennera_interstitial_bg3};

            int styleType = 0;
            // Alternate styles are drawn only for server ads without pcode, and only when both
            // full-size image fields have their last dot before index 30. An empty field gives -1
            // and qualifies, so an ad with neither full-size image qualifies. nextInt(2) + 1
            // yields 1 or 2.
            if (!isBaconType && TextUtils.isEmpty(adPcode) && (dataObject.optString("mimg_720_1230").lastIndexOf(".") < 30 && dataObject.optString("mimg_800_1500").lastIndexOf(".") < 30)) {
                styleType = new Random().nextInt(2) + 1;
            }

            // setContentView replaces any earlier content, so every view below is looked up again
            // on each render.
            setContentView(layouts[styleType]);

            fullImageLayout = (RelativeLayout) findViewById(R.id.fullimg_layout);
            containerLayout = (LinearLayout) findViewById(R.id.t_layout);

            RelativeLayout btnLayout = (RelativeLayout) findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                btnLayout.setOnClickListener(this);
                if (popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString())) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = Utils.convertDpToPx(context, 14);
                    layoutParams.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(layoutParams);
                }
            }


            String index = adPcode;

            // Image-ad branch. It tries the fields in imgarr order and uses the first whose text
            // after the last dot is exactly jpg, png or gif.
            if (TextUtils.isEmpty(index) && styleType == 0) {
                findViewById(R.id.fennera_light).setVisibility(View.INVISIBLE);
                View.inflate(context, R.layout.interstitial_fennera_ad_layout2, containerLayout);

                ImageView bgImg = containerLayout.findViewById(R.id.blur_img);
                ImageView adImg = containerLayout.findViewById(R.id.t_img);

                TextView title = containerLayout.findViewById(R.id.t_title);

                LinearLayout descLayout = containerLayout.findViewById(R.id.desc_fennera_layout);
                TextView descText = containerLayout.findViewById(R.id.t_desc);
                if (fullImageLayout != null) fullImageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                // pnm wins as the title. Otherwise the site name chosen above is used.
                String name = !TextUtils.isEmpty(dataObject.optString("pnm")) ? dataObject.optString("pnm") : siteName;
                title.setText(name);
                String desc = dataObject.optString("desc");
                if (TextUtils.isEmpty(desc))
                    desc = isBaconType ? URLDecoder.decode(dataObject.optString("site_desc1")) : dataObject.optString("site_desc1");
                descText.setText(desc);

                // The first two entries are full-screen images. The later ones go into the framed
                // ad image with a blurred copy behind it.
                String imgarr[] = new String[]{dataObject.optString("mimg_720_1230"),
                        dataObject.optString("mimg_800_1500"),
                        dataObject.optString("mimg_640_350"),
                        dataObject.optString("mimg_850_800"),
                        dataObject.optString("mimg_250_250"),
                        dataObject.optString("img")};


                for (int i = 0; i < imgarr.length; i++) {
                    String url1 = imgarr[i];
                    // Example: a/b.png gives png and is used. An empty field gives an empty string
                    // and is skipped. b.jpg?x=1 gives jpg?x=1 and is also skipped, because this
                    // loop compares with equals.
                    String extention = url1.substring(url1.lastIndexOf(".") + 1);
                    if (extention.equals("jpg") || extention.equals("png") || extention.equals("gif")) {
                        // Full-image path. The image fills fullImageLayout, which is raised above
                        // the content, with the close button raised above both.
                        if (i < 2) {
                            if (fullImageLayout != null) fullImageLayout.bringToFront();
                            if (btnLayout != null) btnLayout.bringToFront();
                            final ImageView fullImg = new ImageView(context);
                            fullImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                            fullImageLayout.addView(fullImg);
                            final String url = imgarr[i];

                            LogPrint.d("!!!!!!!!!!!!!! fullImage : " + fullImg.getWidth() + ":" + fullImg.getHeight());
                            Glide.with(this.context)
                                    .load(url).fitCenter().dontAnimate()
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }).into(fullImg);

                            // Server ads stop after the first Glide request. Bacon ads continue to
                            // a second check on the img field.
                            if (!isBaconType) break;
                            // For bacon, the dialog hides until the img field loads, so nothing is
                            // on screen before the image check passes.
                            super.hide();
                            final String url2 = dataObject.optString("img");
                            Glide.with(this.context)
                                    .load(url2).fitCenter().dontAnimate()
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // When img fails to load, the load ends as No Image
                                            // and the dialog is dismissed. The site is still
                                            // recorded in BaconDB.
                                            if (adCallback != null && !closed) {
                                                setClosed(true);
                                                adCallback.onLoadedAdInfo(false, "No Image");
                                            }
                                            InterstitialDialog.this.dismiss();
                                            if (isBaconType) {
                                                new BaconDB(context).insertInstallIcon(siteName, siteUrl);
                                            }
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                new Handler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The post reads the full image's drawable after
                                                        // this callback. When CommonUtils.setPalette returns
                                                        // 0xFFFFFF for its bitmap, the ad fails as No Image
                                                        // and stays hidden.
                                                        if (fullImg.getDrawable() != null) {
                                                            if (CommonUtils.setPalette(((BitmapDrawable) fullImg.getDrawable()).getBitmap()) == 0xFFFFFF) {
                                                                if (adCallback != null && !closed) {
                                                                    setClosed(true);
                                                                    adCallback.onLoadedAdInfo(false, "No Image");
                                                                }
                                                                return;
                                                            }
                                                        }
                                                        // Otherwise the dialog is shown again, but only over
                                                        // a visible activity, and the site is recorded in
                                                        // BaconDB.
                                                        if (CommonUtils.isActivityVisible(context)) {
                                                            InterstitialDialog.super.show();
                                                            BaconDB bacondb = new BaconDB(context);
                                                            bacondb.insertInstallIcon(siteName, siteUrl);
                                                        }

                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                if (adCallback != null && !closed) {
                                                    setClosed(true);
                                                    adCallback.onLoadedAdInfo(false, "No Image");
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                    }).into(fullImg);

                            break;
                        }
                        // Only the third field, mimg_640_350, reveals the description block.
                        if (i == 2) descLayout.setVisibility(View.VISIBLE);
                        // Layouts without blur_img stop here, with no image loaded at all.
                        if (bgImg == null) break;
                        Glide.with(context).load(imgarr[i]).fitCenter().dontAnimate().into(adImg);
                        if (isBaconType) super.hide();
                        bgImg.setAlpha(.5f);
                        final int pos = i;
                        // The blurred copy loads into bgImg at half alpha. Its listener then loads
                        // the sharp, center-cropped image into adImg, replacing the fitCenter load
                        // above.
                        Glide.with(context).load(imgarr[i]).transform(new BlurTransformation(context, 5)).fitCenter().dontAnimate().listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // If blurring fails, adImg widens to full width, so the cropped
                                // image fills the frame without a backdrop.
                                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) adImg.getLayoutParams();
                                rl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                adImg.setLayoutParams(rl);
                                Glide.with(context).load(imgarr[pos]).fitCenter().centerCrop().dontAnimate().into(adImg);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                try {

                                    // For bacon, the hidden dialog re-shows only when the framed
                                    // image passes the same palette check and the activity is
                                    // visible.
                                    if (isBaconType) {
                                        if (adImg.getDrawable() != null && CommonUtils.setPalette(((BitmapDrawable) adImg.getDrawable()).getBitmap()) == 0xFFFFFF) {
                                            if (adCallback != null && !closed) {
                                                setClosed(true);
                                                adCallback.onLoadedAdInfo(false, "No Image");
                                            }
                                            return false;
                                        }

                                        if (!CommonUtils.isActivityVisible(context))
                                            return false;

                                        InterstitialDialog.super.show();
                                    }

                                    Glide.with(context).load(imgarr[pos]).fitCenter().centerCrop().dontAnimate().into(adImg);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (adCallback != null && !closed) {
                                        setClosed(true);
                                        adCallback.onLoadedAdInfo(false, "No Image");
                                    }
                                }
                                return false;
                            }


                        }).into(bgImg);
                        // Only the first usable image is ever loaded, whichever path it took.
                        break;
                    }
                }
            } else if (!TextUtils.isEmpty(index)) {
                View view = null;
                if ((view = findViewById(R.id.bacon_bg)) != null) view.setVisibility(View.GONE);
                if ((view = findViewById(R.id.fennera_light)) != null) view.setVisibility(View.VISIBLE);
                View.inflate(context, R.layout.interstitial_sr_layout, containerLayout);

                // A light grey background replaces the white used by the image branch.
                this.fullImageLayout.setBackgroundColor(Color.parseColor("#eaeaea"));

                ImageView logoImgView = containerLayout.findViewById(R.id.t_logo);
                ImageView adImgView = containerLayout.findViewById(R.id.t_img);
                TextView titleText = containerLayout.findViewById(R.id.t_title);
                TextView priceText = containerLayout.findViewById(R.id.t_price);
                TextView siteText = containerLayout.findViewById(R.id.t_title1);
                TextView descText = containerLayout.findViewById(R.id.t_title2);
                ImageView bgImg = containerLayout.findViewById(R.id.blur_img);
                RelativeLayout imgLayout = containerLayout.findViewById(R.id.image_layout);
                String logoImg2 = null;
                logoImg2 = dataObject.optString("logo2");

                if (!TextUtils.isEmpty(logoImg2)) Glide.with(this.context).load(logoImg2).into(logoImgView);

                CharSequence title = "";

                try {
                    title = dataObject.optString("pnm");
                    String price = dataObject.optString("price");

                    // site_desc1 stands in as the title when pnm is empty.
                    if (TextUtils.isEmpty(title)) title = dataObject.optString("site_desc1");
                    siteText.setText(dataObject.optString("site_name"));
                    descText.setText(dataObject.optString("site_desc"));

                    // FULL mode allows the title two lines.
                    if (popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString()))
                        titleText.setMaxLines(2);
                    titleText.setText(title);

                    // For replacement code 02 or 2, the price view becomes a centered,
                    // white-on-rounded button at least 200 dp wide that shows cta_text instead of
                    // a price.
                    if (TextUtils.equals(codeType, "02") || TextUtils.equals(codeType, "2")) {
                        ViewGroup.LayoutParams layoutParams = priceText.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = Utils.convertDpToPx(context, 42);
                        priceText.setLayoutParams(layoutParams);
                        priceText.setGravity(Gravity.CENTER);
                        priceText.setMinWidth(Utils.convertDpToPx(context, 200));
                        priceText.setTextColor(Color.WHITE);
                        priceText.setText(btnText);
                        priceText.setTextSize(Utils.convertDpToPx(context, 6));
                        priceText.setBackground(context.getResources().getDrawable(R.drawable.round_banner_text));
                    } else if (!TextUtils.isEmpty(price) && priceText != null)
                        priceText.setText(CommonUtils.getCommaNumeric(price) + context.getResources().getString(R.string.fennera_won));

                    String siteImg = dataObject.optString("img");
                    if (!TextUtils.isEmpty(siteImg)) {
                        String trimJpg = siteImg;
                        String extention = trimJpg.substring(trimJpg.lastIndexOf(".") + 1);
                        // Unlike the image branch, this check uses contains, so a query after the
                        // extension still passes. Any other extension dismisses the dialog with No
                        // fill, and this report does not check closed.
                        if (!(extention.contains("jpg") || extention.contains("png") || extention.contains("gif"))) {
                            if (adCallback != null) adCallback.onLoadedAdInfo(false, "No fill");
                            InterstitialDialog.this.dismiss();
                            return;
                        }

                        // The image frame is made square from the window width minus its
                        // horizontal margins. Example: a window 864 px wide with 24 px margins on
                        // each side gives an 816 by 816 frame.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgLayout.getLayoutParams();
                        RelativeLayout.LayoutParams rl = layoutParams;
                        WindowManager.LayoutParams params = this.getWindow().getAttributes();
                        int margin = layoutParams.leftMargin + layoutParams.rightMargin;
                        int w = params.width - margin;
                        int h = w;
                        rl.width = w;
                        rl.height = h;
                        imgLayout.setLayoutParams(rl);

                        final String url = siteImg;

                        if (bgImg != null) {
                            // Either outcome of the blur load then loads the sharp image into
                            // adImgView, so a failed blur only leaves the backdrop empty.
                            Glide.with(context).load(url).transform(new BlurTransformation(context, 5)).dontAnimate().listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Glide.with(context).load(url).fitCenter().centerCrop().dontAnimate().into(adImgView);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Glide.with(context).load(url).fitCenter().centerCrop().dontAnimate().into(adImgView);
                                    return false;
                                }
                            }).into(bgImg);

                        } else {
                            Glide.with(context).load(url).fitCenter().centerCrop().dontAnimate().into(adImgView);
                        }
                    }
                } catch (Exception e) {
                    // Any error while filling the product views ends as No fill. The impression
                    // and click wiring below are skipped.
                    e.printStackTrace();
                    if (adCallback != null && !closed) {
                        setClosed(true);
                        adCallback.onLoadedAdInfo(false, "No fill");
                    }
                    System.gc();
                    return;
                }

            } else {
                // Alternate branch. Style 1 uses ad_layout2 and style 2 uses ad_layout3, each with
                // its matching click artwork.
                View.inflate(context, styleType == 1 ? R.layout.interstitial_fennera_ad_layout2 : R.layout.interstitial_fennera_ad_layout3, containerLayout);

                ImageView logoImg = containerLayout.findViewById(R.id.logo1_img);
                ImageView logoImg2 = containerLayout.findViewById(R.id.logo2_img);
                ImageView dsplyImg = containerLayout.findViewById(R.id.t_img);
                ImageView clickImg = containerLayout.findViewById(R.id.t_btn);
                TextView titleText = containerLayout.findViewById(R.id.t_title);
                TextView descText = containerLayout.findViewById(R.id.t_desc);

                String logoKey = dataObject.optString("logo2");
                String schonKey = dataObject.optString("schon_logo");
                String imgArr[] = new String[]{dataObject.optString("mimg_850_800"), dataObject.optString("mimg_250_250"), dataObject.optString("img")};

                // Uses the first of mimg_850_800, mimg_250_250 and img whose extension text
                // contains jpg, png or gif. If none qualifies, the image stays empty and the ad is
                // still shown.
                for (int i = 0; i < imgArr.length; i++) {
                    String url = imgArr[i];
                    String extention = url.substring(url.lastIndexOf(".") + 1);
                    if (extention.contains("jpg") || extention.contains("png") || extention.contains("gif")) {
                        Glide.with(context).load(imgArr[i]).fitCenter().centerCrop().dontAnimate().into(dsplyImg);
                        break;
                    }
                }

                if (!TextUtils.isEmpty(logoKey))
                    Glide.with(this.context).load(logoKey).into(logoImg);
                if (!TextUtils.isEmpty(schonKey))
                    Glide.with(this.context).load(schonKey).into(logoImg2);

                Glide.with(this.context).load(styleType == 1 ? R.drawable.interstitial_click_2 : R.drawable.interstitial_click_3).fitCenter().into(clickImg);

                // Here desc is the title, falling back to pnm. site_desc1 is the description,
                // falling back to site_desc2.
                String title = dataObject.optString("desc");
                if (TextUtils.isEmpty(title)) title = dataObject.optString("pnm");

                String desc = dataObject.optString("site_desc1");
                if (TextUtils.isEmpty(desc)) desc = dataObject.optString("site_desc2");

                titleText.setText(title);
                descText.setText(desc);
            }

            try {
                // Landing URLs marked adgubun=AT that also have a site code are passed to
                // CommonUtils.setApFrequency.
                if (landingUrl.contains("adgubun=AT")) {
                    if (!TextUtils.isEmpty(siteCode))
                        CommonUtils.setApFrequency(context, siteCode);
                }

                // An impression is sent only when the ad carries increaseViewKey. It goes to the
                // VIEW path for addUnitId, with the target read from the client entry.
                String count = dataObject.optString("increaseViewKey");
                if (!TextUtils.isEmpty(count)) {
                    StringBuilder vb = new StringBuilder();
                    vb.append("www.adserver.example/servlet/API/ver3.0/JSON/sNo/")
                            .append(addUnitId)
                            .append("/VIEW");
                    Utils.sendAdImpression(context, vb.toString(), count, target, 1);
                }

                ImageView adMark = (ImageView) findViewById(R.id.fennera_mark);
                if (adMark != null) {
                    adMark.bringToFront();
                    // The ad mark opens infoUrl only when the ad supplied one. Otherwise tapping
                    // it does nothing.
                    if (!TextUtils.isEmpty(infoUrl)) {
                        adMark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.getBrowserPackageName(context, infoUrl, false);
                            }
                        });
                    }
                }
                // These finals let the click listener capture the values from this render rather
                // than later ones.
                final String finalSiteName = siteName;
                final String finalLandingUrl = landingUrl;
                final JSONObject finalBaconInfo = baconInfo;
                final String clickUrl2 = clickUrl;
                final boolean finalIsBaconType = isBaconType;
                // The whole image area is the click target. Every tap is reported as ADCLICK
                // before any navigation.
                fullImageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adCallback != null) {
                            adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
                        }

                        if (finalIsBaconType) {
                            try {
                                // Icon choice: site_icon when it contains .png, otherwise
                                // mimg_250_250, otherwise img.
                                String siteIcon = finalBaconInfo.optString("site_icon");
                                if (!siteIcon.contains(".png")) {
                                    siteIcon = finalBaconInfo.optString("mimg_250_250");
                                    if (TextUtils.isEmpty(siteIcon))
                                        siteIcon = finalBaconInfo.optString("img");
                                }

                                // A bacon click creates a home-screen shortcut to drc_link,
                                // records the site in BaconDB, and opens the decoded landing URL
                                // with the flag set to true.
                                Utils.makeShortCutAndShow(context, finalSiteName, siteIcon, clickUrl2);

                                BaconDB bacondb = new BaconDB(context);
                                bacondb.insertInstallIcon(finalSiteName, siteUrl);
                                Utils.getBrowserPackageName(context, finalLandingUrl, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Server ads open the landing URL with the flag set to false.
                            Utils.getBrowserPackageName(context, finalLandingUrl, false);
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (adCallback != null && !closed) {
                    setClosed(true);
                    adCallback.onLoadedAdInfo(false, "No fill");
                }
                System.gc();
                return;
            }

        } catch (Exception e) {
            // Errors before the dialog is shown, such as a missing client array, land here as a
            // single No fill.
            e.printStackTrace();
            if (adCallback != null && !closed) {
                setClosed(true);
                adCallback.onLoadedAdInfo(false, "No fill");
            }
            System.gc();
        }
    }

    /**
     * When false, onBackPressed ignores the back key and the dialog stays up.
     */
    private boolean backCancelable = false;
    /**
     * Limits the first setCookie call to once per dialog instance.
     */
    private boolean cookieInitialized = false;

    /**
     * Sets up the WebView for the mbadapter and mbmixadapter script ads. It swaps in the web
     * layout and resets closed, then configures settings and clients on the main looper. If the
     * ad-server cookie already holds the saved AUID, the script loads at once. Otherwise the
     * container is hidden and the auid servlet page loads, and onPageFinished starts the script
     * when that page completes. The script reports back through console messages, which decide
     * between success and the next adapter.
     */
    final void initWebView(final String adapterName, final String adUnitId) {
        try {
            setContentView(R.layout.fennera_interstitial_web);

            containerLayout = findViewById(R.id.t_layout);
            webView = findViewById(R.id.webview);
            // Rearms failure reporting, since a failed earlier adapter may have set closed.
            closed = false;
            RelativeLayout btnLayout = (RelativeLayout) findViewById(R.id.btn_layout);
            if (btnLayout != null) {
                btnLayout.setOnClickListener(this);
                if (popupType.equals(Key.INTERSTITIAL_TYPE.FULL.toString())) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
                    int margin = Utils.convertDpToPx(context, 14);
                    layoutParams.setMargins(0, margin, margin, 0);
                    btnLayout.setLayoutParams(layoutParams);
                }
            }


            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (!cookieInitialized) {
                cookieManager.setCookie("https://adserver.example", "");
            }
            cookieInitialized = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The posted work runs later, so the dialog may have been dismissed, and the
                    // WebView cleared, in between.
                    if (webView == null) {
                        boolean isLoaded = false;
                        if (mediationManager != null) isLoaded = mediationManager.next();
                        if (!isLoaded) {
                            containerLayout.removeAllViews();
                            if (adCallback != null && !closed) {
                                setClosed(true);
                                adCallback.onLoadedAdInfo(false, "No fill");
                            }
                        }
                        return;
                    }
                    WebSettings webViewSetting = webView.getSettings();
                    webViewSetting.setJavaScriptEnabled(true);
                    webViewSetting.setAppCacheEnabled(true);
                    webViewSetting.setBuiltInZoomControls(false);
                    webViewSetting.setLoadsImagesAutomatically(true);
                    webViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
                    webViewSetting.setSupportMultipleWindows(true);

                    String databasePath = context.getDir("database", Context.MODE_PRIVATE).getPath();
                    webViewSetting.setDatabaseEnabled(true);
                    webViewSetting.setDatabasePath(databasePath);
                    webViewSetting.setDomStorageEnabled(true);
                    webViewSetting.setBlockNetworkLoads(false);
                    webViewSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                    webView.setVerticalScrollBarEnabled(false);
                    webView.setHorizontalScrollBarEnabled(false);
                    webView.setBackgroundColor(Color.WHITE);
                    // Returning true for ACTION_MOVE consumes drags, so the ad page does not
                    // scroll. Taps still reach the page.
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            return (event.getAction() == MotionEvent.ACTION_MOVE);
                        }
                    });

                    webView.setWebChromeClient(new WebChromeClient() {

                        @Override
                        public void onConsoleMessage(String consoleMessage, int lineNumber, String sourceID) {
                            LogPrint.d("!!!!! onConsoleMessage " + consoleMessage + " of " + sourceID);
                            // Uncaught syntax or reference errors, and the AdapterFailCallback
                            // messages bare or with the current key, count as failure unless the
                            // text mentions wp_json. The page is then paused and cleared, and the
                            // next adapter is tried.
                            if ((consoleMessage.contains("Uncaught SyntaxError:") || consoleMessage.contains("Uncaught ReferenceError:")
                                    || consoleMessage.equals("AdapterFailCallback_" + currentAdKey) || consoleMessage.equals("AdapterFailCallback"))
                                    && !consoleMessage.contains("wp_json")) {
                                if (webView == null || closed) return;
                                webView.onPause();
                                containerLayout.removeAllViews();
                                boolean isLoaded = false;
                                if (mediationManager != null) isLoaded = mediationManager.next();
                                if (!isLoaded) {
                                    if (adCallback != null) {
                                        setClosed(true);
                                        adCallback.onLoadedAdInfo(false, "No fill");
                                    }
                                }

                            } else if (consoleMessage.equals("AdapterSuccessCallback_" + currentAdKey)) {
                                if (adCallback != null && !loadedNotified) {
                                    loadedNotified = true;
                                    if (!closed) adCallback.onLoadedAdInfo(true, "");
                                }

                            }
                        }

                        // Popups opened by the ad script get a child WebView whose navigations
                        // never load inside it. Each link goes out as a VIEW intent.
                        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, final Message resultMsg) {
                            WebView newWebView = new WebView(context);
                            view.addView(newWebView);
                            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                            transport.setWebView(newWebView);
                            // sendToTarget completes the window-creation handshake, so the
                            // transport must hold the new view before it is sent.
                            resultMsg.sendToTarget();
                            newWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String linkUrl) {
                                    Intent i = new Intent("android.intent.action.VIEW");
                                    // Links to the ad server get the saved AUID appended as an
                                    // au_id parameter.
                                    if (linkUrl.contains("adserver.example"))
                                        linkUrl += "&au_id=" + SpManager.getString(context, "Key.AUID");
                                    i.setData(Uri.parse(linkUrl));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        context.startActivity(i);
                                        if (adCallback != null)
                                            adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);

                                        if (webView != null) {
                                            webView.onResume();
                                            // After a launched click, the main page runs
                                            // mixerClickFn and is reported as ADCLICK.
                                            webView.loadUrl("javascript:mixerClickFn();");
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        // When no activity handles the VIEW intent, a chooser is
                                        // started instead and no click is reported.
                                        context.startActivity(Intent.createChooser(i, "Title"));
                                    }

                                    // A link to the info page also steps the main WebView back.
                                    if (webView != null && linkUrl.contains("//img.adcdn.example/ad/linfo.php"))
                                        webView.goBack();
                                    return true;
                                }
                            });
                            return true;
                        }

                    });

                    webView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView view, String url) {

                            // Finishing the auid servlet page, which loads below when the cookie
                            // lacks the AUID, is what starts the ad script. Any other finished
                            // page simply reveals the container hidden for that step.
                            if (url.contains("/servlet/auid")) {
                                if (adapterName.equals("mbadapter")) {
                                    loadWebAdData(adUnitId);
                                } else {
                                    loadSplitWebAd(adUnitId);
                                }
                            } else {
                                containerLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError : " + error.getDescription());
                            LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError url : " + request.getUrl());
                            LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!! onReceivedError getErrorCode : " + error.getErrorCode());
                            // -1 and -10 are WebViewClient's ERROR_UNKNOWN and
                            // ERROR_UNSUPPORTED_SCHEME, and these leave the page as it is. Any
                            // other error blanks and pauses the page and moves on to the next
                            // adapter.
                            if (error.getErrorCode() == -1 || error.getErrorCode() == -10) return;
                            if (!closed) {
                                if (webView != null) {
                                    webView.loadUrl("about:blank");
                                    webView.onPause();
                                }

                                if (containerLayout != null) containerLayout.removeAllViews();
                                boolean isLoaded = false;
                                if (mediationManager != null) isLoaded = mediationManager.next();
                                if (!isLoaded) {
                                    if (adCallback != null) {
                                        setClosed(true);
                                        adCallback.onLoadedAdInfo(false, "No fill");
                                    }

                                }
                            }

                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            // The SSL error is always cancelled, so that resource never loads, and
                            // the ad counts as failed.
                            handler.cancel();
                            LogPrint.d("!!!!!!!!!!!!!!!!!!!!!!! onReceivedSslError : ");
                            if (webView == null || closed) return;
                            webView.onPause();
                            containerLayout.removeAllViews();
                            boolean isLoaded = false;
                            if (mediationManager != null) {
                                setClosed(true);
                                isLoaded = mediationManager.next();
                            }
                            if (!isLoaded) {
                                if (adCallback != null) {
                                    setClosed(true);
                                    adCallback.onLoadedAdInfo(false, "No fill");
                                }
                            }
                        }

                        // Handles main-page links the same way as popup links. When no activity
                        // handles the intent, the chooser opens and the WebView's default decision
                        // is returned.
                        public boolean shouldOverrideUrlLoading(WebView view, String linkUrl) {
                            Intent i = new Intent("android.intent.action.VIEW");
                            if (linkUrl.contains("adserver.example"))
                                linkUrl += "&au_id=" + SpManager.getString(context, "Key.AUID");
                            i.setData(Uri.parse(linkUrl));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(i);
                                if (adCallback != null)
                                    adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);

                                if (webView != null) {
                                    webView.onResume();
                                    webView.loadUrl("javascript:mixerClickFn();");
                                }
                            } catch (ActivityNotFoundException e) {
                                context.startActivity(Intent.createChooser(i, "title"));
                                return super.shouldOverrideUrlLoading(view, linkUrl);
                            }
                            return true;

                        }
                    });


                    // Third-party cookies are accepted for this WebView before the ad-server
                    // cookie is read.
                    cookieManager.setAcceptThirdPartyCookies(webView, true);
                    String cookie = cookieManager.getCookie("https://adserver.example");

                    String auid = SpManager.getString(context, "Key.AUID");

                    // The script loads directly only when a cookie exists and already contains a
                    // non-empty saved AUID. Otherwise, with no cookie, no saved AUID, or a cookie
                    // without it, the auid page loads first.
                    if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(auid) && (cookie == null || cookie.contains(auid))) {
                        if (cookie.contains(auid)) {

                            if (adapterName.equals("mbadapter")) {
                                loadWebAdData(adUnitId);
                            } else {
                                loadSplitWebAd(adUnitId);
                            }
                        }
                    } else {
                        containerLayout.setVisibility(View.INVISIBLE);
                        StringBuilder auidStr = new StringBuilder();
                        // The auid request carries the advertising id stored under Key.ADID.
                        auidStr.append(Url.DOMAIN_PROTOCOL).append("www.adserver.example/servlet/auid?adid=").append(SpManager.getString(context, "Key.ADID"));
                        if (webView != null) {
                            webView.onResume();
                            webView.loadUrl(auidStr.toString());
                        }
                    }


                }
            });


        } catch (Exception e) {
            // Setup errors are treated like a failed adapter: the next one is tried, and No fill
            // is reported only when none is left.
            e.printStackTrace();
            LogPrint.d("ERROR", "error => " + e.toString());
            boolean isLoaded = false;
            if (mediationManager != null) isLoaded = mediationManager.next();
            if (!isLoaded) {
                if (adCallback != null && !closed) {
                    setClosed(true);
                    adCallback.onLoadedAdInfo(false, "No fill");
                }
            }

        }
    }

    /**
     * Polls every second until FenneraSDK.get returns non-null, with no retry limit. It then
     * clears the cached ad data and sizes the window from the fullScreen flag set by
     * setType(FULL).
     */
    protected void applyCacheWhenReady() {
        if (FenneraSDK.get(context) == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyCacheWhenReady();
                }
            }, 1000);
            return;
        }

        SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
        applyWindowSize(fullScreen);
    }

    /**
     * Set only by setType(FULL) and read by applyCacheWhenReady.
     */
    private boolean fullScreen;

    /**
     * Gets ad data for unitId. A load call (isLoadAd true) with fresh cache only reports success
     * and dismisses, while a show call renders the cache. Without cache, a new request is made: a
     * load call starts mediation or caches the response, and a show call renders the response
     * directly.
     */
    protected void requestAd(final boolean isLoadAd) {
        // Clears the bacon loading flag, so isLoaded() now depends only on the cache or the
        // adapter.
        loadingAd = false;
        long saveTime = SpManager.getLong(context, "Key.INTERSTITIAL_CACHE_DATA_TIME");
        // Cache older than 360 * 1000 ms is dropped. Example: data saved at t is still used at t +
        // 5 minutes and dropped at t + 7 minutes.
        if (System.currentTimeMillis() > saveTime + 360 * 1000)
            SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
        String cacheData = SpManager.getString(this.context, "Key.INTERSTITIAL_CACHE_DATA");
        if (!TextUtils.isEmpty(cacheData)) {
            if (isLoadAd) {
                if (adCallback != null && !loadedNotified) {
                    LogPrint.d("Interstitial loadAd onLoadedAdInfo");
                    loadedNotified = true;
                    adCallback.onLoadedAdInfo(true, "");
                }
                // dismiss also pauses and drops the WebView, so a later show starts from the cache
                // alone.
                InterstitialDialog.this.dismiss();
                return;
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                final String finalCacheData = cacheData;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject cacheJson = new JSONObject(finalCacheData);
                            renderAdData(cacheJson, false);
                            // The cache is cleared after rendering, so the same data is not
                            // rendered twice.
                            SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
                        } catch (JSONException e) {
                            e.toString();
                        }
                    }
                });
                return;
            }
        } else {
            // With no network, the host hears noConnectNetwork. When there is no callback, or a
            // failure was already reported, the dialog is dismissed instead, and for a show call
            // the hosting Activity is finished.
            if (!Utils.isConnectNetwork(context)) {
                if (adCallback != null && !closed) {
                    LogPrint.d("Interstitial loadAd noConnectNetwork");
                    adCallback.onLoadedAdInfo(false, "noConnectNetwork");
                    setClosed(true);
                } else {
                    InterstitialDialog.this.dismiss();
                    if (!isLoadAd) {
                        ((Activity) context).finish();
                    }
                }
            }


            // The default request parameters, with s set to this unitId.
            Map<String, String> params = CommonUtils.getDefaultParams(context);
            params.put("s", this.unitId);

            CommonUtils.requestAdData(context, this.unitId, params, false, imageSizeLimit, false, new iFenneraCommonAdCallback() {
                @Override
                public void onLoadedFenneraAdData(boolean success, JSONObject joe, String da) {
                    if (success) {
                        // Handling is posted to the main looper because it creates views, Handlers
                        // and the mediation manager.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isLoadAd) {
                                    // With mediation enabled, the response goes to
                                    // MediationManager, which hands back either a self-rendering
                                    // adapter or ad data through the callback below.
                                    if (Key.mediationEnabled) {
                                        mediationManager = new MediationManager(context, joe, popupType);
                                        mediationManager.LoadMediation(new iFenneraMediationCallback() {
                                            @Override
                                            public void onAdCancel() {
                                                // Cancel and close events from the adapter are
                                                // forwarded as onClosed. Close also sends the CLOSE
                                                // click code first.
                                                if (adCallback != null) adCallback.onClosed();
                                            }

                                            @Override
                                            public void onAdImpression() {

                                            }

                                            @Override
                                            public void onAdClicked() {
                                                if (adCallback != null) adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
                                            }

                                            @Override
                                            public void onAdClosed() {
                                                if (adCallback != null) {
                                                    adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE);
                                                    adCallback.onClosed();
                                                }
                                            }

                                            @Override
                                            public void onAdAdapter(AdapterObject baseAdapter) {
                                                SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
                                                currentAdapter = baseAdapter;
                                                if (adCallback != null && !loadedNotified) {
                                                    loadedNotified = true;
                                                    adCallback.onLoadedAdInfo(true, "");
                                                }
                                                if (isShowing()) {
                                                    currentAdapter.show();
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!currentAdapter.show()) {
                                                                if (adCallback != null && !closed) {
                                                                    setClosed(true);
                                                                    LogPrint.d("Intersitial onLoadedAdInfo no fill");
                                                                    adCallback.onLoadedAdInfo(false, "No fill");
                                                                }
                                                            }
                                                        }
                                                    }, 200);
                                                }
                                                // onOpened is reported on every adapter delivery,
                                                // whether or not the adapter was shown just now.
                                                if (adCallback != null) adCallback.onOpened();
                                            }

                                            @Override
                                            public void onLoadedAdData(final String adData, AdapterObject baseAdapter) {
                                                if (adCallback == null) {
                                                    LogPrint.d("Interstitial mInterstitialAdCallback null");
                                                }

                                                // Empty data, or data containing a fixed demo user
                                                // id, is reported as No fill.
                                                if (TextUtils.isEmpty(adData) || adData.contains("userid=demo_user_01")) {
                                                    if (adCallback != null && !closed) {
                                                        setClosed(true);
                                                        adCallback.onLoadedAdInfo(false, "No fill");
                                                    }
                                                    return;
                                                }
                                                try {
                                                    // The data is cached with a timestamp first, so
                                                    // show() can use it whichever adapter produced it.
                                                    SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", adData);
                                                    SpManager.setLong(context, "Key.INTERSTITIAL_CACHE_DATA_TIME", System.currentTimeMillis());
                                                    LogPrint.d("Interstitial getAdData adapter : " + baseAdapter.getName());
                                                    // For appbacon, the adapter's unit id becomes
                                                    // baconUnitId and bacon data is prepared. Success is
                                                    // reported at once, before that data exists.
                                                    if (baseAdapter.getName().toLowerCase().equals("appbacon")) {
                                                        baconUnitId = baseAdapter.getUnitId();
                                                        prepareBaconCache(adData);
                                                        if (adCallback != null && !loadedNotified) {
                                                            loadedNotified = true;
                                                            adCallback.onLoadedAdInfo(true, "");
                                                        }
                                                        return;
                                                    } else if (baseAdapter.getName().toLowerCase().equals("mbadapter") || baseAdapter.getName().toLowerCase().equals("mbmixadapter")) {
                                                        final String unitIdOfAdapter = baseAdapter.getUnitId();
                                                        // The WebView path starts 10 ms later, using the
                                                        // adapter's own name and unit id.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                initWebView(baseAdapter.getName(), unitIdOfAdapter);
                                                            }
                                                        }, 10);

                                                    } else {
                                                        JSONObject tempJson = new JSONObject(adData);
                                                        JSONArray clientArr = tempJson.getJSONArray("client");
                                                        JSONObject temp = clientArr.getJSONObject(0);

                                                        // The client entry's length field, not the data
                                                        // array, decides no fill here. The cache is then
                                                        // cleared, so isLoaded() turns false.
                                                        if (temp.optInt("length") == 0) {
                                                            LogPrint.d("Interstitial getAdData nofill");
                                                            SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
                                                            if (adCallback != null && !closed) {
                                                                adCallback.onLoadedAdInfo(false, "No fill");
                                                                setClosed(true);
                                                            }
                                                            return;
                                                        }
                                                        LogPrint.d("Interstitial getAdData onLoadedAdInfo");
                                                        if (adCallback != null && !loadedNotified) {
                                                            loadedNotified = true;
                                                            adCallback.onLoadedAdInfo(true, "");
                                                        }
                                                        // A dialog already on screen renders at once.
                                                        // Otherwise show() renders from the cache later.
                                                        if (isShowing())
                                                            renderAdData(tempJson, false);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // Cleared so isLoaded() and show() rely on the
                                                // cached data rather than an earlier adapter. The
                                                // appbacon branch returns before reaching this.
                                                currentAdapter = null;
                                            }

                                            @Override
                                            public void onAppFinish() {

                                            }

                                            @Override
                                            public void onAdFailedToLoad(String data) {
                                                if (adCallback != null && !closed) {
                                                    setClosed(true);
                                                    adCallback.onLoadedAdInfo(false, "No fill");
                                                }

                                            }
                                        });
                                    } else {
                                        // Without mediation, the raw response is cached with a
                                        // timestamp for show(). A response whose text is empty is
                                        // reported as No fill.
                                        if (TextUtils.isEmpty(joe.toString())) {
                                            LogPrint.d("Interstitial getAdData1 nofill");
                                            if (adCallback != null && !closed) {
                                                setClosed(true);
                                                adCallback.onLoadedAdInfo(false, "No fill");
                                            }
                                            return;
                                        }
                                        SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", joe.toString());
                                        SpManager.setLong(context, "Key.INTERSTITIAL_CACHE_DATA_TIME", System.currentTimeMillis());
                                        currentAdapter = null;
                                        LogPrint.d("Interstitial getAdData1 onLoadedAdInfo");
                                        if (adCallback != null && !loadedNotified) {
                                            loadedNotified = true;
                                            adCallback.onLoadedAdInfo(true, "");
                                        }
                                    }
                                } else {
                                    // A show call renders the fresh response right away and then
                                    // clears the cache.
                                    renderAdData(joe, false);
                                    SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
                                }
                            }
                        });
                    } else {
                        // A failed request passes the message from CommonUtils straight to the
                        // host.
                        if (adCallback != null && !closed) {
                            setClosed(true);
                            adCallback.onLoadedAdInfo(false, da);
                        }
                    }
                }
            });
        }

    }

    /**
     * Starts the readiness poll and returns this for chaining.
     */
    public InterstitialDialog build() {
        applyCacheWhenReady();
        return this;
    }

    /**
     * Dismisses only a showing dialog whose context is an Activity that is not finishing. In every
     * other case nothing happens.
     */
    public void close() {
        if (!isShowing()) {
            return;
        }

        if (context != null && context instanceof Activity) {
            try {
                if (!((Activity) context).isFinishing()) dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Pauses and forgets the WebView before dismissing, so any later callback or load method sees
     * null and falls to the next mediation adapter.
     */
    @Override
    public void dismiss() {
        if (webView != null) {
            webView.onPause();
            webView = null;
        }
        super.dismiss();
    }

    /**
     * True while bacon data is loading, while cached ad data exists, or while the current adapter
     * reports a loaded ad.
     */
    public boolean isLoaded() {
        if (loadingAd || !TextUtils.isEmpty(SpManager.getString(context, "Key.INTERSTITIAL_CACHE_DATA")))
            return true;
        if (currentAdapter != null && currentAdapter.isAdLoad()) return true;
        return false;
    }

    /**
     * Starts a load. The kids-age setting ends it at once as No fill. Otherwise it rearms closed
     * and loadedNotified, then waits for a unit id: with one, requestAd(true) runs after 10 ms;
     * without one, loadAd retries after the count times 300 ms. Example: the retries wait 300,
     * 600, up to 1800 ms, and the call after the sixth sees a count of 6, resets it and reports
     * Empty UnitId.
     */
    public void loadAd() {
        if (SpManager.getBoolean(context, "Key.AGE_LEVEL_KIDS")) {
            if (adCallback != null) {
                adCallback.onLoadedAdInfo(false, "No fill");
            }
            return;
        }
        setClosed(false);
        loadedNotified = false;
        if (loadRetryCount.get() > 5) {
            loadRetryCount.getAndSet(0);
            if (adCallback != null) {
                adCallback.onLoadedAdInfo(false, "Empty UnitId");
                setClosed(true);
            }
            return;
        }

        if (!TextUtils.isEmpty(this.unitId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestAd(true);
                }
            }, 10);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, loadRetryCount.incrementAndGet() * 300);
        }

    }

    /**
     * Reruns prepareBaconCache with the current baconUnitId. The bacon list download posts this
     * call once the list is stored.
     */
    public void loadBaconAd() {
        this.prepareBaconCache("");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Does not call super, so back never closes the dialog unless setBackCancel(true) was used. In
     * that case it dismisses and reports onClosed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (backCancelable) {
                if (isShowing()) dismiss();
                if (adCallback != null) adCallback.onClosed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the close button is handled. It reports CLOSE and onClosed, clears both content
     * containers and dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_layout) {
            if (adCallback != null) {
                adCallback.onClickEvent(Key.INTERSTITIAL_KEYCODE.CLOSE);
                adCallback.onClosed();
            }

            if (containerLayout != null) containerLayout.removeAllViews();
            if (fullImageLayout != null) fullImageLayout.removeAllViews();
            InterstitialDialog.this.dismiss();
        }


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAdListener(iFenneraInterstitialAdCallback callback) {
        this.adCallback = callback;
    }

    public InterstitialDialog setBackCancel(boolean isCancelable) {
        this.backCancelable = isCancelable;
        return this;
    }

    /**
     * Width limit forwarded to requestAdData on each request. It stays -1 unless set.
     */
    public InterstitialDialog setImageSizeLimit(int width) {
        this.imageSizeLimit = width;
        return this;
    }

    /**
     * FULL only sets fullScreen for the next applyCacheWhenReady. SHORTCUT is also saved to
     * preferences, so later dialogs start with it. Every type replaces popupType for this
     * instance, but the window is not resized here.
     */
    public InterstitialDialog setType(Key.INTERSTITIAL_TYPE type) {
        switch (type) {
            case FULL:
                fullScreen = true;
                break;
            case SHORTCUT:
                SpManager.setString(this.context, "Key.INTERSTITIAL_POPUP_TYPE", type.toString());
                break;
        }

        this.popupType = type.toString();
        return this;
    }

    public InterstitialDialog setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    /**
     * Shows in priority order: a loaded mediation adapter first, then cached JSON, and otherwise
     * it fails and asks for load() first. Cached data is cleared as soon as it is taken, so each
     * load feeds one show. The current mediation name picks the renderer: mb adapters reveal the
     * WebView already loaded, appbacon renders bacon data, and anything else renders server JSON.
     */
    @Override
    public void show() {
        LogPrint.d("Intersitial show");
        // The adapter is shown 10 ms later. onOpened is reported right away, before the result of
        // that show is known.
        if (currentAdapter != null && currentAdapter.isAdLoad()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!currentAdapter.show()) {
                        if (adCallback != null && !closed) {
                            setClosed(true);
                            LogPrint.d("Intersitial onLoadedAdInfo no fill");
                            adCallback.onLoadedAdInfo(false, "No fill");
                        }
                    }
                }
            }, 10);
            if (adCallback != null) adCallback.onOpened();
            return;
        }

        String cacheData = SpManager.getString(this.context, "Key.INTERSTITIAL_CACHE_DATA");
        if (!TextUtils.isEmpty(cacheData)) {

            Handler handler = new Handler(Looper.getMainLooper());
            final String finalCacheData = cacheData;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        SpManager.setString(context, "Key.INTERSTITIAL_CACHE_DATA", "");
                        if (mediationManager != null) {
                            String curAdapterName = mediationManager.getCurMediationName();
                            if (TextUtils.equals(curAdapterName, "mbadapter") || TextUtils.equals(curAdapterName, "mbmixadapter")) {
                                // A closed dialog is not shown again for WebView ads.
                                if (closed) return;
                                LogPrint.d(curAdapterName + " call");

                                if (CommonUtils.isActivityVisible(context)) {
                                    // super.show() bypasses this override, so the dialog opens
                                    // without re-entering this method.
                                    if (!isShowing()) InterstitialDialog.super.show();
                                    Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The WebView is resumed and made focusable after the
                                            // dialog is shown, because failure handling and
                                            // dismiss leave it paused.
                                            if (webView != null) {
                                                webView.onResume();
                                                webView.setFocusable(true);
                                            }
                                        }
                                    });
                                }
                                return;
                            }

                            if (TextUtils.equals(curAdapterName, "appbacon")) {
                                LogPrint.d("appbacon call");
                                JSONObject cacheJson = new JSONObject(finalCacheData);
                                renderAdData(cacheJson, true);
                                return;
                            }
                            LogPrint.d("mediationManager not null call");
                            JSONObject cacheJson = new JSONObject(finalCacheData);
                            renderAdData(cacheJson, false);
                        } else {
                            LogPrint.d("mediationManager null call");
                            JSONObject cacheJson = new JSONObject(finalCacheData);
                            renderAdData(cacheJson, false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            LogPrint.d("Intersitial cashData Null");
            // With neither an adapter nor cache, the host is told to load first, unless a failure
            // was already reported.
            if (adCallback != null && !closed) {
                LogPrint.d("Interstitial onLoadedAdInfo Empty Ad data.. please load() first");
                setClosed(true);
                adCallback.onLoadedAdInfo(false, "Empty Ad data.. please load() first");
            }
        }
    }
}
