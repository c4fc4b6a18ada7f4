/*
 * Shown after a failed pattern-lock attempt, it reports the user's choice back to the caller
 * through its activity result. Both buttons finish with result code 2042 and a pattern_proccess
 * extra naming the choice, while the back key returns RESULT_CANCELED with an empty intent, so the
 * caller tells the cases apart by code first and then by extra.
 */
package com.drameren.imiapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class PatternFailActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pattern_lock_fail);

        Button btnAnotherAuth = (Button) this.findViewById(R.id.another_auth);
        Button btnRedrawPattern = (Button) this.findViewById(R.id.redraw_pattern);

        btnAnotherAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnotherAuth();
            }
        });

        btnRedrawPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithRedraw();
            }
        });
    }

    /**
     * The extra's value is the only difference from finishWithRedraw: another versus redraw, under
     * the same key and result code.
     */
    public void finishWithAnotherAuth() {
        Intent intent = new Intent();
        intent.putExtra("pattern_proccess", "another");
        setResult(2042, intent);
        finish();
    }

    public void finishWithRedraw() {
        Intent intent = new Intent();
        intent.putExtra("pattern_proccess", "redraw");
        setResult(2042, intent);
        finish();
    }
}
