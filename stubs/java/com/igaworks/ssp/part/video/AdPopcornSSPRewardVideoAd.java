// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's reward video ad (an ad service, not rebuilt).
// loadAd() answers on the main thread: with a placement id the video is ready, without one it
// fails; showAd() opens it, reports the play completed (network 0) and closes it when ready, else
// reports an open failure.
package com.igaworks.ssp.part.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

public class AdPopcornSSPRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String placementId;
    private String placementAppKey;
    private boolean ready;
    private IRewardVideoAdEventCallbackListener listener;

    public AdPopcornSSPRewardVideoAd(Context context) {
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementAppKey() {
        return placementAppKey;
    }

    public void setPlacementAppKey(String appKey) {
        this.placementAppKey = appKey;
    }

    public void setNetworkScheduleTimeout(int seconds) {
    }

    public IRewardVideoAdEventCallbackListener getRewardVideoAdEventCallbackListener() {
        return listener;
    }

    public void setRewardVideoAdEventCallbackListener(IRewardVideoAdEventCallbackListener listener) {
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
            if (ready) listener.OnRewardVideoAdLoaded();
            else listener.OnRewardVideoAdLoadFailed(new SSPErrorCode(SSPErrorCode.INVALID_PARAMETER, "Invalid placement id"));
        });
    }

    public void showAd() {
        main.post(() -> {
            if (listener == null) return;
            if (!ready) {
                listener.OnRewardVideoAdOpenFalied();
                return;
            }
            ready = false;
            listener.OnRewardVideoAdOpened();
            listener.OnRewardVideoPlayCompleted(0, true);
            listener.OnRewardVideoAdClosed();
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
