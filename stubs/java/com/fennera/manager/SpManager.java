// Stand-in for the fennera ad SDK's manager half (an outside ad SDK no registry serves): the SDK's stored values, in one shared-preferences file.
package com.fennera.manager;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpManager {
    public static final String PREFS = "fennera_sdk";
    /** Stored under this key: how dark the screen behind a popup is (0..1). */
    public static final String DIM_AMOUNT = "Key.DIM_AMOUNT";

    private SpManager() {
    }

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context c, String key) {
        return prefs(c).getString(key, "");
    }

    public static void setString(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).apply();
    }

    public static long getLong(Context c, String key) {
        return prefs(c).getLong(key, 0L);
    }

    public static void setLong(Context c, String key, long value) {
        prefs(c).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context c, String key) {
        return prefs(c).getBoolean(key, false);
    }

    public static void setBoolean(Context c, String key, boolean value) {
        prefs(c).edit().putBoolean(key, value).apply();
    }

    public static float getFloat(Context c) {
        return prefs(c).getFloat(DIM_AMOUNT, 0.7f);
    }
}
