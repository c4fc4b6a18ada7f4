/*
 * Reads a push message's string extras into public fields once, at construction. A null bundle
 * counts as empty, so every field takes its fallback: id 0, vibration and sound on, the app name
 * as title, and the other texts null.
 */
package io.selvedex.sdk.properties;

import android.content.Context;
import android.os.Bundle;

import io.selvedex.sdk.helper.PushUtils;

/** A remote push as its data fields bring it. */
public class PushProperties {
    public int notificationId;
    public boolean genVibe;
    public boolean genSound;
    public String title;
    public String body;
    public String bigTextTitle;
    public String bigTextBody;
    public String summaryText;
    public String largeIconUrl;

    public PushProperties(Context context, Bundle extras) {
        if (extras == null) extras = new Bundle();
        notificationId = parseInt(extras.getString("notification_id"));
        // Only the exact string "false" turns vibration off, and the same holds for sound below; a
        // missing key or "FALSE" leaves it on.
        genVibe = !"false".equals(extras.getString("vibrate"));
        genSound = !"false".equals(extras.getString("sound"));
        title = extras.getString("title");
        if (title == null || title.isEmpty()) title = PushUtils.getAppName(context);
        body = extras.getString("body");
        bigTextTitle = extras.getString("big_text_title");
        bigTextBody = extras.getString("big_text_body");
        summaryText = extras.getString("summary_text");
        largeIconUrl = extras.getString("large_icon_url");
    }

    /**
     * Any missing or unparsable id, for example null or "12a", gives 0.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }
}
