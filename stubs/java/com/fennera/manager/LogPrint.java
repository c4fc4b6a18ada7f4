// Stand-in for the fennera ad SDK's manager half (an outside ad SDK no registry serves): the SDK's log.
package com.fennera.manager;

import android.util.Log;

public final class LogPrint {
    private static final String TAG = "Fennera";

    private LogPrint() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String where, String message) {
        Log.d(TAG, where + ": " + message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
