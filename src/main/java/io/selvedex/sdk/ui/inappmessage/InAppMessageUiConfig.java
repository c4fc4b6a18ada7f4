/*
 * Keeps per-campaign "don't show today" records as one JSON object string in the registry, keyed
 * by campaign id.
 */
package io.selvedex.sdk.ui.inappmessage;

import org.json.JSONObject;

import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.param.DataKey;

/** Settings of the in-app message screens, kept in the SDK's registry. */
public class InAppMessageUiConfig {
    public final DataRegistry dataStore;

    public InAppMessageUiConfig(DataRegistry dataStore) {
        this.dataStore = dataStore;
    }

    /** Remembers that the campaign is not to be shown again on this day. */
    public void saveDontShowToday(String campaignId, String day, long timeMillis) {
        try {
            // Read, change, write: a repeat call for the same campaign replaces its day and time
            // and leaves the others. If the stored string is not valid JSON, nothing is saved.
            JSONObject all = new JSONObject(dataStore.getString(DataKey.STRING_IN_APP_MESSAGE_DONT_SHOW, "{}"));
            all.put(campaignId, new JSONObject().put("day", day).put("time", timeMillis));
            dataStore.put(DataKey.STRING_IN_APP_MESSAGE_DONT_SHOW, all.toString());
        } catch (Exception ignored) {
        }
    }
}
