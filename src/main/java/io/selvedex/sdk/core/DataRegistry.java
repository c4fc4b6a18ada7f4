/*
 * Stores the SDK's values in one private SharedPreferences file, keyed by DataKey names, and
 * decides per key whether a new value may replace the stored one.
 */
package io.selvedex.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import io.selvedex.sdk.param.DataKey;
import io.selvedex.sdk.param.SdkParam;

/** The SDK's stored values, kept in the app's shared preferences. */
public class DataRegistry {
    public static final String PREFS = "io.selvedex.sdk.registry";

    private final SharedPreferences prefs;

    public DataRegistry(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void enqueue(SdkParam param) {
        String name = param.key.name();
        // The checks run only when a value already exists for the key. keepFirst then blocks any
        // replacement, and only a strictly higher stored priority wins, so an equal priority
        // replaces.
        if (prefs.contains(name)) {
            if (param.keepFirst) return;
            if (prefs.getInt(name + ".priority", 0) > param.priority) return;
        }
        SharedPreferences.Editor e = prefs.edit();
        // Any Number is stored as long, so an Integer reads back only through getLong. A null
        // value removes the entry, after which the next param for the key is written whatever its
        // priority.
        Object v = param.value;
        if (v == null) e.remove(name);
        else if (v instanceof Boolean) e.putBoolean(name, (Boolean) v);
        else if (v instanceof Number) e.putLong(name, ((Number) v).longValue());
        else e.putString(name, v.toString());
        e.putInt(name + ".priority", param.priority).apply();
    }

    public void put(DataKey key, Object value) {
        // No stored priority can exceed Integer.MAX_VALUE, so put always replaces the value.
        enqueue(new SdkParam(key, value, Integer.MAX_VALUE, "sdk", false));
    }

    public String getString(DataKey key, String defValue) {
        return prefs.getString(key.name(), defValue);
    }

    public long getLong(DataKey key, long defValue) {
        return prefs.getLong(key.name(), defValue);
    }

    public boolean getBoolean(DataKey key, boolean defValue) {
        return prefs.getBoolean(key.name(), defValue);
    }
}
