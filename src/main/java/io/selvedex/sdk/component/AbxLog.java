/*
 * Writes SDK messages to the Android log under one tag; every method sends internal messages to
 * the debug level and the rest to its own level.
 */
package io.selvedex.sdk.component;

import android.util.Log;

/**
 * SDK log. The flag marks a message as internal: internal lines go to the debug level, the others
 * to the level asked for.
 */
public final class AbxLog {
    public static final String TAG = "abx";

    private AbxLog() {
    }

    /**
     * Always debug level, whatever the flag says.
     */
    public static void d(String msg, boolean internal) {
        Log.d(TAG, msg);
    }

    public static void i(String msg, boolean internal) {
        if (internal) Log.d(TAG, msg); else Log.i(TAG, msg);
    }

    public static void w(String msg, boolean internal) {
        if (internal) Log.d(TAG, msg); else Log.w(TAG, msg);
    }

    public static void w(Throwable t, boolean internal) {
        w(String.valueOf(t), internal);
    }

    public static void e(String msg, boolean internal) {
        if (internal) Log.d(TAG, msg); else Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t, boolean internal) {
        // The throwable's text is appended directly after msg, with no separator added.
        e(msg + t, internal);
    }

    public static void e(Throwable t, boolean internal) {
        e(String.valueOf(t), internal);
    }
}
