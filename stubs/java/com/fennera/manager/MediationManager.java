// Stand-in for the fennera ad SDK's manager half (an outside ad SDK no registry serves): mediation. The ad answer's "mediation"
// list names adapters in order; the SDK's own ones get the answer to render, outside networks
// (their SDKs cannot be had here) are passed over; with no list the answer is the SDK's own ad.
package com.fennera.manager;

import android.content.Context;

import com.fennera.sdk.callback.iFenneraMediationCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediationManager {
    static final List<String> OWN_ADAPTERS = Arrays.asList("fennera", "appbacon", "mbadapter", "mbmixadapter");

    private final Context context;
    private final String placement;
    private JSONObject adData;
    private final List<AdapterObject> adapters = new ArrayList<>();
    private int index = -1;
    private iFenneraMediationCallback callback;

    public MediationManager(Context context, JSONObject adData, String placement) {
        this.context = context;
        this.placement = placement;
        init(adData);
    }

    public void init(JSONObject adData) {
        this.adData = adData;
        adapters.clear();
        index = -1;
        JSONArray list = adData == null ? null : adData.optJSONArray("mediation");
        if (list == null || list.length() == 0) {
            adapters.add(new AdapterObject("fennera", adData == null ? "" : adData.optString("s")));
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject a = list.optJSONObject(i);
            if (a != null) adapters.add(new AdapterObject(a.optString("name"), a.optString("unit_id")));
        }
    }

    public void LoadMediation(iFenneraMediationCallback callback) {
        this.callback = callback;
        index = -1;
        next();
    }

    /** Moves to the next adapter that can give an ad; false, with the callback told, when none is left. */
    public boolean next() {
        if (callback == null) return false;
        while (++index < adapters.size()) {
            AdapterObject a = adapters.get(index);
            if (OWN_ADAPTERS.contains(a.getName().toLowerCase())) {
                callback.onLoadedAdData(adData == null ? "" : adData.toString(), a);
                return true;
            }
            LogPrint.d("mediation " + placement, a.getName() + " is not available");
        }
        callback.onAdFailedToLoad("No fill");
        return false;
    }

    public String getCurMediationName() {
        return index >= 0 && index < adapters.size() ? adapters.get(index).getName().toLowerCase() : null;
    }
}
