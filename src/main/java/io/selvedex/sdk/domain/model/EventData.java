/*
 * Wraps a JSON object of event attributes and substitutes an empty object for null, so callers
 * always get an object back.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONObject;

/** A set of event attributes as JSON. */
public class EventData implements IDataModel {
    private final JSONObject json;

    public EventData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }
}
