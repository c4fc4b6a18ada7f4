/*
 * onLoaded hands over the loader itself, not a view, so the ad is shown later through that loader.
 * The other methods report what happens to the shown ad, and onComplete carries a flag telling
 * whether it completed.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialLoaderBase

/**
 * What an InterstitialAdsviser reports to its owner; the loaded loader is handed on to show().
 */
internal interface InterstitialCallback {
    fun onLoaded(loader: InterstitialLoaderBase, unitType: InterstitialUnit, networkUnit: AdsviserNetworkUnit)
    fun onFailed(error: AdsviserError)
    fun onOpened()
    fun onComplete(isComplete: Boolean)
    fun onClicked()
    fun onNeedAgeVerification()
}
