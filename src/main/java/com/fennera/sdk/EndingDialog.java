/*
 * Shows an exit-time ad popup as a dimmed Dialog, sized either full-screen or as a centred window.
 * build() lays out the views and clears any cached ad. loadAd() waits for a unit id and then runs
 * requestAd(true), which fetches ad data and either caches it through SpManager with a timestamp
 * or hands it to a MediationManager. show() later renders the cached JSON or a random shortcut
 * entry through renderAd, or lets a held mediation adapter show itself. SpManager keys carry the
 * state shared across calls and instances: cache data and time, popup type, shortcut visibility,
 * and the cancelable flag.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennera.manager.AdapterObject;
import com.fennera.manager.LogPrint;
import com.fennera.manager.MediationManager;
import com.fennera.manager.SpManager;
import com.fennera.manager.Utils;
import com.fennera.sdk.callback.iFenneraCommonAdCallback;
import com.fennera.sdk.callback.iFenneraEndingPopupCallback;
import com.fennera.sdk.callback.iFenneraMediationCallback;

import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ending Popup 클래스
 * 앱 종료시 모바일 카탈로그 팝업을 노출시키는 클래스
 * iFenneraEndingPopup을 구현하지 않더라도 함께 사용 가능
 */
public class EndingDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for SpManager, resources, Glide and layout inflation; several no-listener paths cast it
     * to Activity and finish it.
     */
    private final Context context;
    private LinearLayout contentLayout; // 광고영역 contentView
    private ImageView imageView; // 상품 이미지
    /**
     * Null means no listener; several failure and close paths then finish the host Activity
     * instead of reporting a result.
     */
    private iFenneraEndingPopupCallback adCallback = null;
    /**
     * Set only by setType(FULL). setupView and renderAd read it to pick the full-screen layouts,
     * so setType must run before build.
     */
    private boolean fullType;
    /**
     * loadAd keeps rescheduling itself while this is empty. requestAd sends it as the "s"
     * parameter, and renderAd uses it when the ad has no "s" value.
     */
    private String unitId = null;
    private boolean baconFlag;
    /**
     * Assigned only from a server response in renderAd; the mark view's click opens it.
     */
    private String fenneraInfo;
    /**
     * Passed to CommonUtils.requestAdData; it stays -1 unless setImageSizeLimit is called.
     */
    private int imageSizeLimit = -1;
    /**
     * The delay grows by 300 ms per try (300, 600 … 1800 ms); the seventh call sees 6 > 5, resets
     * the count and reports "Empty UnitId".
     */
    private final AtomicInteger retryCount = new AtomicInteger(0); // retry 횟수 카운트 (결과 없으면 5회로 무한 리턴 방지)
    /**
     * True only when the stored popup type is SHORTCUT and the stored checkable flag is set; on
     * its own it makes isLoaded() return true.
     */
    private boolean shortcutCheckable;
    private boolean imageLoaded;
    /**
     * Set by the mediation onAdAdapter callback and cleared whenever ad data is cached instead;
     * show() checks it first.
     */
    private AdapterObject mediationAd;
    /**
     * Created once, on the first configuring load that has mediation enabled; later loads call
     * init(adData) on the same instance.
     */
    private MediationManager mediationManager;
    /**
     * Built alongside mediationManager and passed to every LoadMediation call.
     */
    private iFenneraMediationCallback mediationCallback;

    /**
     * 생성자
     * @param context context
     */
    public EndingDialog(Context context) {
        // ThemeDim supplies the dialog theme; with this constructor the listener can be supplied
        // later through setAdListener.
        super(context, R.style.ThemeDim);
        this.context = context;
    }

    /**
     * 생성자
     * @param context context
     * @param listener listener
     */
    public EndingDialog(Context context, iFenneraEndingPopupCallback listener) {
        super(context, R.style.ThemeDim);
        this.context = context;
        adCallback = listener;
    }

    /**
     * build
     */
    public EndingDialog build() {
        // setupView may defer itself while the SDK is not ready, so the views can still be missing
        // when build returns.
        setupView();
        return this;
    }

    /**
     * Dialog 레이아웃 구성 (SDK 초기화 전이면 1초 후 재시도)
     */
    private void setupView() {
        if (FenneraSDK.get(context) == null) {
            // SDK not ready yet: retry setupView every second until FenneraSDK.get returns non-null.
            // There is no retry cap, so this keeps posting for as long as the SDK stays
            // uninitialised.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupView();
                }
            }, 1000);
            return;
        }
        // Android requires the window feature to be requested before setContentView adds content;
        // otherwise requestFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (fullType) {
            setContentView(R.layout.fennera_fullending_popup);
            // The full layout closes only through btn_layout, while the windowed layout has
            // separate okBtn and closeBtn controls.
            findViewById(R.id.btn_layout).setOnClickListener(this);
        } else {
            setContentView(R.layout.fennera_ending_popup);
            findViewById(R.id.okBtn).setOnClickListener(this);
            findViewById(R.id.closeBtn).setOnClickListener(this);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The labelled block lets the window sizing be skipped with a single break when
            // getWindow() returns null.
            window: {
                if (null == getWindow()) break window;
                WindowManager.LayoutParams lpWidth = getWindow().getAttributes();
                // Width is the screen width minus 80 dp and height is 1.9 times that; on a 1080 px
                // screen where 80 dp is 240 px, this gives 840 × 1596.
                lpWidth.width = dm.widthPixels - Utils.convertDpToPx(context, 80);
                lpWidth.height = (int) ((float) lpWidth.width * 1.9f);
                float dim = SpManager.getFloat(context);
                // A negative stored value falls back to a dim amount of 0.6.
                lpWidth.dimAmount = (dim < 0) ? 0.6f : dim;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lpWidth);
            }
        }
        contentLayout = (LinearLayout) findViewById(R.id.t_layout);
        // Clearing the cache on every build means a load must follow before show() can render
        // anything from the cache.
        SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");
        readShortcutState();
    }

    /**
     * Shortcut 설정 가져오는 함수
     */
    private void readShortcutState() {
        // Resetting to false first means that a stored type other than SHORTCUT always leaves
        // shortcut handling off.
        shortcutCheckable = false;
        String endingType = SpManager.getString(context, "Key.ENDING_POPUP_TYPE");
        if (!TextUtils.isEmpty(endingType) && endingType.equals(Key.ENDING_TYPE.SHORTCUT.toString())) {
            shortcutCheckable = SpManager.getBoolean(context, "Key.BACON_ENDING_CHECKABLE");
        }
    }

    /**
     * 엔딩팝업 광고 표시
     * @param contentJson    광고 데이터
     * @param isShortcutData shortcut 캐쉬데이터 확인
     */
    private void renderAd(final JSONObject contentJson, final boolean isShortcutData) {
        try {
            LogPrint.d("ending data : " + contentJson.toString());
            if (contentLayout != null) // 마지막으로 남았던 광고가 있다면 치운다.
            {
                contentLayout.removeAllViews();
            }
            // Shortcut에 캐시 데이터가 있을 경우
            if (shortcutCheckable) {
                // Rendering shortcut data sets the visible flag false and a server render sets it
                // true, so successive displays alternate between shortcut and server ads.
                if (isShortcutData)
                    SpManager.setBoolean(context, "Key.BACON_ENDING_VISIBLE", false);
                else
                    SpManager.setBoolean(context, "Key.BACON_ENDING_VISIBLE", true);
            }
            if (context == null) { // context 에러 (finish 함수 발생될 여지가 생김) 가능성에 대한 error
                LogPrint.d("ending popup context error!!!");
                dismiss(); // dialog 닫기
                if (adCallback == null) {
                    ((Activity) context).finish();
                } else {
                    adCallback.onLoadedAdInfo(false, "Activity finish or context error");
                }
                return;
            }
            LogPrint.d("ending popup updatUI show!!!");
            JSONArray jsonArray = null;
            String target = ""; // 일반타겟, web전용배너 노출
            // Shortcut data is a single flat ad object, so only server responses are unwrapped
            // here.
            if (!isShortcutData) { // shortcut
                // Expected server shape is {"client":[{"fenneraInfo","data":[...],"target"}]}. If
                // any of these is missing, getJSONArray throws and the outer catch drops the whole
                // render silently.
                JSONObject jsonObject = contentJson.getJSONArray("client").getJSONObject(0);
                this.fenneraInfo = jsonObject.optString("fenneraInfo");
                jsonArray = jsonObject.getJSONArray("data");
                target = jsonObject.optString("target");
            }
            if (isShortcutData || jsonArray.length() != 0) { // 광고가 있는 상태
                // This calls super.show() because the overridden show() calls renderAd, and
                // calling it again would render a second time.
                super.show();
                if (adCallback != null) {
                    adCallback.onOpened();
                }
            } else {
                if (adCallback != null) // 광고없음
                {
                    adCallback.onLoadedAdInfo(false, "No fill");
                }
                return; // 광고 필수
            }

            // Shortcut 여부에 따른 광고 데이터 처리
            final JSONObject adJsonObj;
            // Only the first entry of the server's data array is displayed.
            if (!isShortcutData)
                adJsonObj = jsonArray.getJSONObject(0);
            else
                adJsonObj = contentJson;

            // 공통
            final String pcode = adJsonObj.optString("pcode");
            // Falls back to the dialog's unitId when the ad carries no "s" value.
            final String sNo = TextUtils.isEmpty(adJsonObj.optString("s")) ? unitId : adJsonObj.optString("s");
            adJsonObj.optString("site_url");
            adJsonObj.optString("user_id");

            // 미디어 코드 분리 처리
            final String landingUrl;
            final String siteCode;
            if (!isShortcutData) {
                landingUrl = adJsonObj.optString("purl");
                siteCode = CommonUtils.getParameter(landingUrl, "sc");
            } else {
                // Shortcut fields are URL-encoded, so they are decoded as UTF-8; the landing link
                // gets the stored AUID and the bacon_drc=Y flag appended.
                landingUrl = adJsonObj.optString("drc_link") + "&au_id=" + SpManager.getString(context, "Key.AUID") + "&bacon_drc=Y";
                siteCode = URLDecoder.decode(adJsonObj.optString("site_code"), "UTF-8");
            }

            // 일반 || 상품 || Shortcut에 따른 분기 처리
            String itemName;
            if (!isShortcutData) // 일반
                itemName = adJsonObj.optString("site_name");
            else
                itemName = URLDecoder.decode(adJsonObj.optString("site_title"), "UTF-8");
            final String desc = itemName;
            // 특정 파라메터 뽑아오기
            String increaseViewKey = adJsonObj.optString("increaseViewKey");
            final String advrtsReplcCode = adJsonObj.optString("advrtsReplcCode", "");
            final String ctaText = adJsonObj.optString("cta_text", "");

            // Only landings containing adgubun=AT with a non-empty site code record a frequency
            // entry.
            if (landingUrl.contains("adgubun=AT")) {
                // 앱 플랫폼 상품광고의 경우 빈도제한 저장
                if (!TextUtils.isEmpty(siteCode)) {
                    CommonUtils.setApFrequency(context, siteCode);
                }
            }
            // 해당 조건에서 뷰 카운팅 발생하도록
            if (!TextUtils.isEmpty(increaseViewKey)) { // (view 보험) :: IncreaseView
                // IncreaseView Count :: 뷰 카운팅 증가 체크
                int code = 1;
                String ivUrl = "www.ad-server.example/servlet/API/ver3.0/JSON/sNo/" + sNo + "/VIEW";
                Utils.sendAdImpression(context, ivUrl, increaseViewKey, target, code);
            }

            // 메인쓰레드로 업데이트
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    contentLayout.setVisibility(View.VISIBLE);
                    // An empty pcode selects the general layout; any pcode selects the SR layout.
                    if (TextUtils.isEmpty(pcode)) {//일반광고
                        int endingId = fullType ? R.layout.full_ending_ad_layout : R.layout.ending_ad_layout;
                        // View.inflate with a root attaches the new layout to contentLayout, which
                        // is why the children are then looked up inside it.
                        View.inflate(context, endingId, contentLayout);
                        // (View.inflate를 통해 생성된 layout add와 별개로 findById 필요)
                        imageView = (ImageView) contentLayout.findViewById(R.id.t_img);
                        TextView titleTv = (TextView) contentLayout.findViewById(R.id.t_title);
                        TextView descTv = (TextView) contentLayout.findViewById(R.id.t_desc);
                        // 메시지 노출
                        titleTv.setText(TextUtils.isEmpty(adJsonObj.optString("pnm")) ? desc : adJsonObj.optString("pnm"));
                        String desc1 = adJsonObj.optString("desc");
                        if (TextUtils.isEmpty(desc1)) {
                            // The one-argument URLDecoder.decode uses the platform default charset
                            // instead of the explicit UTF-8 used above.
                            desc1 = !isShortcutData ? adJsonObj.optString("site_desc1") : URLDecoder.decode(adJsonObj.optString("site_desc1"));
                        }
                        descTv.setText(desc1);
                        // 이미지 사이즈별로 노출
                        String[] imagesSize = null;
                        // Candidates are listed in order of preference, and the full layout tries
                        // a different size order from the windowed layout.
                        if (fullType) {
                            imagesSize = new String[]{adJsonObj.optString("mimg_850_800"), adJsonObj.optString("mimg_640_350"),
                                    adJsonObj.optString("mimg_300_250"), adJsonObj.optString("img")};
                        } else {
                            imagesSize = new String[]{adJsonObj.optString("mimg_850_800"), adJsonObj.optString("mimg_300_250"),
                                    adJsonObj.optString("mimg_250_250"), adJsonObj.optString("mimg_640_350"), adJsonObj.optString("img")};
                        }
                        for (int i = 0; i < imagesSize.length; i++) {
                            // An empty URL yields an empty extension because lastIndexOf returns
                            // -1, so it is skipped; "x/a.png" gives "png" and loads. The check is
                            // case-sensitive, and if no candidate matches, no image is set.
                            String ext = imagesSize[i].substring(imagesSize[i].lastIndexOf(".") + 1);
                            if (ext.equals("jpg") || ext.equals("png") || ext.equals("gif")) {
                                Glide.with(context).load(imagesSize[i]).centerInside().dontAnimate().into(imageView); // 필수값
                                break;
                            }
                        }
                    } else {//SR 광고
                        // SR ads hide the bacon_bg background view when the current layout has
                        // one.
                        RelativeLayout layout = (RelativeLayout) findViewById(R.id.bacon_bg);
                        if (null != layout)
                            layout.setVisibility(View.GONE);
                        int endingSrId = fullType ? R.layout.full_ending_sr_layout : R.layout.ending_sr_layout;
                        View.inflate(context, endingSrId, contentLayout);
                        ImageView logoImg = (ImageView) contentLayout.findViewById(R.id.t_logo);
                        imageView = (ImageView) contentLayout.findViewById(R.id.t_img);
                        TextView radioTitle = (TextView) contentLayout.findViewById(R.id.t_title);
                        TextView radioPrice = (TextView) contentLayout.findViewById(R.id.t_price);
                        String logo2 = adJsonObj.optString("logo2");
                        if (!TextUtils.isEmpty(logo2)) {
                            Glide.with(context).load(logo2).dontAnimate().into(logoImg);
                        }
                        String site_title = adJsonObj.optString("pnm");
                        String site_price = adJsonObj.optString("price");
                        radioTitle.setText(TextUtils.isEmpty(site_title) ? adJsonObj.optString("site_desc1") : site_title);

                        // A replacement code of "02" or "2" turns the price view into a CTA button
                        // showing cta_text; any other code shows the comma-formatted price
                        // followed by the won string.
                        if (TextUtils.equals(advrtsReplcCode, "02") || TextUtils.equals(advrtsReplcCode, "2")) {
                            //CTA버튼 전용 메뉴 노출
                            ViewGroup.LayoutParams lp = radioPrice.getLayoutParams();
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.height = Utils.convertDpToPx(context, 42);
                            radioPrice.setLayoutParams(lp);
                            radioPrice.setGravity(Gravity.CENTER);
                            radioPrice.setMinWidth(Utils.convertDpToPx(context, 200));
                            radioPrice.setTextColor(Color.WHITE);
                            radioPrice.setText(ctaText);
                            radioPrice.setTextSize(Utils.convertDpToPx(context, 6));
                            radioPrice.setBackground(context.getResources().getDrawable(R.drawable.round_banner_text));
                        } else {
                            if (!TextUtils.isEmpty(site_price) && radioPrice != null) {
                                radioPrice.setText(CommonUtils.getCommaNumeric(site_price) + context.getResources().getString(R.string.fennera_won));
                            }
                        }
                        String image = adJsonObj.optString("img");
                        if (!TextUtils.isEmpty(image)) {
                            imageLoaded = true; // 이미지로딩이 확인되었을때 엔딩이 로딩되었다고 체크해야 함

                            LinearLayout.LayoutParams imageViewParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

                            DisplayMetrics dm = context.getResources().getDisplayMetrics();
                            // The image is made square, at the screen width minus its horizontal
                            // margins; with 1080 px and 48 px margins on each side, that is 984 ×
                            // 984. The cast needs t_img's parent in the SR layouts to be a
                            // LinearLayout.
                            int imageSize = dm.widthPixels - imageViewParams.leftMargin - imageViewParams.rightMargin;
                            imageViewParams.width = imageSize;
                            imageViewParams.height = imageSize;
                            imageView.setLayoutParams(imageViewParams);

                            Glide.with(context).load(image).centerInside().dontAnimate().into(imageView); // 필수값
                        }
                    }
                    // The mark view is looked up in the whole dialog, not just contentLayout, so
                    // it may come from the popup layout itself.
                    ImageView fenneraMarkImv = (ImageView) findViewById(R.id.fennera_mark);
                    // The mark opens fenneraInfo only when both the view and the info exist.
                    // fenneraInfo is left over from the last server response, because shortcut
                    // renders do not reset it.
                    if (null != fenneraMarkImv && !TextUtils.isEmpty(fenneraInfo)) {
                        fenneraMarkImv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.getBrowserPackageName(context, fenneraInfo, false);
                            }
                        });
                    }
                    // ending 광고 컨텐츠 클릭 리스너
                    contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view7) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            LogPrint.d("landing url : " + landingUrl);
                            intent.setData(Uri.parse(landingUrl));
                            Utils.getBrowserPackageName(context, landingUrl, false);
                            if (adCallback != null) {
                                adCallback.onClickEvent(Key.ENDING_KEYCODE.ADCLICK);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * ending 광고 데이터 로드
     *
     * @param isConfiguring true = 광고 데이터 요청 (캐시 저장)
     *                      false = 광고 데이터 요청 + 표시
     */
    protected void requestAd(final boolean isConfiguring) {
        // The shortcut path is taken only when shortcut handling is on and the stored visible flag
        // is true; otherwise the server and cache path runs.
        if (shortcutCheckable &&
                SpManager.getBoolean(context, "Key.BACON_ENDING_VISIBLE")) {
            String baconJsonArrayStr = SpManager.getString(context, "Key.BACON_URL_LIST_DATA");
            if (isConfiguring) { // shortcut 있는데 show (카운트 리턴)
                // When configuring, one or more stored shortcut entries counts as loaded; with
                // none, shortcut handling is switched off and the request falls through to the
                // server.
                if (Utils.getBaconCount(baconJsonArrayStr) >= 1) {
                    if (null != adCallback) {
                        adCallback.onLoadedAdInfo(true, "");
                    }
                    return;
                }
                shortcutCheckable = false;
                SpManager.setBoolean(context, "Key.BACON_ENDING_VISIBLE", false);
            } else {
                if (!TextUtils.isEmpty(baconJsonArrayStr)) {
                    // When displaying, a random entry is rendered; an empty list or empty pick
                    // falls through to the cache and server path.
                    String baconData = Utils.getRandomBacon(baconJsonArrayStr);
                    if (!TextUtils.isEmpty(baconData)) {
                        // SR 정보가 있느냐에 따른 분기처리
                        this.baconFlag = false;
                        try {
                            renderAd(new JSONObject(baconData), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
        }
        // Cache 데이터 가져오기
        if (System.currentTimeMillis() > SpManager.getLong(context, "Key.ENDING_CACHE_DATA_TIME") + (60 * 60 * 1000)) {
            // 캐시 유지시간 = 1시간
            SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");
        }
        String cacheData = SpManager.getString(context, "Key.ENDING_CACHE_DATA");
        if (!TextUtils.isEmpty(cacheData)) {
            // With cached data, a configuring call just keeps the dialog hidden and returns
            // without a listener call; a later show() renders the cache.
            if (isConfiguring) { // 처음에 들어와서는 loadAd 만 된 상태 (false 상태로 다시 들어와야 show고잉)
                dismiss();
                return;
            }
            try {
                renderAd(new JSONObject(cacheData), false);
                // The cache is cleared after rendering so the same ad is displayed only once.
                SpManager.setString(context, "Key.ENDING_CACHE_DATA", ""); // 캐시 초기화
            } catch (JSONException je) {
                je.toString();
            }
            return;
        }
        boolean isConnect = Utils.isConnectNetwork(context);
        // Offline, a listener gets "noConnectNetwork"; without one, the dialog closes and, on a
        // display call, the Activity finishes.
        if (!isConnect) {
            if (adCallback != null) {
                adCallback.onLoadedAdInfo(false, "noConnectNetwork");
                dismiss();
            } else { // 메인로직 예방할려면 ...
                dismiss();
                if (!isConfiguring) {
                    ((Activity) context).finish();
                }
            }
        }
        // 광고데이터 전송
        Map<String, String> params = CommonUtils.getDefaultParams(context);
        // The unit id is added to the default request parameters as "s".
        params.put("s", unitId);
        CommonUtils.requestAdData(context, unitId, params, false, imageSizeLimit, false, new iFenneraCommonAdCallback() {
            @Override
            public void onLoadedFenneraAdData(boolean isLoadAdData, JSONObject adData, String errorMsg) {
                if (isLoadAdData) {
                    // On a display call, a successful response is rendered directly without
                    // caching.
                    if (!isConfiguring) {
                        renderAd(adData, false);
                        return;
                    } else {
                        if (Key.mediationEnabled) {
                            if (mediationManager == null) {
                                mediationManager = new MediationManager(context, adData, "ENDING");
                                mediationCallback = new iFenneraMediationCallback() {
                                    @Override
                                    public void onLoadedAdData(String AdData, AdapterObject adapter) {
                                        if (TextUtils.isEmpty(AdData)) {
                                            if (adCallback != null) {
                                                adCallback.onLoadedAdInfo(false, "No fill");
                                            }
                                        } else {
                                            try {
                                                JSONObject ad = new JSONObject(AdData);
                                                // A first client entry with length 0 means no ad; a
                                                // parse error here is only logged, and the data is
                                                // cached anyway.
                                                int adLength = ad.getJSONArray("client").getJSONObject(0).optInt("length");
                                                if (adLength == 0) {
                                                    if (adCallback != null) {
                                                        adCallback.onLoadedAdInfo(false, "No fill");
                                                    }
                                                    return;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // Caching with the current time starts the one-hour
                                            // expiry, and clearing mediationAd makes show() use
                                            // this cache.
                                            SpManager.setString(context, "Key.ENDING_CACHE_DATA", AdData);
                                            SpManager.setLong(context, "Key.ENDING_CACHE_DATA_TIME", System.currentTimeMillis());
                                            mediationAd = null;
                                            if (adCallback != null) {
                                                adCallback.onLoadedAdInfo(true, "");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onAdAdapter(AdapterObject adapter) {
                                        // Clearing the cache makes show() depend on the adapter;
                                        // if the adapter's name fails show()'s check, show() finds
                                        // an empty cache and reports "Empty Ad data".
                                        SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");
                                        mediationAd = adapter;
                                        if (adCallback != null) {
                                            adCallback.onLoadedAdInfo(true, "");
                                        }
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        // adCallback is used only when a listener is set, in this
                                        // adapter callback and in the others below.
                                        if (adCallback != null) adCallback.onClickEvent(Key.ENDING_KEYCODE.ADCLICK);
                                    }

                                    @Override
                                    public void onAdImpression() {

                                    }

                                    @Override
                                    public void onAdClosed() {
                                        if (adCallback != null) adCallback.onClickEvent(Key.ENDING_KEYCODE.CANCEL);
                                    }

                                    @Override
                                    public void onAdCancel() {
                                        if (adCallback != null) adCallback.onClickEvent(Key.ENDING_KEYCODE.BACKKEY_CLOSE);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(String errorMsg) {
                                        if (adCallback != null) {
                                            adCallback.onLoadedAdInfo(false, "No fill");
                                        }
                                        mediationAd = null;
                                    }

                                    @Override
                                    public void onAppFinish() {
                                        if (adCallback != null) adCallback.onClickEvent(Key.ENDING_KEYCODE.CLOSE);
                                    }

                                };
                            } else {
                                mediationManager.init(adData);
                            }
                            mediationManager.LoadMediation(mediationCallback);
                        } else {
                            if (TextUtils.isEmpty(adData.toString())) {
                                if (adCallback != null) {
                                    adCallback.onLoadedAdInfo(false, "No fill");
                                }
                            } else {
                                SpManager.setString(context, "Key.ENDING_CACHE_DATA", adData.toString());
                                SpManager.setLong(context, "Key.ENDING_CACHE_DATA_TIME", System.currentTimeMillis());
                                mediationAd = null;
                                if (adCallback != null) {
                                    adCallback.onLoadedAdInfo(true, "");
                                }
                            }
                        }
                    }
                } else {
                    // Without a listener a failed load closes the dialog and, on a display call,
                    // finishes the Activity; with one, the error message is passed on.
                    if (adCallback == null) { // 광고 없음
                        dismiss();
                        if (!isConfiguring) {
                            ((Activity) context).finish();
                        }
                        return;
                    }
                    adCallback.onLoadedAdInfo(false, errorMsg);
                }
                // Reached by every path that did not return earlier, so a configuring load leaves
                // the dialog hidden until show().
                dismiss();
            }
        });
    }

    /**
     * ending popup close
     */
    public void close() {
        // Does nothing unless the dialog is showing, so onClosed fires at most once per display
        // through this method.
        if (isShowing()) {
            dismiss();
            if (adCallback != null) {
                adCallback.onClosed();
            }
        }
    }

    /**
     * Sets the listener to be invoked when the network load request completes.
     * 광고 요청 성공,실패 결과를 받기 위해 등록하는 리스너
     *
     * @param mCallback the callback instance
     */
    public void setAdListener(iFenneraEndingPopupCallback mCallback) {
        adCallback = mCallback;
    }

    /**
     * Ending popup flow type
     * 전면광고 : FULL, 바로가기 : SHORTCUT
     */
    public EndingDialog setType(Key.ENDING_TYPE ads_type) {
        // FULL only sets the in-memory flag; SHORTCUT is stored persistently and read by
        // setupView, so it must be set before build. Any other type changes nothing, and a stored
        // SHORTCUT stays set.
        if (ads_type == Key.ENDING_TYPE.FULL)
            fullType = true;
        else if (ads_type == Key.ENDING_TYPE.SHORTCUT)
            SpManager.setString(context, "Key.ENDING_POPUP_TYPE", ads_type.toString());
        return this;
    }

    /**
     * Ending popup unique id
     */
    public EndingDialog setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    /**
     * Fennera Server 에서 이미지 사이즈 제어
     */
    public EndingDialog setImageSizeLimit(int limit) {
        // The value is forwarded to the server request in requestAd.
        imageSizeLimit = limit;
        return this;
    }

    /**
     * 광고 로드 여부
     */
    public boolean isLoaded() {
        // True when shortcut handling is on, a non-empty cache exists, or a mediation adapter is
        // held; the cache can still be older than its one-hour limit.
        return shortcutCheckable || !TextUtils.isEmpty(SpManager.getString(context, "Key.ENDING_CACHE_DATA")) || mediationAd != null;
    }

    /**
     * ending 광고 데이터 요청
     */
    public void loadAd() {
        // The stored kids-age flag blocks loading and reports "No fill" to a listener.
        if (SpManager.getBoolean(context, "Key.AGE_LEVEL_KIDS")) {
            if (adCallback != null) {
                adCallback.onLoadedAdInfo(false, "No fill");
            }
            return;
        }
        if (retryCount.get() > 5) {
            retryCount.getAndSet(0);
            if (adCallback != null) {
                adCallback.onLoadedAdInfo(false, "Empty UnitId");
            }
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, retryCount.incrementAndGet() * 300);
        } else {
            // With a unit id, the configuring request runs 10 ms later on the Handler's thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestAd(true);
                }
            }, 10);
        }
    }

    /**
     * backKey 처리
     */
    @Override
    public void onBackPressed() {
        // When the stored cancelable flag is false, this handler ignores the back key.
        if (!SpManager.getBoolean(context, "Key.ENDING_POPUP_CANCELABLE")) {
            return;
        }
        // Back dismisses the dialog and reports CANCEL and then onClosed; it never finishes the
        // Activity.
        dismiss();
        if (adCallback != null) {
            adCallback.onClickEvent(Key.ENDING_KEYCODE.CANCEL);
            adCallback.onClosed();
        }
    }

    /**
     * Dialog 닫기 이벤트 처리 메서드
     */
    @Override
    public void onClick(View view) {
        // okBtn reports CLOSE and onClosed to a listener; without one it falls through to finish
        // the Activity.
        if (view.getId() == R.id.okBtn) {
            dismiss();
            if (adCallback != null) {
                adCallback.onClickEvent(Key.ENDING_KEYCODE.CLOSE);
                adCallback.onClosed();
                return;
            }
        } else if (view.getId() == R.id.closeBtn) {
            // closeBtn always returns, so it never finishes the Activity; only a listener gets
            // CANCEL, onClosed and the clearing of the ad views.
            dismiss();
            if (adCallback != null) {
                adCallback.onClickEvent(Key.ENDING_KEYCODE.CANCEL);
                adCallback.onClosed();
                contentLayout.removeAllViews();
            }
            return;
        } else if (view.getId() == R.id.btn_layout) {
            // The dismissal is delayed by 200 ms, and without a listener the dialog is also
            // dismissed at once before the Activity finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 200); // 종료 후 잔상이 남아있는 프레임을 위한 코드
            if (adCallback != null) {
                adCallback.onClickEvent(Key.ENDING_KEYCODE.CLOSE);
                adCallback.onClosed();
                return;
            }
            dismiss();
        } else {
            return;
        }
        ((Activity) context).finish();
    }

    @Override
    public void show() {
        // A non-fennera mediation adapter shows its own ad, and this dialog stays hidden.
        if (mediationAd != null && !mediationAd.getName().contains("fennera")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediationAd.show();
                }
            }, 10);
        } else {
            // Touch-outside and back cancelation follow the same stored flag that onBackPressed
            // reads.
            setCancelable(SpManager.getBoolean(context, "Key.ENDING_POPUP_CANCELABLE"));
            // This mirrors the display branch of requestAd, rendering a random stored shortcut
            // entry, but an empty pick returns without a listener call.
            if (shortcutCheckable
                    && SpManager.getBoolean(context, "Key.BACON_ENDING_VISIBLE")) {
                String baconJsonArrayStr = SpManager.getString(context, "Key.BACON_URL_LIST_DATA");
                if (!TextUtils.isEmpty(baconJsonArrayStr)) {
                    String baconData = Utils.getRandomBacon(baconJsonArrayStr);
                    if (!TextUtils.isEmpty(baconData)) {
                        // SR 정보가 있느냐에 따른 분기처리
                        this.baconFlag = false;
                        try {
                            renderAd(new JSONObject(baconData), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (adCallback == null) {
                        return;
                    }
                    adCallback.onLoadedAdInfo(false, "Empty Ad data.. please load() first");
                }
            } else { // 기타
                // The cache is read here but cleared inside the posted task just before rendering,
                // so it is consumed even if parsing fails.
                final String cacheData = SpManager.getString(context, "Key.ENDING_CACHE_DATA");
                if (!TextUtils.isEmpty(cacheData)) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SpManager.setString(context, "Key.ENDING_CACHE_DATA", "");
                                renderAd(new JSONObject(cacheData), false);
                            } catch (JSONException je) {
                                je.toString();
                            }
                        }
                    });
                } else {
                    if (adCallback == null) {
                        return;
                    }
                    adCallback.onLoadedAdInfo(false, "Empty Ad data.. please load() first");
                }
            }
        }
    }
}
