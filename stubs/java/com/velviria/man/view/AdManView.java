// Stand-in for the velviria "man" ad SDK's banner view (an ad service no registry serves): it holds
// the request data and answers each request with "no ad" through the listener, on the given handler.
package com.velviria.man.view;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.velviria.man.AdListener;
import com.velviria.man.data.AdData;

public class AdManView {
    public static final String NO_AD_CODE = "-100";

    private final Context context;
    private ViewGroup container;
    private AdData data;
    private AdListener listener;
    private boolean destroyed;

    public AdManView(Context context) {
        this.context = context;
    }

    public static void init(Context context, Handler handler) {
    }

    public void addBannerView(ViewGroup container) {
        this.container = container;
    }

    public void setData(AdData data, AdListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public void request(Handler handler) {
        if (listener == null || destroyed) return;
        final String unit = data == null ? null : String.valueOf(data.getSection());
        handler.post(() -> {
            if (!destroyed) listener.onAdFailCode(this, unit, "no ad", NO_AD_CODE, null);
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        destroyed = true;
        if (container != null) container.removeAllViews();
    }
}
