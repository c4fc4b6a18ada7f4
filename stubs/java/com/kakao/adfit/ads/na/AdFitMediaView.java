// Stand-in for the Kakao AdFit SDK's native ad media view (the AdFit ad SDK is not served by any registry).
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.widget.FrameLayout;

public class AdFitMediaView extends FrameLayout {
    public AdFitMediaView(Context context) {
        super(context);
    }
}
