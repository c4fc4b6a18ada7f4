package com.drameren.imiapp.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Back on the top page: the first press warns, a second press within 2 seconds closes the activity.
 */
public class DoubleBackExit {

    private static final long INTERVAL = 2000;

    private final Activity activity;
    private long lastPressed;
    private Toast toast;

    public DoubleBackExit(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (lastPressed > 0 && now - lastPressed <= INTERVAL) {
            if (toast != null) {
                toast.cancel();
            }
            activity.finish();
            return;
        }
        lastPressed = now;
        toast = Toast.makeText(activity, "'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
        toast.show();
    }
}
