// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's interstitial video ad (an ad service, not
// rebuilt). loadAd() answers on the main thread: with a placement id the video is ready, without one
// it fails; showAd() opens and closes it at once when ready, else reports an open failure.
package com.igaworks.ssp.part.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.listener.IInterstitialVideoAdEventCallbackListener;

public class AdPopcornSSPInterstitialVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String placementId;
    private boolean ready;
    private IInterstitialVideoAdEventCallbackListener listener;

    public AdPopcornSSPInterstitialVideoAd(Context context) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementAppKey(String appKey) {
    }

    public void setEventCallbackListener(IInterstitialVideoAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public int getCurrentNetwork() {
        return 0;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        main.post(() -> {
            ready = placementId != null && !placementId.isEmpty();
            if (listener == null) return;
            if (ready) listener.OnInterstitialVideoAdLoaded();
            else listener.OnInterstitialVideoAdLoadFailed(new SSPErrorCode(SSPErrorCode.INVALID_PARAMETER, "Invalid placement id"));
        });
    }

    public void showAd() {
        main.post(() -> {
            if (listener == null) return;
            if (!ready) {
                listener.OnInterstitialVideoAdOpenFalied();
                return;
            }
            ready = false;
            listener.OnInterstitialVideoAdOpened();
            listener.OnInterstitialVideoAdClosed();
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
