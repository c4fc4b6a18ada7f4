/*
 * Shows an error message passed in the starting intent. Its refresh button stores a preference
 * flag, restarts either the intent passed along or the app's launch intent, and closes the screen.
 * Both extras are read once in onCreate into fields that the click handler reads later.
 */
package com.drameren.imiapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvitia.imidevlib.Preferences;

public class ErrorActivity extends AppCompatActivity {

    private String errorText;
    private Intent targetIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error);

        if ( getIntent() != null )
        {
            // Either extra may be absent, leaving its field null; the refresh handler falls back
            // to the launch intent in that case.
            targetIntent = getIntent().getParcelableExtra( "EXTRA_INTENT" );
            errorText = getIntent().getStringExtra( "EXTRA_ERROR_TEXT" );
        }

        ((TextView) findViewById(R.id.error_tv_contents)).setText(errorText);

        findViewById(R.id.error_btn_refresh).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The flag is written before any restart, so it is stored even when no
                        // intent can be started.
                        Preferences.putBoolean( ErrorActivity.this, "test", true);

                        // extractIntent may return null when no EXTRA_INTENT was passed; the
                        // app's launch intent is used in that case.
                        Intent intent = extractIntent( ErrorActivity.this );
                        if ( intent == null )
                            intent = getPackageManager().getLaunchIntentForPackage( getPackageName() );
                        if ( intent != null )
                            startActivity( intent );

                        // finish runs whether or not an intent was started, so pressing refresh
                        // always closes this screen.
                        finish();
                    }
                }
        );
    }

    /**
     * Returns the field set in onCreate, or null when onCreate has not run yet or no EXTRA_INTENT
     * was present.
     */
    static Intent extractIntent( ErrorActivity activity )
    {
        return activity.targetIntent;
    }
}
