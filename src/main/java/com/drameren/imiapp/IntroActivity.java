/*
 * Runs the launch screen: it shows a logo, then chains checks in which most steps either show a
 * warning dialog whose confirm button finishes the activity or call the next step. onCreate checks
 * connectivity and loads a logo URL from Firebase Remote Config with Glide. Every logo outcome
 * calls checkSecurityDelayed, which after two seconds checks for root, reads a signature through
 * AppPrefs.getSignature and sends it to the server in checkAppId. A server pass, or an unreachable
 * server, leads on to checkInstaller, checkNetwork and checkPermissionAgreement, and
 * startMainActivity finally opens MainActivity and closes this screen.
 */
package com.drameren.imiapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zenvitia.imidevlib.DevLibMarker;
import com.zenvitia.imidevlib.Logger;
import com.zenvitia.imidevlib.Preferences;
import com.zenvitia.imidevlib.ui.RootChecker;
import com.drameren.imiapp.data.RevAppId;
import com.drameren.imiapp.dialog.CommonDialog;
import com.drameren.imiapp.network.ApiClient2;
import com.drameren.imiapp.network.IntegrityService;
import com.drameren.imiapp.utils.AppPrefs;
import com.drameren.imiapp.utils.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroActivity extends Activity {

    private ViewGroup            introRoot;

    private RelativeLayout       layoutRoot;
    private LinearLayout         imageContainer;
    private ImageView            logoView;
    private LinearLayout         progressLayout;

    /**
     * Held in a field so the fetch callback in onCreate can activate the fetched values and read
     * logo_img after the fetch completes.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Bound to the application context rather than this activity, so Glide ties its requests to
     * the application's lifecycle instead of this screen's.
     */
    private RequestManager glideManager;

    boolean launched = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNetworkConnected() {

    }

    /**
     * Maps the installer package reported by AppPrefs.getInstallerPackage to a store label; only
     * the listed store packages pass on to checkNetwork, while an empty, null or unlisted
     * installer gets a warning whose confirm finishes the activity.
     */
    private void checkInstaller() {
        String installer = AppPrefs.getInstallerPackage(this, this.getPackageName());
        if(!TextUtils.isEmpty(installer))
        {
            // Several package names share one label through case fall-through; any package not
            // listed reaches default and becomes empty, which is the failure signal tested below.
            switch (installer) {
                case "com.kt.olleh.istore":
                case "com.kt.olleh.storefront":
                case "com.lguplus.appstore":
                case "android.lgt.appstore":
                case "com.skt.skaf.A000Z00040":
                    installer = "onestore";
                    break;
                case "com.sec.android.app.samsungapps":
                    installer = "samsung";
                    break;
                case "com.android.vending":
                    installer = "google";
                    break;
                default:
                    installer = "";
                    break;
            }
        } else {
            installer = "";
        }

        // The label itself is not used further; only whether it is non-empty decides the path.
        if(!TextUtils.isEmpty(installer) && !installer.equals(""))
        {
            checkNetwork();
        }
        else
        {
            progressLayout.setVisibility(View.GONE);
            new CommonDialog(this)
                    .setTitleText("보안 경고")
                    .setContentText("정상적인 경로로 설치 된 앱이 아닙니다. GooglePlay를 통해 설치해 주세요.")
                    .setConfirmListener(new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onAction(CommonDialog dialog) {
                            dialog.cancel();
                            finish();
                        }
                    })
                    .show();

        }
    }

    /**
     * Shows the permission explanation at most until it is confirmed once, then goes on to
     * startMainActivity; the stored preference value acts as the marker that lets later launches
     * skip straight to MainActivity.
     */
    private void checkPermissionAgreement() {
        Logger.debug("▼ 앱 접근권한 동의 ------------------");

        progressLayout.setVisibility(View.GONE);
        // Passes 0 as the default, so with no stored value the comparison below is true and the
        // dialog is shown.
        int nExcutedPermissionAgreement = Preferences.getInt2(IntroActivity.this, "PrefSettingPermissionAgreementDate", 0);

        // Any stored value below 190401 shows the dialog; the button handler writes exactly
        // 190401, so after one confirmation this test is false. Raising the threshold in code
        // would make every user see the dialog again.
        if(nExcutedPermissionAgreement < 190401)
        {
            // Each heading or label gets a bold StyleSpan over its leading characters before being
            // appended, so the bold ranges travel with the text; the fixed end indices must stay
            // within each label's length or setSpan throws.
            SpannableStringBuilder builder = new SpannableStringBuilder("[필수 접근 권한] \n");
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("없음\n\n");

            SpannableStringBuilder choseString = new SpannableStringBuilder("[선택 접근 권한] \n");
            choseString.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(choseString);

            SpannableStringBuilder first = new SpannableStringBuilder("- 카메라:");
            first.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(first).append(" 스크린샷 촬영을 위한 목적\n");

            SpannableStringBuilder secondary = new SpannableStringBuilder("- 전화:");
            secondary.setSpan(new StyleSpan(Typeface.BOLD), 0, secondary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(secondary).append(" 상담 전화 연결을 위한 목적\n");

            SpannableStringBuilder third = new SpannableStringBuilder("- 사진 및 동영상:");
            third.setSpan(new StyleSpan(Typeface.BOLD), 0, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(third).append(" 스크린샷 첨부를 위한 목적\n");

            SpannableStringBuilder fourth = new SpannableStringBuilder("- 알림:");
            fourth.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(fourth).append(" 거래관련 정보를 안내 목적\n\n");

            builder.append("위 선택 접근 권한은 해당 기능 이용 시 허용이 필요하며 허용하지 않아도 해당 기능 외 서비스 이용이 가능합니다.\n\n");
            builder.append("설정>어플리케이션 관리자>앱권한에서 권한을 변경할 수 있습니다.\n");

            // isFinishing keeps a window from being shown for an activity already going away, and
            // the catch keeps any failure while building the dialog from crashing the launch.
            try {
                if(!IntroActivity.this.isFinishing()) {
                    final Dialog dialog = new Dialog(IntroActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, and the negative button is hidden below, so the positive
                    // button is the only way out of the dialog.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.pdialog);

                    ((TextView)dialog.findViewById(R.id.pdialog_title)).setText("샘플마켓 앱 사용을 위해\n아래 권한사용을 허용해 주세요.");
                    ((TextView)dialog.findViewById(R.id.pdialog_description)).setText(builder);
                    Button btPositive = (Button)dialog.findViewById(R.id.pdialog_button);
                    btPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The marker is written before leaving, so the next launch skips this
                            // dialog even though startMainActivity finishes this activity right
                            // after.
                            dialog.dismiss();
                            Preferences.putInt(IntroActivity.this, "PrefSettingPermissionAgreementDate", 190401);
                            startMainActivity();
                        }
                    });
                    Button btNegative = (Button)dialog.findViewById(R.id.pdialog_nbutton);
                    btNegative.setVisibility(View.GONE);
                    dialog.show();
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        else {
            startMainActivity();
        }

        Logger.debug("▲ 앱 접근권한 동의 ------------------");
    }

    /**
     * Gates on AppPrefs.isDomesticUser; both branches end in checkPermissionAgreement, so a
     * non-domestic user only sees a notice first and is not stopped here.
     */
    private void checkNetwork() {
        if(!AppPrefs.isDomesticUser(this))
        {
            progressLayout.setVisibility(View.GONE);
            new CommonDialog(this)
                    .setTitleText("안 내")
                    .setContentText("샘플마켓은 국내에서만 이용 가능한\n서비스입니다.\n\n※ 고객님의 접속 위치가 해외인 경우 안전한\n거래를 위해 서비스가 제한됩니다.")
                    .setConfirmText("확인")
                    .setConfirmListener(new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onAction(CommonDialog dialog) {
                            dialog.cancel();
                            checkPermissionAgreement();
                        }
                    }).show();
        }
        else
        {
            onNetworkConnected();
            checkPermissionAgreement();
        }
    }

    /**
     * Sends appId, the signature from checkSecurityDelayed, to the integrity API asynchronously;
     * the Retrofit callback decides between checkInstaller and a warning that finishes the
     * activity.
     */
    private void checkAppId(String appId)
    {
        Logger.debug("▼ App ID Check ------------------");
        Logger.debug("  URL   : " + AppPrefs.getServerUrl(this.getApplicationContext(), "http://m.market.example/") + "api/alarm_list.php");
        Logger.debug("  AppId : " + appId);
        IntegrityService integrityService;

        try {
            integrityService = ApiClient2.getInstance().createIntegrityApi();
        }
        catch(NullPointerException npe)
        {
            // If creating the API object throws NullPointerException, the method retries by
            // calling itself with the same appId and then returns.
            npe.printStackTrace();
            checkAppId(appId);
            Logger.debug("  INetwork NPException > 재시도");
            Logger.debug("▲ App ID Check ------------------");
            return;
        }

        // Retrofit runs the request off the main thread and delivers these callbacks on it on
        // Android, so the dialogs below can touch views directly.
        integrityService.checkIntegrity(appId).enqueue(new Callback<RevAppId>() {
            @Override
            public void onFailure(Call<RevAppId> call, Throwable t) {
                // A network or parse failure is recorded to Crashlytics but does not block the
                // user; the flow continues to the installer check as if the server had passed.
                FirebaseCrashlytics.getInstance().recordException(t);
                checkInstaller();
                Logger.debug("  App ID 체크 실패");
                Logger.debug("▲ App ID Check ------------------");
            }

            @Override
            public void onResponse(Call<RevAppId> call, Response<RevAppId> response) {
                if(response == null) { return; }
                // An empty body is treated like an unreachable server: logged to Crashlytics and
                // passed on to checkInstaller.
                if(response.body() == null)
                {
                    FirebaseCrashlytics.getInstance().log("APP ID CHECK : BODY IS NULL");
                    checkInstaller();
                    return;
                }

                if(!TextUtils.isEmpty(response.body().getResult())) {
                    RevAppId revAppId = response.body();
                    Logger.debug("  revAppId.getResult() : " + revAppId.getResult());

                    // Only the exact string success counts as a pass; any other non-empty result
                    // shows the server's description in a warning that finishes the activity.
                    if (revAppId.getResult().equals("success")) {
                        Logger.debug("    getAppId success");
                        // Even on success the server can report the app as failing integrity; then
                        // its description is shown and the activity finishes instead of
                        // continuing.
                        if (revAppId.getData().isIntegrity()) {
                            checkInstaller();
                        }
                        else {
                            progressLayout.setVisibility(View.GONE);
                            new CommonDialog(IntroActivity.this)
                                    .setTitleText("보안 경고")
                                    .setContentText(revAppId.getDescription())
                                    .setConfirmListener(new CommonDialog.CommonDialogListener() {
                                        @Override
                                        public void onAction(CommonDialog dialog) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                    else {
                        Logger.debug("    getAppId error");
                        progressLayout.setVisibility(View.GONE);
                        new CommonDialog(IntroActivity.this)
                                .setTitleText("보안 경고")
                                .setContentText(revAppId.getDescription())
                                .setConfirmListener(new CommonDialog.CommonDialogListener() {
                                    @Override
                                    public void onAction(CommonDialog dialog) {
                                        dialog.cancel();
                                        finish();
                                    }
                                })
                                .show();
                    }

                    Logger.debug("▲ App ID Check ------------------");
                }
            }
        });
    }

    DevLibMarker devCallback = new DevLibMarker() {
    };

    /*
     * 보안 검사.
     */
    private void checkSecurityDelayed() {
        // The Handler is created on the main thread, so after 2000 ms the checks run there and can
        // show dialogs; they begin two seconds after the logo animation starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = getPackageManager();
                String signature;

                if(RootChecker.isRooted())            //root폰일 경우 dialog로 알린 후 종료한다.
                {
                    progressLayout.setVisibility(View.GONE);
                    new CommonDialog(IntroActivity.this)
                            .setTitleText("보안 경고")
                            .setContentText(getString(R.string.common_rooting_contents))
                            .setConfirmListener(new CommonDialog.CommonDialogListener() {
                                @Override
                                public void onAction(CommonDialog dialog) {
                                    dialog.cancel();
                                    finish();
                                }
                            }).show();
                    return;
                }

                // Reached only when the device is not rooted; an empty signature means the server
                // check cannot run, so the app stops with a warning.
                signature = AppPrefs.getSignature(pm, getPackageName());

                if(!TextUtils.isEmpty(signature)) {
                    checkAppId(signature);
                }
                else {
                    new CommonDialog(IntroActivity.this)
                            .setTitleText("보안 경고")
                            .setContentText("보안 인증서를 가져올 수 없습니다.\n해당 기기에서는 이용이 불가능 합니다.")
                            .setConfirmListener(new CommonDialog.CommonDialogListener() {
                                @Override
                                public void onAction(CommonDialog dialog) {
                                    dialog.cancel();
                                    finish();
                                }
                            }).show();
                }
            }
        }, 2000);
    }

    /**
     * Opens MainActivity, forwarding the REQ_URL extra when this activity was started with one,
     * and finishes so this screen is not left on the back stack.
     */
    private void startMainActivity()
    {
        String stExternalUrl = null;

        try {
            // getStringExtra yields null when the extra is absent, and the catch also resets to
            // null, so any problem here just means no URL is forwarded.
            stExternalUrl = getIntent().getStringExtra("REQ_URL");
            Logger.debug("  외부에서 받아온 URL 정보 :" + getIntent().getDataString());
        } catch(Exception e) {
            stExternalUrl = null;
        }

        Intent intent;

        if(!TextUtils.isEmpty(stExternalUrl)) {
            intent = new Intent(IntroActivity.this, MainActivity.class).putExtra("REQ_URL", stExternalUrl);
        } else {
            intent = new Intent(IntroActivity.this, MainActivity.class);
        }

        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, removing activities
        // above it and delivering this intent to its onNewIntent instead of creating a second
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Every exit from this screen, whether from a warning dialog or startMainActivity, goes
     * through here, so all of them use the fade transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    /**
     * Attached to the Glide request in onCreate; both outcomes start the alpha animation and call
     * checkSecurityDelayed, so the security checks run whether the remote logo loads or not.
     */
    private RequestListener logoLoadListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            Logger.debug("===============================");
            Logger.debug("  로고 이미지 가져오기 실패");
            Logger.debug("===============================");

            // On failure the bundled logo is set as the view's background, not as its image.
            logoView.setBackgroundResource(R.drawable.drameren_logo);
            Animation animAlpha = AnimationUtils.loadAnimation(IntroActivity.this, R.anim.alpha);
            layoutRoot.startAnimation(animAlpha);

            checkSecurityDelayed();
            // Returning false lets Glide still apply its normal handling to the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            Logger.debug("===============================");
            Logger.debug("  로고 이미지 가져오기 성공");
            Logger.debug("===============================");

            Animation animAlpha = AnimationUtils.loadAnimation(IntroActivity.this, R.anim.alpha);
            layoutRoot.startAnimation(animAlpha);
            checkSecurityDelayed();
            return false;
        }
    };
    /**
     * Either stops early with a network notice or starts the remote-config fetch; the rest of the
     * launch sequence continues from the fetch callback or from the catch below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("");
        Logger.debug("    =================================================");
        Logger.debug("    ==  샘플마켓 앱 시작                            ==");
        Logger.debug("    =================================================");
        Logger.debug("");
        setContentView(R.layout.activity_intro);
        introRoot       = findViewById(R.id.ll_intro_root);
        layoutRoot      = findViewById(R.id.intro_layout_root);
        // Applies the same fade transition to this activity's entry as finish uses for its exit.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        imageContainer  = findViewById(R.id.ll_intro_img);
        logoView        = findViewById(R.id.intro_iv_logo);
        progressLayout  = findViewById(R.id.intro_pb_progress);
        glideManager    = Glide.with(GlobalApplication.getAppContext());

        // 3: not connected
        if(NetworkUtil.getConnectivityStatus(this) == 3) {
            // With no connection the bundled logo is shown and the user can only close the app;
            // the return keeps the remote-config fetch and security checks from starting.
            logoView.setBackgroundResource(R.drawable.drameren_logo);

            Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
            layoutRoot.startAnimation(animAlpha);
            progressLayout.setVisibility(View.GONE);
            new CommonDialog(this)
                    .setTitleText("안 내")
                    .setContentText("네트워크에 연결이 필요한 서비스입니다. 연결 후 다시 실행해주세요.")
                    .setConfirmText("확인")
                    .setConfirmListener(new CommonDialog.CommonDialogListener() {
                        @Override
                        public void onAction(CommonDialog dialog) {
                            dialog.cancel();
                            finish();
                        }
                    }).show();

            return;
        }

        // Asked only on Android 13 and newer when notifications are not yet granted, with
        // READ_PHONE_STATE in the same prompt; the flow does not wait for the answer and continues
        // straight to Firebase setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE}, 101);
        }

        FirebaseApp.initializeApp(this);
        Logger.debug("after firebaseapp");
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // With a 3600-second minimum interval, a fetch within an hour of the last successful
            // one may be served from cached values instead of the server.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.fetch().addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    String logoUrl = null;

                    // logoUrl stays null when the fetch fails, which leads to the same fallback as
                    // an empty logo_img value.
                    if(task.isSuccessful())
                    {
                        remoteConfig.activate();
                        logoUrl = remoteConfig.getString("logo_img");
                    }

                    if(!TextUtils.isEmpty(logoUrl))
                    {
                        Logger.debug("===============================");
                        Logger.debug("  Firebase 이미지 주소 가져오기 성공 : " + logoUrl);
                        Logger.debug("===============================");

                        // The load is skipped if the activity is already finishing; posting to
                        // logoView queues the Glide request on the main thread behind pending view
                        // work.
                        if (!IntroActivity.this.isFinishing()) {
                            logoView.post(new Runnable() {
                                @Override
                                public void run() {
                                    glideManager.load(remoteConfig.getString("logo_img")).centerCrop().listener(logoLoadListener).into(logoView);
                                }
                            });
                        }
                    }
                    else {
                        Logger.debug("===============================");
                        Logger.debug("  Firebase 이미지 주소 가져오기 실패");
                        Logger.debug("===============================");

                        // Same fallback as logoLoadListener.onLoadFailed: bundled background,
                        // alpha animation, then the delayed security check.
                        logoView.setBackgroundResource(R.drawable.drameren_logo);
                        Animation animAlpha = AnimationUtils.loadAnimation(IntroActivity.this, R.anim.alpha);
                        layoutRoot.startAnimation(animAlpha);
                        checkSecurityDelayed();
                    }
                }
            });
        }
        catch(Exception e) {
            //로고 이미지가 로딩이 안되는 것 처리
            Logger.debug("Exception " + e.getMessage());

            // Any exception while setting up Remote Config gets the same fallback, so the launch
            // sequence still reaches the security checks.
            logoView.setBackgroundResource(R.drawable.drameren_logo);
            Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
            layoutRoot.startAnimation(animAlpha);
            checkSecurityDelayed();
        }
    }
}
