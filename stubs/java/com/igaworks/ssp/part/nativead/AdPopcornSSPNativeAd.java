// Stand-in for the IGAWorks AdPopcorn SSP ad SDK's native ad view (an ad service, not rebuilt).
// loadAd() answers on the main thread: with a placement id and a view binder the ad "loads" and
// its title view shows a placeholder text; otherwise it fails. A tap reports a click.
package com.igaworks.ssp.part.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder;
import com.igaworks.ssp.part.nativead.binder.NAMViewBinder;
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

public class AdPopcornSSPNativeAd extends FrameLayout {
    private String placementId;
    private String placementAppKey;
    private PangleViewBinder pangleViewBinder;
    private NAMViewBinder namViewBinder;
    private AdPopcornSSPViewBinder viewBinder;
    private INativeAdEventCallbackListener listener;
    private boolean loaded;

    public AdPopcornSSPNativeAd(Context context) {
        this(context, null);
    }

    public AdPopcornSSPNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (loaded && listener != null) listener.onClicked();
        });
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementAppKey(String placementAppKey) {
        this.placementAppKey = placementAppKey;
    }

    public void setPangleViewBinder(PangleViewBinder binder) {
        this.pangleViewBinder = binder;
    }

    public void setNamViewBinder(NAMViewBinder binder) {
        this.namViewBinder = binder;
    }

    /** The network that filled the ad: the SSP itself (0) once loaded, else -1. */
    public int getCurrentNetwork() {
        return loaded ? 0 : -1;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public AdPopcornSSPViewBinder getAdPopcornSSPViewBinder() {
        return viewBinder;
    }

    public void setAdPopcornSSPViewBinder(AdPopcornSSPViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * This setter and the binder setters below it ignore their argument, which the SDK uses to
     * render that network's ads.
     */
    public void setFacebookAudienceViewBinder(com.igaworks.ssp.part.nativead.binder.FacebookViewBinder binder) {
    }

    public void setAdFitViewBinder(com.igaworks.ssp.part.nativead.binder.AdFitViewBinder binder) {
    }

    public void setAdMobViewBinder(com.igaworks.ssp.part.nativead.binder.AdMobViewBinder binder) {
    }

    public void setAppLovinMaxViewBinder(com.igaworks.ssp.part.nativead.binder.AppLovinMaxViewBinder binder) {
    }

    public void setGAMViewBinder(com.igaworks.ssp.part.nativead.binder.GAMViewBinder binder) {
    }

    public void setFenneraViewBinder(com.igaworks.ssp.part.nativead.binder.FenneraViewBinder binder) {
    }

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched: with a placement id and an SSP view binder the load succeeds, the title
     * view shows the placement id and an impression is reported at once, whereas the SDK requests
     * an ad and fills the bound views from it.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty() || viewBinder == null) {
                loaded = false;
                if (listener != null) {
                    listener.onNativeAdLoadFailed(new SSPErrorCode(SSPErrorCode.INVALID_PARAMETER, "Invalid placement id or view binder"));
                }
                return;
            }
            TextView title = findViewById(viewBinder.titleViewId);
            if (title != null) title.setText(placementId);
            loaded = true;
            if (listener != null) {
                listener.onNativeAdLoadSuccess();
                listener.onImpression();
            }
        });
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
