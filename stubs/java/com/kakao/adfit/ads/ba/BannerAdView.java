// Stand-in for the Kakao AdFit SDK's banner view (an ad service, not rebuilt). loadAd() answers on
// the main thread: a banner with a client id "loads" as a plain placeholder, one without fails with
// 501; a tap reports a click.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {
    private AdListener adListener;
    private String clientId;
    private boolean testMode;
    private boolean paused;
    private boolean destroyed;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (adListener != null) adListener.onAdClicked();
        });
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void loadAd() {
        // No ad request is made here: the answer rests on the client id alone, unlike the AdFit
        // SDK, whose loadAd() fetches a banner from its ad server.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adListener == null) return;
            if (clientId == null || clientId.isEmpty()) {
                adListener.onAdFailed(501);
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
