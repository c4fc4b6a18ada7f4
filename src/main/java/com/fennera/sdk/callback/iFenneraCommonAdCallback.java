/*
 * Callback for one ad load's outcome: a success flag, the JSON ad data and error text.
 */
package com.fennera.sdk.callback;

import org.json.JSONObject;

public interface iFenneraCommonAdCallback {
    void onLoadedFenneraAdData(boolean success, JSONObject adData, String errorMessage);
}
