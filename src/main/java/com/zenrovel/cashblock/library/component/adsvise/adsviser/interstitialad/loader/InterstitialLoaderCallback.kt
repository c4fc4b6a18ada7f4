/*
 * The interstitial loaders call these only while their ad object exists. isComplete is false for a
 * failed open and, for the reward video, also when play did not finish.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit

/**
 * What one interstitial loader reports to the adsviser that runs it.
 */
interface InterstitialLoaderCallback {
    fun onLoaded(unitType: InterstitialUnit, networkUnit: AdsviserNetworkUnit)
    fun onFailed(error: AdsviserError)
    fun onOpened()
    fun onClosed(isComplete: Boolean)
    fun onClicked()
}
