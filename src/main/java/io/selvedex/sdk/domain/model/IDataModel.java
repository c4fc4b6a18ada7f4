/*
 * Common contract for models that can render themselves as a JSON object.
 */
package io.selvedex.sdk.domain.model;

import org.json.JSONObject;

public interface IDataModel {
    JSONObject getJson();
}
