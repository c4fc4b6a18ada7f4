// Stand-in for the FlareLane push SDK (not served by any registry): the entry points the app calls,
// under the short names it calls them by. It keeps the project id, user id, tags, subscription
// state and the two handlers; a shown or tapped notification is handed to the handlers by
// dispatchForeground / dispatchClick, which the SDK's own notification path would call.
package com.flarelane;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

public final class j {
    private static final String PREFS = "flarelane_stand_in";

    private static String projectId;
    private static p clickedHandler;
    private static q foregroundHandler;

    private j() {
    }

    /** initWithContext(context, projectId, requestPermissionOnLaunch) */
    public static void h(Context context, String id, boolean requestPermissionOnLaunch) {
        if (context == null || id == null || id.isEmpty()) {
            throw new IllegalArgumentException("FlareLane needs a context and a project id");
        }
        projectId = id;
        prefs(context).edit().putString("project_id", id).apply();
    }

    /** setNotificationClickedHandler */
    public static void l(p handler) {
        clickedHandler = handler;
    }

    /** setNotificationForegroundReceivedHandler */
    public static void m(q handler) {
        foregroundHandler = handler;
    }

    /** setTags: merges the given properties into the stored tags. */
    public static void n(Context context, JSONObject tags) {
        try {
            JSONObject stored = new JSONObject(prefs(context).getString("tags", "{}"));
            Iterator<String> keys = tags.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                stored.put(key, tags.get(key));
            }
            prefs(context).edit().putString("tags", stored.toString()).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** setUserId */
    public static void o(Context context, String userId) {
        prefs(context).edit().putString("user_id", userId).apply();
    }

    /** setIsSubscribed(context, subscribed, callback) */
    public static void p(Context context, boolean subscribed, Object callback) {
        prefs(context).edit().putBoolean("subscribed", subscribed).apply();
    }

    /** A notification of this project was tapped. */
    public static void dispatchClick(Notification notification) {
        if (projectId != null && clickedHandler != null) {
            clickedHandler.a(notification);
        }
    }

    /** A notification of this project arrived while the app is in the foreground. */
    public static void dispatchForeground(Notification notification) {
        if (projectId != null && foregroundHandler != null) {
            foregroundHandler.a(new r(notification));
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
