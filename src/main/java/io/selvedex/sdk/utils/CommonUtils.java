/*
 * Holds stateless static helpers: null checks, UTC timestamps in a fixed format, time-ordered ids,
 * and a JSON-to-map conversion whose result parseValueWithDataType filters for events. The
 * formatter is built on each call, so concurrent callers never share one.
 */
package io.selvedex.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public final class CommonUtils {
    /** How event attribute keys are written: PREFIX adds "abx:" to keys that have no prefix yet. */
    public enum FixType { PREFIX, NONE }

    private CommonUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean notNull(Object o) {
        return o != null;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNullOrEmpty(JSONObject o) {
        return o == null || o.length() == 0;
    }

    public static String getCurrentUTCInDBFormat() {
        return getCurrentUTCInDBFormat(System.currentTimeMillis());
    }

    public static String getCurrentUTCInDBFormat(long millis) {
        // Locale.US keeps the digits ASCII; 0 ms gives "1970-01-01 00:00:00.000".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** A random UUID whose first 8 hex digits are the given time in seconds, so ids sort by time. */
    public static String randomUUIDWithCurrentTime(long millis) {
        String random = UUID.randomUUID().toString();
        // Seconds are masked to 32 bits and written as 8 lowercase hex digits in place of the
        // UUID's first 8 characters. For example, 1,700,000,000,000 ms is 1,700,000,000 s, or
        // 0x6553f100, so the id starts "6553f100-".
        return String.format(Locale.US, "%08x", (millis / 1000) & 0xffffffffL) + random.substring(8);
    }

    public static Map<String, Object> getMapFromJSONObject(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt returns values as the JSON holds them: a nested object stays a JSONObject and a
            // JSON null becomes JSONObject.NULL, and parseValueWithDataType later drops both.
            map.put(key, json.opt(key));
        }
        return map;
    }

    /**
     * Keeps the values whose type the event format carries (string, number, boolean); with PREFIX a
     * key without a "prefix:" gets "abx:".
     */
    public static Map<String, Object> parseValueWithDataType(Map<String, Object> map, FixType fixType) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            // Nested objects, arrays and nulls are dropped; for example, {"a":1,"b":[2]} keeps
            // only a.
            if (!(v instanceof String || v instanceof Number || v instanceof Boolean)) continue;
            String key = e.getKey();
            // A key containing any colon is left as it is: "price" becomes "abx:price", but
            // "custom:price" stays.
            if (fixType == FixType.PREFIX && !key.contains(":")) key = "abx:" + key;
            out.put(key, v);
        }
        return out;
    }
}
