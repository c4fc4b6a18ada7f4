// Stand-in for the Kakao AdFit SDK's native ad loader (an ad service, not rebuilt). A loader with a
// client id answers with a binder on the main thread; one without fails with 501.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdFitNativeAdLoader {
    public interface AdLoadListener {
        void onAdLoaded(AdFitNativeAdBinder binder);

        void onAdLoadError(int errorCode);
    }

    private final Context context;
    private final String clientId;

    public AdFitNativeAdLoader(Context context, String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    public void loadAd(AdFitNativeAdRequest request, AdLoadListener listener) {
        // No request is made, unlike the AdFit SDK, which fetches the native ad from its server.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (clientId == null || clientId.isEmpty()) {
                listener.onAdLoadError(501);
            } else {
                listener.onAdLoaded(new AdFitNativeAdBinder(request));
            }
        });
    }
}
