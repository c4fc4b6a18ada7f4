/*
 * Describes one GDPR erasure request for this device and renders it as a JSON body with fixed
 * field names.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONObject;

/** An "erasure" request for this device under the GDPR. */
public class GdprRequest implements IDataModel {
    public final String appKey;
    public final String deviceId;
    public final String requestId;
    public final String submittedTime;

    public GdprRequest(String appKey, String deviceId, String requestId, String submittedTime) {
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.requestId = requestId;
        this.submittedTime = submittedTime;
    }

    @Override
    public JSONObject getJson() {
        JSONObject j = new JSONObject();
        try {
            j.put("subject_request_id", requestId);
            // The request type is always "erasure"; it is not taken from any field.
            j.put("subject_request_type", "erasure");
            j.put("submitted_time", submittedTime);
            j.put("app_key", appKey);
            // With the platform's org.json, putting a null value removes the key, so null fields
            // are left out of the JSON rather than sent as null.
            j.put("identity", deviceId);
        } catch (Exception ignored) {
        }
        return j;
    }
}
