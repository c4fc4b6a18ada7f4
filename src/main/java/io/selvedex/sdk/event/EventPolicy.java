/*
 * Reads a tracking-id type and a map of per-event probabilities from JSON. Both the constructor
 * and parse leave eventProbabilities as a non-null JSONObject.
 */
package io.selvedex.sdk.event;

import io.selvedex.sdk.domain.model.TrackingIdType;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONObject;

public class EventPolicy {
    public TrackingIdType type;
    public JSONObject eventProbabilities;

    public EventPolicy(JSONObject jData) {
        type = TrackingIdType.fromValue(jData.optInt("type", -1));
        eventProbabilities = jData.optJSONObject("eventProbabilities");
        if (CommonUtils.isNullOrEmpty(eventProbabilities))
            eventProbabilities = new JSONObject();
    }

    public void parse(JSONObject jData) {
        // Mapping: 0 gives ADID and 1 gives LOG_ID. Any other value gives NONE, including a
        // missing "type", which reads as -1.
        switch (jData.optInt("type", -1)) {
            case 0:
                type = TrackingIdType.ADID;
                break;
            case 1:
                type = TrackingIdType.LOG_ID;
                break;
            default:
                type = TrackingIdType.NONE;
                break;
        }
        eventProbabilities = jData.optJSONObject("eventProbabilities");
        // A missing or empty "eventProbabilities" object is replaced with a new empty one, so
        // readers never see null.
        if (CommonUtils.isNullOrEmpty(eventProbabilities))
            eventProbabilities = new JSONObject();
    }
}
