/*
 * Shows a 3 by 3 pattern grid and sends each pattern of four or more dots, with the userNum handed
 * in by the caller, to UserService.usePattern. The caller learns the outcome from the result. The
 * listener's onComplete passes a long enough pattern to verifyPattern. verifyPattern hides the
 * grid and enqueues the request, then acts on the reply: it finishes with success, or it shows the
 * server's fail count and lets the user draw again, or it finishes with fail once that count
 * reaches 5. Each of the four exits sets RESULT_OK and tells success, fail, another or cancel
 * apart only by the extra pattern_proccess.
 */
package com.drameren.imiapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;
import com.zenvitia.imidevlib.Logger;
import com.drameren.imiapp.data.RevPattenVO;
import com.drameren.imiapp.network.ApiClient2;
import com.drameren.imiapp.network.UserService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PatternLockActivity extends AppCompatActivity {
    private PatternLockView patternLockView;
    /**
     * Holds the failure count the server reports. It is overwritten from each reply, never
     * incremented here, and a value of 5 or more ends the activity with fail.
     */
    private int failCount = 0;
    /**
     * Stays empty when the launching intent has no extras. If extras exist but lack userNum,
     * getString makes it null. It is sent as it stands with every pattern.
     */
    private String userNum = "";

    private PatternLockViewListener patternListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
            Log.d(getClass().getName(), "Pattern drawing started");
        }

        // 패턴을 입력하면 호출되는 이벤트
        @Override
        public void onComplete(List pattern) {
            // With a 3-dot grid each dot id is one character, so a four-dot pattern gives a string
            // of length 4, the shortest one accepted below.
            String saved_pwd = PatternLockUtils.patternToString(patternLockView, pattern);

            if (saved_pwd.length() >= 4) {
                verifyPattern(saved_pwd);
            } else {
                // Mode 2 is the same display mode used after a server-reported failure. After 500
                // ms the grid is cleared and the toast is cut short so the user can redraw at
                // once.
                patternLockView.setViewMode(2);
                Toast errorToast = Toast.makeText(PatternLockActivity.this, "최소 4개의 점 이상을 입력해주세요.", Toast.LENGTH_LONG);
                errorToast.show();

                final Toast finalErrorToast = errorToast;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        patternLockView.clearPattern();
                        finalErrorToast.cancel();
                    }
                }, 500);
            }
        }

        @Override
        public void onCleared() {
            Log.d(getClass().getName(), "Pattern has been cleared");
        }

        @Override
        public void onProgress(List progressPattern) {
            Log.d(getClass().getName(), "Pattern progress: " +
                    progressPattern.size());
        }
    };

    /**
     * Called on the main thread from onComplete. The request is asynchronous, so this returns
     * right after enqueueing, and all handling of the result happens in the callback.
     */
    private void verifyPattern(String saved_pwd) {
        // The view is hidden while the request is in flight so no second pattern can be drawn.
        // The retry branch and the error paths below make it visible again.
        patternLockView.setVisibility(View.INVISIBLE);

        UserService userVerifyAPI = null;
        // If the client factory throws NullPointerException, no request is made and the grid is
        // cleared and shown again right away so drawing can continue.
        try {
            userVerifyAPI = ApiClient2.getInstance().createPushApi();
        } catch (NullPointerException e) {
            e.printStackTrace();
            patternLockView.clearPattern();
            patternLockView.setVisibility(View.VISIBLE);
            return;
        }

        // The raw, unparameterised Call means each use of the reply body below must cast it to
        // RevPattenVO.
        Call call = userVerifyAPI.usePattern(saved_pwd,userNum);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable th) {
                try {
                    th.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // A transport failure leaves failCount unchanged and clears and shows the grid
                // again, so the same attempt can simply be repeated.
                Toast.makeText(PatternLockActivity.this, "네트워크 오류가 발생했습니다. 다시 시도해주세요.", Toast.LENGTH_LONG).show();
                patternLockView.clearPattern();
                patternLockView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // Replies with no response object or no body end the callback without touching the
                // view or failCount.
                if (response == null) {
                    return;
                }
                Logger.debug("onResponse : " + response.body());
                if (response.body() == null) {
                    return;
                }

                // TextUtils.isEmpty treats null and "" alike, so only a non-empty SUCCESS value is
                // acted on.
                if (!TextUtils.isEmpty(((RevPattenVO) response.body()).getSUCCESS())) {
                    final RevPattenVO userLoginRev = (RevPattenVO) response.body();

                    // Only the exact value true_end counts as success. Any other non-empty value
                    // is handled as a failed attempt.
                    if (((RevPattenVO) response.body()).getSUCCESS().equals("true_end")) {
                        finishWithSuccess();
                    } else {
                        // The server sends the count as text. The literal string null sets
                        // failCount to 0, and any other value is parsed as an integer. For
                        // example, "3" gives 3 and keeps the user in the retry branch.
                        if (((RevPattenVO) response.body()).getCOUNT().equals("null")) {
                            failCount = 0;
                        } else {
                            failCount = Integer.parseInt(((RevPattenVO) response.body()).getCOUNT());
                        }
                        Log.d(getClass().getName(), "Pattern fail count: " + failCount);

                        // For example, a count of 4 shows (4/5), and 1.2 s later the grid is shown
                        // again, the prompt is restored and the pattern is cleared. A count of 5
                        // skips all of that and finishes with fail.
                        if (failCount < 5) {
                            TextView profile_name = (TextView) findViewById(R.id.profile_name);
                            profile_name.setText("패턴인증에\n실패하셨습니다(" + userLoginRev.COUNT + "/5)");

                            patternLockView.setViewMode(2);
                            final TextView finalProfile_name = profile_name;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    patternLockView.setVisibility(View.VISIBLE);
                                    finalProfile_name.setText("예시마켓\n패턴을 그려 주세요");
                                    patternLockView.clearPattern();
                                }
                            }, 1200); // 1.2초 후 실행
                        } else {
                            finishWithFail();
                        }
                    }
                }
            }
        });
    }

    /**
     * Back reports cancel under RESULT_OK instead of the default RESULT_CANCELED. setResult has to
     * run before super, because super finishes the activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("pattern_proccess", "cancel");
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle intent) {
        super.onCreate(intent);
        // Called after super.onCreate but before setContentView, which is where window features
        // must be requested. The flags then make the window fullscreen.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.pattern_lock);

        Button another_auth = (Button) findViewById(R.id.another_auth);

        patternLockView = (PatternLockView) findViewById(R.id.patter_lock_view);
        // The grid size matters to onComplete: with 3 dots per side every dot id is a single
        // character, which the length check of 4 depends on.
        patternLockView.setDotCount(3);
        patternLockView.setDotNormalSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_size));
        patternLockView.setDotSelectedSize((int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_dot_selected_size));
        patternLockView.setPathWidth(
                (int) ResourceUtils.getDimensionInPx(this, R.dimen.pattern_lock_path_width)
        );
        patternLockView.setAspectRatioEnabled(true);
        patternLockView.setAspectRatio(2);
        patternLockView.setViewMode(0);
        patternLockView.setDotAnimationDuration(150);
        patternLockView.setPathEndAnimationDuration(100);
        patternLockView.setCorrectStateColor(ResourceUtils.getColor(this, R.color.white));
        patternLockView.setInStealthMode(false);
        patternLockView.setTactileFeedbackEnabled(true);
        patternLockView.setInputEnabled(true);
        patternLockView.addPatternLockListener(patternListener);

        another_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnother();
            }
        });

        // Read here rather than in verifyPattern, so the value is already in place before the
        // first pattern can be drawn.
        if (getIntent().getExtras() != null) {
            userNum = getIntent().getExtras().getString("userNum");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Run from the another_auth button. Like the other finish methods, it returns RESULT_OK and
     * marks the outcome only through pattern_proccess.
     */
    public void finishWithAnother() {
        Intent intent = new Intent();
        intent.putExtra("pattern_proccess", "another");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void finishWithFail() {
        Intent intent = new Intent();
        intent.putExtra("pattern_proccess", "fail");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("pattern_proccess", "success");
        setResult(RESULT_OK, intent);
        finish();
    }
}
