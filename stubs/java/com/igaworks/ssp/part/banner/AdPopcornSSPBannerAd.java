// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's banner view (an ad service, not rebuilt).
// loadAd() answers on the main thread: with a placement id the banner shows as a plain
// placeholder, without one it fails; a tap reports a click.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

public class AdPopcornSSPBannerAd extends FrameLayout {
    private String placementId;
    private AdSize adSize = AdSize.BANNER_300x250;
    private int refreshTime;
    private boolean displayed;
    private boolean paused;
    private IBannerEventCallbackListener listener;
    private String placementAppKey;
    private boolean autoBgColor = true;
    private BannerAnimType animType = BannerAnimType.NONE;
    private int networkScheduleTimeout;

    public AdPopcornSSPBannerAd(Context context) {
        this(context, null);
    }

    public AdPopcornSSPBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (displayed && listener != null) listener.OnBannerAdClicked();
        });
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementAppKey(String placementAppKey) {
        this.placementAppKey = placementAppKey;
    }

    public void setAutoBgColor(boolean autoBgColor) {
        this.autoBgColor = autoBgColor;
    }

    public void setBannerAnimType(BannerAnimType animType) {
        this.animType = animType;
    }

    /** Seconds each mediated network may take to answer. */
    public void setNetworkScheduleTimeout(int seconds) {
        this.networkScheduleTimeout = seconds;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * The time is only stored, and this stub never reloads the banner, whereas the SDK refreshes
     * it on this interval.
     */
    public void setRefreshTime(int seconds) {
        this.refreshTime = seconds;
    }

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made here: the result rests only on the placement id and succeeds whenever it
     * is non-empty, unlike the SDK, which asks its server and may answer with no ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                displayed = false;
                if (listener != null) {
                    listener.OnBannerAdReceiveFailed(new SSPErrorCode(SSPErrorCode.INVALID_PARAMETER, "Invalid placement id"));
                }
            } else {
                displayed = true;
                if (listener != null) listener.OnBannerAdReceiveSuccess();
            }
        });
    }

    public void setMediationExtras(java.util.Map<String, Object> extras) {
    }

    public void stopAd() {
        displayed = false;
    }

    /** The network that filled the banner: the SSP itself (0) once displayed, else -1. */
    public int getCurrentNetwork() {
        return displayed ? 0 : -1;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
