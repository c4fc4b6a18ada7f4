/*
 * Lets the user choose a new pattern by drawing it twice, and returns it to the caller under the
 * extra pattern. onComplete runs a two-step flow over savedPattern and confirming. A first drawing
 * of four or more dots is stored after a 1 s pause, and the next drawing is compared with it. A
 * match finishes with the pattern after 1 s, while a mismatch resets both fields and starts over
 * after 2 s. Back returns an empty string under the same extra, so an empty value marks that
 * nothing was chosen.
 */
package com.drameren.imiapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.patternlockview.utils.ResourceUtils;

import java.util.List;

public class PatternSaveActivity extends AppCompatActivity {
    private PatternLockView patternLockView;

    /**
     * Together with confirming, this holds the first drawing. It stays empty while confirming is
     * false and is set only after a valid first pattern is accepted.
     */
    private String savedPattern = "";
    private boolean confirming = false;

    private PatternLockViewListener patternListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
            Log.d(getClass().getName(), "Pattern drawing started");
        }

        // 그리는 중에는 처리하지 않음
        @Override
        public void onProgress(List progressPattern) {
        }

        // 패턴을 입력하면 호출되는 이벤트
        @Override
        public void onComplete(List pattern) {
            String pwd = PatternLockUtils.patternToString(patternLockView, pattern);

            final TextView profile_name = (TextView) findViewById(R.id.profile_name);
            final TextView profile_name2 = (TextView) findViewById(R.id.profile_name2);

            // The confirming step has no length check. A short drawing is still compared, and it
            // cannot match because the stored pattern has at least four dots.
            if (confirming) {
                if (savedPattern.equals(pwd)) {
                    profile_name.setText("패턴이 일치합니다.");
                    profile_name2.setText("");
                    // The grid is hidden and never shown again on this path, so no further drawing
                    // can arrive before finishWithPattern runs.
                    patternLockView.setVisibility(View.INVISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithPattern(savedPattern);
                        }
                    }, 1000); // 1초 후 실행
                } else {
                    profile_name.setText("패턴이 일치하지 않습니다.");
                    profile_name2.setText("처음부터 다시 입력해주세요.");

                    // Both fields reset at once, so the next drawing, possible only after the 2 s
                    // delay, counts as a new first pattern.
                    confirming = false;
                    savedPattern = "";
                    patternLockView.setVisibility(View.INVISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            patternLockView.setVisibility(View.VISIBLE);
                            patternLockView.clearPattern();
                            profile_name.setText("새로운 패턴을 그려 주세요.");
                            profile_name2.setText("4개 이상의 점을 연결해 주세요.");
                        }
                    }, 2000); // 2초 후 실행
                }
            } else {
                if (pwd.length() >= 4) {
                    profile_name.setText("한번 더 패턴을 그려주세요.");
                    patternLockView.setVisibility(View.INVISIBLE);
                    // savedPattern and confirming are set only when the 1 s delay ends, the same
                    // moment the grid becomes visible again. The mode switch therefore lines up
                    // with the point at which the user can draw.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            patternLockView.setVisibility(View.VISIBLE);
                            savedPattern = pwd;
                            confirming = true;
                            patternLockView.clearPattern();
                        }
                    }, 1000); // 1초 후 실행
                } else {
                    // A short first drawing leaves confirming false. The grid is cleared after 500
                    // ms and the user stays on the first step.
                    patternLockView.setViewMode(2);
                    Toast errorToast = Toast.makeText(PatternSaveActivity.this, "최소 4개의 점 이상을 입력해주세요.", Toast.LENGTH_LONG);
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
        }

        @Override
        public void onCleared() {
            Log.d(getClass().getName(), "Pattern has been cleared");
        }
    };

    /**
     * Back uses the same RESULT_OK as a successful save, so only the empty pattern string tells
     * the two apart.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("pattern", "");
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle intent) {
        super.onCreate(intent);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.pattern_lock_save);

        patternLockView = (PatternLockView) findViewById(R.id.patter_lock_view);
        // With 3 dots per side each dot adds one character to the pattern string, so the length
        // check of 4 means four dots.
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
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The string is the one PatternLockUtils built from the confirmed drawing, returned unchanged
     * for the caller to store or compare.
     */
    public void finishWithPattern(String pattern) {
        Intent intent = new Intent();
        intent.putExtra("pattern", pattern);
        setResult(RESULT_OK, intent);
        finish();
    }
}
