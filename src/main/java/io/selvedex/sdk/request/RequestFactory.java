/*
 * Turns registry values and events into ApiRequest.Request objects for three endpoints: a POST of
 * a GDPR request's JSON, a POST of a bulk event batch, and a GET for a deferred deeplink. Every
 * request passes through signature, which reads the secret key on each call, so a key stored later
 * applies to later requests. A POST signs the exact body string it sends, and the GET signs its
 * full URL.
 */
package io.selvedex.sdk.request;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.selvedex.sdk.api.ApiRequest;
import io.selvedex.sdk.core.DataRegistry;
import io.selvedex.sdk.domain.model.GdprRequest;
import io.selvedex.sdk.endpoint.Endpoints;
import io.selvedex.sdk.event.EventModel;
import io.selvedex.sdk.param.DataKey;

/** Builds the SDK's server requests from the registry's values; each body is signed with the secret key. */
public class RequestFactory {
    private final DataRegistry registry;

    public RequestFactory(DataRegistry registry) {
        this.registry = registry;
    }

    public ApiRequest.Request createGdprRequest(GdprRequest request) {
        return post(Endpoints.gdprRequestUrl, request.getJson().toString());
    }

    /**
     * The device-wide common block is sent once per batch, followed by one entry per event; an
     * empty list still yields a request with an empty evts array. If the stored user properties
     * are not a JSON object, JSONException reaches the caller.
     */
    public ApiRequest.Request createBulkEventRequest(List<EventModel> events) throws JSONException {
        JSONObject common = new JSONObject();
        common.put("app_key", registry.getString(DataKey.STRING_APPKEY, null));
        common.put("device_id", registry.getString(DataKey.STRING_DEVICE_ID, null));
        common.put("os", registry.getString(DataKey.STRING_OS_VERSION, null));
        common.put("model", registry.getString(DataKey.STRING_MODEL, null));
        common.put("language", registry.getString(DataKey.STRING_LANGUAGE, null));
        common.put("app_version", registry.getString(DataKey.STRING_APP_VERSION, null));
        common.put("user_id", registry.getString(DataKey.STRING_USER_ID, null));
        common.put("push_enable", registry.getBoolean(DataKey.BOOLEAN_PUSH_ENABLE, false));
        common.put("registration_id", registry.getString(DataKey.STRING_REGISTRATION_ID, null));
        common.put("user_properties", new JSONObject(registry.getString(DataKey.STRING_USER_PROPERTIES, "{}")));
        JSONArray evts = new JSONArray();
        for (EventModel e : events) {
            JSONObject j = new JSONObject();
            // Name and category are joined with a colon: "purchase" and "shop" become
            // "purchase:shop", and a null category gives "purchase:null".
            j.put("event_name", e.eventName + ":" + e.category);
            j.put("log_id", e.uuid);
            j.put("created_at", e.createdAtUtc);
            j.put("param", e.params == null ? new JSONObject() : new JSONObject(e.params));
            evts.put(j);
        }
        JSONObject body = new JSONObject();
        body.put("common", common);
        body.put("evts", evts);
        return post(String.format(Endpoints.bulkEventUrl, registry.getString(DataKey.STRING_APPKEY, "")), body.toString());
    }

    public ApiRequest.Request createDeferredDeeplinkRequest() {
        // A GET has no body, so the signature covers this whole URL, device id query included.
        String url = String.format(Endpoints.deferredDeeplinkUrl, registry.getString(DataKey.STRING_APPKEY, ""))
                + "?device_id=" + registry.getString(DataKey.STRING_DEVICE_ID, "");
        return new ApiRequest.Request("GET", url, signature(url), null);
    }

    private ApiRequest.Request post(String url, String body) {
        return new ApiRequest.Request("POST", url, signature(body), body);
    }

    /**
     * Returns an empty map when no secret key is stored. Otherwise it returns a single header
     * holding the Base64 HMAC-SHA256 of the UTF-8 content, keyed with the UTF-8 secret. NO_WRAP
     * keeps the value on one line, and a failure in the MAC leaves the map empty.
     */
    private Map<String, String> signature(String content) {
        Map<String, String> headers = new HashMap<>();
        String secret = registry.getString(DataKey.STRING_SECRETKEY, null);
        if (secret == null) return headers;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            headers.put("abx-auth-sig", Base64.encodeToString(sig, Base64.NO_WRAP));
        } catch (Exception ignored) {
        }
        return headers;
    }
}
