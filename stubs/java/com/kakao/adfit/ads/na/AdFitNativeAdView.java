// Stand-in for the Kakao AdFit SDK's native ad container view (the AdFit ad SDK is not served by any registry).
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.widget.FrameLayout;

public class AdFitNativeAdView extends FrameLayout {
    public AdFitNativeAdView(Context context) {
        super(context);
    }
}
