/*
 * Bridges a WebView page to native Android features: page script calls the @JavascriptInterface
 * methods, which open activities, launch an image chooser, report user and commerce events to
 * AdBrixRm and other SDKs, and manage Firebase push topics and tokens. Every method acts through
 * the single MainActivity given to the constructor, and reads or writes login state in Preferences
 * under keys such as "UserID" and "Token". Image selection runs in three steps: chooseImg stores
 * the limits, checkPermissionsAndOpenGallery checks runtime permissions, and openGallery builds
 * the chooser. Login, logout and the marketing toggle each pair a synchronous preferences update
 * with Firebase callbacks that complete later.
 */
package com.drameren.imiapp.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.flarelane.j;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.igaworks.v2.core.AbxCommon;
import com.igaworks.v2.core.AdBrixRm;
import com.zenvitia.imidevlib.Logger;
import com.zenvitia.imidevlib.Preferences;
import com.drameren.imiapp.MainActivity;
import com.drameren.imiapp.PatternLockActivity;
import com.drameren.imiapp.PatternSaveActivity;
import com.drameren.imiapp.R;
import com.drameren.imiapp.SettingActivity;
import com.privinia.offerwall.Privinia;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JSCallFun {

    public String senderId = "FCM_SENDER_ID";

    /**
     * Nearly every bridge method and callback dereferences this; only pageHandler, openGallery and
     * ack check it for null first.
     */
    private final MainActivity activity;
    private final int sessionNumber;
    /**
     * Written by chooseImg and read by openGallery when the chooser intents are built, so
     * chooseImg must run before the gallery opens; getMaxCount exposes the last value to other
     * code.
     */
    private int maxCount;
    private int minCount;

    /**
     * Runs on the main looper, so messages sent from any thread reach the WebView on the UI
     * thread. msg.obj must be a String, because the cast fails otherwise. An empty payload or a
     * missing activity drops the message, and the JSON text is placed inside single quotes as the
     * argument of the page's loadPage function.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String jsonData = (String) msg.obj;
            if (activity == null || TextUtils.isEmpty(jsonData)) return;

            WebView webView = activity.getWebView();
            if (webView != null) {
                webView.loadUrl("javascript:loadPage('" + jsonData + "');");
            }
        }
    };

    /**
     * On grant it goes straight to openGallery. On denial it only shows the denied permission
     * names in a toast, so no chooser opens.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            Logger.debug("  권한 승인 완료");
            Toast.makeText(activity, "권한 승인 완료", Toast.LENGTH_SHORT).show();
            openGallery();
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            Logger.debug("  권한 승인 거부 : " + deniedPermissions.toString());

            Toast.makeText(activity, "권한 승인 거부\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
        }
    };

    public JSCallFun(MainActivity activity, int sessionNumber) {
        this.activity = activity;
        this.sessionNumber = sessionNumber;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Builds a chooser whose main entry picks images and whose extra entry takes a photo. The
     * chooser starts with request code 100, and the camera output Uri is handed to the activity's
     * cameraUriListener so its result handler can find the captured file.
     */
    private void openGallery() {
        Logger.debug("Call Gallary");
        if (activity == null) return;

        Intent pickIntent;
        // From API 33 the system photo picker is used; older versions fall back to a GET_CONTENT
        // request that always allows multiple selection, whatever maxCount is.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            pickIntent.setType("image/*");
            // The max extra is set only when more than one image is allowed. With maxCount of 1 or
            // 0 it is omitted and the picker keeps its default single selection.
            if (maxCount > 1) {
                pickIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxCount);
            }
            pickIntent.putExtra("maxSelect", maxCount);
        } else {
            pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickIntent.setType("image/*");
            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            pickIntent.putExtra("maxSelect", maxCount);
        }

        // The capture intent only gets an output Uri when one can be made, so the camera writes to
        // a file the activity can read back.
        Intent getContentIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        getContentIntent.putExtra("maxSelect", maxCount);

        Uri mImageUri = null;
        // From API 30 a file is created only if some camera app resolves the intent. When none
        // does, or creation throws IOException, mImageUri stays null and the listener receives
        // null.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ComponentName cameraActivity = getContentIntent.resolveActivity(activity.getPackageManager());
            if (cameraActivity != null) {
                try {
                    File photoFile = AppPrefs.createImageFile(activity);
                    if (photoFile != null) {
                        mImageUri = FileProvider.getUriForFile(activity, "com.drameren.imiapp.fileprovider", photoFile);
                        getContentIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                        getContentIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                } catch (IOException ignored) {
                    // 카메라 파일 생성 실패 시 무시
                }
            }
        } else {
            // Below API 30 the Uri comes from AppPrefs.getImageUri and is attached without first
            // checking that a camera app exists.
            mImageUri = AppPrefs.getImageUri(activity);

            getContentIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);

            getContentIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // EXTRA_INITIAL_INTENTS adds the camera entry beside the apps that answer pickIntent, so
        // one dialog offers both sources.
        Intent getOnlyPickIntent = new Intent(Intent.ACTION_CHOOSER);
        getOnlyPickIntent.putExtra(Intent.EXTRA_INTENT, pickIntent);
        getOnlyPickIntent.putExtra(Intent.EXTRA_TITLE, "사진 불러오기");
        getOnlyPickIntent.putExtra("maxSelect", maxCount);
        getOnlyPickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {getContentIntent});

        activity.startActivityForResult(getOnlyPickIntent, 100);

        // Called right after launch, before any result, so the listener must keep the Uri until
        // the request-code-100 result arrives.
        if (activity.cameraUriListener != null) { activity.cameraUriListener.onCameraUriReady(mImageUri); }

    }

    /**
     * Collects only the permissions not yet granted. From API 33 these are camera and
     * READ_MEDIA_IMAGES; earlier versions use camera plus external storage read and write.
     */
    private void checkPermissionsAndOpenGallery() {
        String[] permissions;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[2];
            permissions[0] = android.Manifest.permission.CAMERA;
            permissions[1] = android.Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permissions = new String[3];
            permissions[0] = android.Manifest.permission.CAMERA;
            permissions[1] = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            permissions[2] = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        List<String> denied_permissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied_permissions.add(permission);
            }
        }
        Logger.debug("  denied_permissions : " + denied_permissions.toString());

        // If anything is missing, only the request with code 101 is made, and the gallery does not
        // open from here. For example, with camera granted and READ_MEDIA_IMAGES denied, only
        // READ_MEDIA_IMAGES is requested.
        if (denied_permissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, denied_permissions.toArray(new String[denied_permissions.size()]), 101);
        } else {
            openGallery();
        }
    }

    /**
     * Passes the page-supplied url straight to the activity, which opens it outside the WebView.
     */
    @JavascriptInterface
    public void callUrlProcess(String url) {
        Logger.debug("▼ Javascript callUrlProcess 호출 : url: " + url + " ------------------");

        activity.openInBrowser(url);
    }


    @JavascriptInterface
    public void callSettingActivity() {
        Logger.debug("▼ Javascript callSettingActivicy 호출  ------------------");

        activity.openSettings(); // APP 설정
    }

    /**
     * Request code 2040 lets the activity's result handler tell a saved pattern apart from the
     * lock flow.
     */
    @JavascriptInterface
    public void callPatternSave() {
        Intent intent = new Intent(activity, PatternSaveActivity.class);
        activity.startActivityForResult(intent, 2040);
    }

    /**
     * Opens an external deep link that carries the token and asks the page to run eventReplace
     * before leaving.
     */
    @JavascriptInterface
    public void callAlockWallet(String token) {
        // An empty token returns before any link is built.
        if (token.isEmpty() || token.equals("")) {
            Logger.debug("token null");
            return;
        }
        Logger.debug("token :" + token);
        Logger.debug("token length:" + token.length());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The token is concatenated unencoded into the inner link, whose '#' and '=' are already
        // percent-encoded as %23 and %3D so the inner link stays one query value.
        String tempUrl = "https://alockwalletv2.page.link/?link=https://www.alock.co.kr/%23wallet?parameter%3D" + token + "&apn=com.alockwallet&isi=" + 1592952319 + "&ibi=com.alockwallet";
        intent.setData(Uri.parse(tempUrl));
        // NEW_TASK starts the target in its own task rather than on top of this activity's stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        WebView webView = activity.getWebView();
        // Bridge methods run on a WebView background thread, so the script call is posted to the
        // WebView's own thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:eventReplace();", null);
            }
        });
        activity.startActivity(intent);
    }


    /**
     * The userNum extra goes to PatternLockActivity, and the result comes back under request code
     * 2042.
     */
    @JavascriptInterface
    public void callPatternLock(String userNum) {
        Intent intent = new Intent(activity, PatternLockActivity.class);
        intent.putExtra("userNum", userNum);
        activity.startActivityForResult(intent, 2042);
    }

    /**
     * Uses request code 2042, the same code as callPatternLock, so the activity sees both results
     * under one code.
     */
    @JavascriptInterface
    public void callPatternFail() {
        Intent intent = new Intent(activity, PatternSaveActivity.class);
        activity.startActivityForResult(intent, 2042);
    }

    /**
     * Stores the limits and then starts the permission check, which opens the chooser only when
     * every permission is already granted.
     */
    @JavascriptInterface
    public void chooseImg(int min, int max) {
        Logger.debug("▼ Javascript chooseImg 호출 ------------------");
        Logger.debug("   Min:" + min + "/ Max:" +max);

        maxCount = max;
        minCount = min;

        checkPermissionsAndOpenGallery();

        Logger.debug("▲ Javascript chooseImg 호출 ------------------");
    }

    /**
     * Simulates a tap on the goBack view on the UI thread, because views must not be touched from
     * the bridge thread. The id argument is not read.
     */
    @JavascriptInterface
    public void ack(String id) {
        Logger.debug("deepBack ON");

        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view = activity.findViewById(R.id.goBack);
                    view.performClick();
                }
            });
        }

    }

    /**
     * The id arrives URL-encoded Base64: it is URL-decoded first, then Base64-decoded into the raw
     * id before both values are handed to j.
     */
    @JavascriptInterface
    public void attendEvent(String encodedID) {
        Logger.debug("▼ Javascript attendEvent 호출 : 플레어 레인 출석 이벤트 ------------------");

        try {
            // Decoding in this order matters, because Base64 text may contain '+' and '/', which
            // URL encoding escapes. Any failure, such as bad Base64, is caught below and only
            // logged.
            String decodedID = URLDecoder.decode(encodedID, "UTF-8");
            String id = new String(Base64.decode(decodedID, Base64.DEFAULT));

            // 현재 시간 정보
            JSONObject properties = new JSONObject();
            // Below API 26 LocalDateTime is unavailable, so properties goes out empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                properties.put("last_attendance_timestamp", LocalDateTime.now());
            }
            j.o(activity, id);

            j.n(activity, properties);

            Logger.debug("▲ Javascript login 호출 : 유저 아이디" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("▲ Javascript login 호출 : 플레어 레인 출석 이벤트 ------------------");
    }

    /**
     * Decodes the id the same way as attendEvent, and sends nickname, age and gender as plain
     * string properties.
     */
    @JavascriptInterface
    public void flareLaneLogin( String age, String gender, String encodedID, String nickname) {
        Logger.debug("▼ Javascript login 호출 : 플레어 레인");

        try {
            String user_id = URLDecoder.decode(encodedID, "UTF-8");
            String id = new String(Base64.decode(user_id, Base64.DEFAULT));

            JSONObject properties = new JSONObject();
            properties.put("name", nickname);
            properties.put("age", age);
            properties.put("gender", gender);

            j.o(activity, id);

            j.n(activity, properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("▲ Javascript login 호출 : 플레어 레인");
    }

    /**
     * Reports the decoded id, age and gender to AdBrixRm. A non-numeric age or gender throws
     * NumberFormatException, which the catch logs, and then nothing after the throw is sent.
     */
    @JavascriptInterface
    public void login( String age, String gender, String encodedID) {
        Logger.debug("▼ Javascript login 호출 : 애드브릭스");

        try {
            String user_id = URLDecoder.decode(encodedID, "UTF-8");
            String id = new String(Base64.decode(user_id, Base64.DEFAULT));

            // Gender "1" maps to MALE and "2" to FEMALE. Anything else numeric, such as "0" or
            // "3", maps to UNKNOWN.
            if(Integer.parseInt(gender) == 1) {
                AdBrixRm.setGender(AdBrixRm.AbxGender.MALE);
            } else if (Integer.parseInt(gender) == 2) {
                AdBrixRm.setGender(AdBrixRm.AbxGender.FEMALE);
            } else {
                AdBrixRm.setGender(AdBrixRm.AbxGender.UNKNOWN);
            }
            AdBrixRm.setAge(Integer.parseInt(age));

            AdBrixRm.UserProperties userProperties = new AdBrixRm.UserProperties();
            userProperties.setAttrs("user_id", id);
            AdBrixRm.saveUserProperties(userProperties);

            Logger.debug("  age    : " + age);
            Logger.debug("  gender : " + gender);
            Logger.debug("  user_id : " + id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("▲ Javascript login 호출 : 애드브릭스");
    }

    /**
     * The user_id comes from the "UserID" preference, which registerPushLogin writes. If that has
     * not happened yet, whatever is stored, possibly empty, is sent.
     */
    @JavascriptInterface
    public void afterLogin() {
        Logger.debug("▼ Javascript afterLogin 호출 ------------------");

        AdBrixRm.event("after_login", new AdBrixRm.AttrModel().setAttrs("user_id", Preferences.getStringValue(activity, "UserID")));
        Logger.debug("  selvedex 가입 후 로그인 완료");

        Logger.debug("▲ Javascript afterLogin 호출 ------------------");
    }

    /**
     * Sends the re-login event and registers the same stored user id with Privinia.
     */
    @JavascriptInterface
    public void completeLogin() {
        Logger.debug("▼ Javascript completeLogin 호출 ------------------");

        AdBrixRm.event("complete_relogin", new AdBrixRm.AttrModel().setAttrs("user_id", Preferences.getStringValue(activity, "UserID")));
        Privinia.setUser(new Privinia.UserData(Preferences.getStringValue(activity, "UserID")));
        Logger.debug("  selvedex 로그인 완료 했을 때 ");

        Logger.debug("▲ Javascript completeLogin 호출 ------------------");
    }

    /**
     * Reports the sign-up through AbxCommon with the Google channel and the stored user id.
     */
    @JavascriptInterface
    public void completeJoin() {
        Logger.debug("▼ Javascript completeJoin 호출 ------------------");

        AdBrixRm.AttrModel attrModel = new AdBrixRm.AttrModel().setAttrs("user_id", Preferences.getStringValue(activity, "UserID"));
        AdBrixRm.CommonProperties.SignUp signUp = new AdBrixRm.CommonProperties.SignUp().setAttrModel(attrModel);
        AbxCommon.signUp(AdBrixRm.CommonSignUpChannel.Google, signUp);
        Logger.debug("  selvedex 회원가입 완료");

        Logger.debug("▲ Javascript completeJoin 호출 ------------------");
    }

    /**
     * Decodes the id as the other login bridges do, then starts the Firebase registration. Only
     * UnsupportedEncodingException is caught here.
     */
    @JavascriptInterface
    public void maniaLogin(String encodedLoginID) {
        Logger.debug("▼ Javascript maniaLogin 호출 ------------------");

        try {
            String user_id = URLDecoder.decode(encodedLoginID, "UTF-8");
            String id = new String(Base64.decode(user_id, Base64.DEFAULT));
            Logger.debug("  ID : " + id);
            registerPushLogin(id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.debug("  maniaLogin : " + e.getMessage());
        }
        Logger.debug("▲ Javascript maniaLogin 호출 ------------------");
    }

    @JavascriptInterface
    public void maniaLogout() {
        Logger.debug("▼ Javascript maniaLogout 호출 ------------------");

        logoutPush();

        Logger.debug("▲ Javascript maniaLogout 호출 ------------------");
    }

    /**
     * Both marketing toggles share setMarketingPush and differ only in the flag.
     */
    @JavascriptInterface
    public void marketingAgreeOn() {
        Logger.debug("▼ Javascript marketingAgreeOn 호출 ------------------");

        setMarketingPush(true);

        Logger.debug("▲ Javascript marketingAgreeOn 호출 ------------------");
    }

    @JavascriptInterface
    public void marketingAgreeOff() {
        Logger.debug("▼ Javascript marketingAgreeOff 호출 ------------------");

        setMarketingPush(false);

        Logger.debug("▲ Javascript marketingAgreeOff 호출 ------------------");
    }

    @JavascriptInterface
    public void sellHandover() {
        Logger.debug("▼ Javascript sellHandover 호출 ------------------");

        AdBrixRm.event("sell_handover", new AdBrixRm.AttrModel().setAttrs("user_id", Preferences.getStringValue(activity, "UserID")));
        Logger.debug("  selvedex 판매 > 유저가 인계확인을 완료 했을 때");

        Logger.debug("▲ Javascript sellHandover 호출 ------------------");
    }

    /**
     * The int amount is boxed as a Double for the event attribute, so 1500 is sent as 1500.0, with
     * category "SELL".
     */
    @JavascriptInterface
    public void sellAmountGame(int sellAmount, String sellGame) {
        Logger.debug("▼ Javascript buyAmountGame 호출 ------------------");

        try {
            String userNum = Preferences.getString2(activity, "UserID");

            AdBrixRm.event("sellAmountGame", new AdBrixRm.AttrModel().setAttrs("user_id", userNum)
                    .setAttrs("game_name", sellGame)
                    .setAttrs("amount", Double.valueOf(sellAmount))
                    .setAttrs("category", "SELL"));

            Logger.debug("  ID       :" + userNum);
            Logger.debug("  amount   :" + sellAmount);
            Logger.debug("  gameName :" + sellGame);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug("▲ Javascript buyAmountGame 호출 ------------------");
    }


    @JavascriptInterface
    public void buyHandover() {
        Logger.debug("▼ Javascript buyHandover 호출 ------------------");

        AdBrixRm.event("buy_handover", new AdBrixRm.AttrModel().setAttrs("user_id", Preferences.getStringValue(activity, "UserID")));
        Logger.debug("  selvedex 구매 > 유저가 인계확인을 완료 했을 때");

        Logger.debug("▲ Javascript buyHandover 호출 ------------------");
    }

    /**
     * Mirrors sellAmountGame with category "BUY".
     */
    @JavascriptInterface
    public void buyAmountGame(int buyAmount, String buyGame) {
        Logger.debug("▼ Javascript buyAmountGame 호출 ------------------");

        try {
            String userNum = Preferences.getString2(activity, "UserID");

            AdBrixRm.event("buyAmountGame", new AdBrixRm.AttrModel().setAttrs("user_id", userNum)
                    .setAttrs("game_name", buyGame)
                    .setAttrs("amount", Double.valueOf(buyAmount))
                    .setAttrs("category", "BUY"));

            Logger.debug("  ID       :" + userNum);
            Logger.debug("  amount   :" + buyAmount);
            Logger.debug("  gameName :" + buyGame);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debug("▲ Javascript buyAmountGame 호출 ------------------");
    }

    /**
     * Only logs; failures of the topic unsubscribe are not retried.
     */
    private static void logLoginResult(Task task) {
        if (task.isSuccessful()) {
            Logger.debug("loginProcess3");
        } else {
            // Some error occurred
            Logger.debug("loginProcess fail");
        }
    }

    /**
     * Subscribes to the topic named by R.string.scheme_name and fetches the FCM token in parallel.
     * Both results arrive later on Firebase callbacks.
     */
    private void registerPushLogin(String userNum) {
        final String userId = userNum;
        String scheme = activity.getString(R.string.scheme_name);
        FirebaseMessaging.getInstance().subscribeToTopic(scheme).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Logger.debug("======== topic ===========");
                } else {
                    try {
                        throw task.getException();
                    } catch (Exception e) {
                        Log.d("Some tag", Log.getStackTraceString(e));
                    }
                }
            }
        });

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    String token = task.getResult();
                    Logger.debug("Login Data : " + userId + " ==> " + token);
                    // UserID is saved, the token registered and the AdBrixRm login made only when
                    // both id and token are non-empty, so an empty decoded id leaves the stored
                    // state unchanged.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                        Preferences.putString(activity, "UserID", userId);
                        activity.registerToken(userId, token);
                        AdBrixRm.login(userId);
                    }
                } else {
                    Logger.debug("======== token ===========");
                    try {
                        throw task.getException();
                    } catch (Exception e) {
                        Log.d("Some tag", Log.getStackTraceString(e));
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Logger.debug("Fetching FCM registration token failed " + e.getLocalizedMessage());
            }
        });

        // This static flag is cleared at once, before either callback has necessarily run.
        MainActivity.loginConfirmed = false;

    }

    /**
     * Unsubscribes from the scheme topic, turns off both push preferences and AdBrixRm push, then
     * deletes the server-side token, clears cookies and wipes the stored login.
     */
    private void logoutPush() {
        String scheme = activity.getString(R.string.scheme_name);

        FirebaseMessaging.getInstance().unsubscribeFromTopic(scheme)
                .addOnCompleteListener(task -> logLoginResult(task));

        Preferences.putBoolean(activity, "PrefSettingPayPush", false);
        Preferences.putBoolean(activity, "PrefSettingAdPush", false);

        AdBrixRm.setPushEnable(false);

        // The token is fetched again from Firebase rather than read from the "Token" preference,
        // so clearing that preference below does not affect which token deleteToken receives.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) return;
                String token = task.getResult();

                activity.deleteToken(token);
                AdBrixRm.logout();
            }
        });

        // 쿠키 초기화
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {

            }
        });

        // These run synchronously, so "UserID" is already empty when the token callback fires.
        // deleteToken is given only the token.
        Preferences.putString(activity, "Token", "");
        Preferences.putString(activity, "UserID", "");
        activity.logoutDone = false;
    }

    /**
     * Needs a stored user. Without one it opens SettingActivity instead of changing anything.
     */
    private void setMarketingPush(final boolean marketing) {

        String userId = Preferences.getStringValue(activity, "UserID");

        if (!TextUtils.isEmpty(userId)) {

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // A failed token fetch skips re-registration, but the preference, AdBrixRm
                    // push state and toast below are still applied.
                    if (task.isSuccessful()) {
                        activity.registerToken(userId, task.getResult());
                    }

                    Preferences.putBoolean(activity, "PrefSettingBanner", marketing);

                    // The stamp is the callback's completion time, formatted to the minute and
                    // inserted into the toast text.
                    Date currentTime = new Date(System.currentTimeMillis());
                    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy\ub144 MM\uc6d4 dd\uc77c HH\uc2dc mm\ubd84");
                    String dateString = dateTimeFormat.format(currentTime);

                    AdBrixRm.setPushEnable(marketing);

                    String title = marketing ? "\ub9c8\ucf00\ud305 \uc815\ubcf4 \uc218\uc2e0 \ub3d9\uc758" : "\ub9c8\ucf00\ud305 \uc815\ubcf4 \uc218\uc2e0 \uac70\ubd80";
                    String content = marketing ? "\ucc98\ub9ac\uc790 : \uac8c\uc784\ub9c8\ucf13" + "\n"
                            + "\uc218\uc2e0\ub3d9\uc758 \uc77c\uc2dc : " + dateString + "\n"
                            + "\ucc98\ub9ac\ub0b4\uc6a9 : \uc218\uc2e0 \ub3d9\uc758 \ucc98\ub9ac\uc644\ub8cc"
                            : "\ucc98\ub9ac\uc790 : \uac8c\uc784\ub9c8\ucf13" + "\n"
                            + "\uc218\uc2e0\uac70\ubd80 \uc77c\uc2dc : " + dateString + "\n"
                            + "\ucc98\ub9ac\ub0b4\uc6a9 : \uc218\uc2e0 \uac70\ubd80 \ucc98\ub9ac\uc644\ub8cc";
                    Toast.makeText(activity, title + "\n" + content, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            activity.startActivity(new Intent(activity, SettingActivity.class));
        }
    }
}
