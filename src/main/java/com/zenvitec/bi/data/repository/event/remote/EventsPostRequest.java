/*
 * Builds a Volley POST request that sends a JSONObject body and expects a JSONObject back. It adds
 * caller-supplied headers on top of the headers the parent request already produces.
 */
package com.zenvitec.bi.data.repository.event.remote;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventsPostRequest extends JsonObjectRequest {
    private final Map extraHeaders;

    public EventsPostRequest(String url,
                             Map<String, String> extraHeaders,
                             JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        // 1 is Volley's POST method
        super(1, url, jsonRequest, listener, errorListener);
        // Kept by reference and not copied. A null map means no extra headers are added.
        this.extraHeaders = extraHeaders;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copies the parent's headers into a new map so the extras can be added without changing
        // the parent's map. putAll runs last, so on a shared key the extra value replaces the
        // default.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        return headers;
    }
}
