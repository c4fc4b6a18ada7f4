// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's interstitial ad (an ad service, not rebuilt).
// loadAd() answers on the main thread: with a placement id the ad is ready, without one it fails;
// showAd() opens it when ready and closes it again at once (reason 0), else reports an open failure.
package com.igaworks.ssp.part.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;

import java.util.Map;

public class AdPopcornSSPInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String placementId;
    private boolean loaded;
    private IInterstitialEventCallbackListener listener;

    public AdPopcornSSPInterstitialAd(Context context) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementAppKey(String appKey) {
    }

    public void setCurrentActivity(Activity activity) {
    }

    public void setCustomExtras(Map<String, Object> extras) {
    }

    public void setInterstitialEventCallbackListener(IInterstitialEventCallbackListener listener) {
        this.listener = listener;
    }

    public int getCurrentNetwork() {
        return 0;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (listener == null) return;
            if (loaded) listener.OnInterstitialLoaded();
            else listener.OnInterstitialReceiveFailed(new SSPErrorCode(SSPErrorCode.INVALID_PARAMETER, "Invalid placement id"));
        });
    }

    public void showAd() {
        main.post(() -> {
            if (listener == null) return;
            if (!loaded) {
                listener.OnInterstitialOpenFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "No ad loaded"));
                return;
            }
            loaded = false;
            listener.OnInterstitialOpened();
            listener.OnInterstitialClosed(0);
        });
    }

    public void onResume() {
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
