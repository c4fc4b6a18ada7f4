/*
 * Reads a big-text push's texts, including the long body, and its event id from JSON, and returns
 * this for chaining.
 */
package io.selvedex.sdk.properties;

import org.json.JSONException;
import org.json.JSONObject;

/** A local big-text push, as the app scheduled it. */
public class BigTextProperties {
    private String title;
    private String contentText;
    private String summaryText;
    private String bigContentTitle;
    private String bigText;
    private int eventId;

    public BigTextProperties setFromJSONObject(JSONObject json) throws JSONException {
        // Missing text keys become empty strings rather than errors.
        title = json.optString("title");
        contentText = json.optString("contentText");
        summaryText = json.optString("summaryText");
        bigContentTitle = json.optString("bigContentTitle");
        bigText = json.optString("bigText");
        // The only required key. When it is absent or not a number, JSONException is thrown with
        // every text field already filled. A decimal value such as 3.9 is cut to 3.
        eventId = json.getInt("eventId");
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getBigText() {
        return bigText;
    }

    public int getEventId() {
        return eventId;
    }
}
