/*
 * A JSONObject built directly from a response text; the constructor throws JSONException on
 * malformed input.
 */
package io.selvedex.sdk.data;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON body of an SDK API answer. */
public class a extends JSONObject {
    public a(String json) throws JSONException {
        super(json);
    }
}
