/*
 * Common face of the interstitial loaders; an adsviser drives each one through requestLoad, show
 * and the lifecycle calls. networkUnit is derived from networkUnitNum on every read, so it follows
 * the SSP's current network, or -1 in these subclasses before an ad object exists.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit

/**
 * One interstitial loader of a waterfall: it loads once on requestLoad, then show() opens it.
 */
abstract class InterstitialLoaderBase {
    abstract val interstitialUnit: InterstitialUnit
    abstract val loaderName: String
    abstract val networkUnitNum: Int
    abstract val isLoaded: Boolean

    val networkUnit: AdsviserNetworkUnit
        get() = AdsviserNetworkUnit.fromValue(networkUnitNum)

    abstract fun requestLoad()
    abstract fun show(blockCallback: (Boolean) -> Unit)
    abstract fun onPause()
    abstract fun onResume()
    abstract fun onDestroy()
}
