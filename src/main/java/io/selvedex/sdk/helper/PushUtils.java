/*
 * Small helpers for building push notifications: HTML text, the app's label and pending intent
 * flags.
 */
package io.selvedex.sdk.helper;

import android.app.PendingIntent;
import android.content.Context;
import android.text.Html;

public final class PushUtils {
    private PushUtils() {
    }

    /** Push texts may carry simple HTML markup. */
    public static CharSequence formatText(String text) {
        // Null text yields an empty string instead of reaching Html.fromHtml.
        if (text == null) return "";
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getPendingIntentFlags(Context context) {
        // The same flags for every context: an existing matching pending intent has its extras
        // updated, and the intent is made immutable.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }
}
