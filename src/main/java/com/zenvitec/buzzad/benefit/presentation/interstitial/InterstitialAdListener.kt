/*
 * Callback contract for interstitial loading: both load outcomes must be implemented, while
 * onAdClosed does nothing by default.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.core.ad.AdError

abstract class InterstitialAdListener {
    abstract fun onAdLoaded()
    abstract fun onAdLoadFailed(error: AdError)

    open fun onAdClosed() {
        // override this method
    }
}
