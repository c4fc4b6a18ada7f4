/*
 * Fills a big-picture push's texts and event id from a JSON object and returns itself, so parsing
 * can be chained after new.
 */
package io.selvedex.sdk.properties;

import org.json.JSONException;
import org.json.JSONObject;

/** A local big-picture push, as the app scheduled it. */
public class BigPictureProperties {
    private String title;
    private String contentText;
    private String summaryText;
    private String bigContentTitle;
    private int eventId;

    public BigPictureProperties setFromJSONObject(JSONObject json) throws JSONException {
        // optString gives "" for a missing key, so absent texts never fail the parse.
        title = json.optString("title");
        contentText = json.optString("contentText");
        summaryText = json.optString("summaryText");
        bigContentTitle = json.optString("bigContentTitle");
        // eventId is required: a missing or non-numeric value throws JSONException after the text
        // fields above are already set. A numeric string such as "12" gives 12.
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

    public int getEventId() {
        return eventId;
    }
}
