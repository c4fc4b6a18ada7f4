// Stand-in for the Kakao AdFit SDK's native ad request (the AdFit ad SDK is not served by any registry).
package com.kakao.adfit.ads.na;

public class AdFitNativeAdRequest {
    private final String adInfoIconPosition;
    private final String videoAutoPlayPolicy;

    public AdFitNativeAdRequest(String adInfoIconPosition, String videoAutoPlayPolicy) {
        this.adInfoIconPosition = adInfoIconPosition;
        this.videoAutoPlayPolicy = videoAutoPlayPolicy;
    }

    public String getAdInfoIconPosition() {
        return adInfoIconPosition;
    }

    public String getVideoAutoPlayPolicy() {
        return videoAutoPlayPolicy;
    }
}
