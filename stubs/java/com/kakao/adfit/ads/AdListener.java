// Stand-in for the Kakao AdFit SDK's banner ad listener (the AdFit ad SDK is not served by any registry).
package com.kakao.adfit.ads;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
