/*
 * Lets the feed ask a screen to show or dismiss the exit interstitial.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

/** A screen that shows the feed's exit interstitial (FeedInterstitialDialog) and can close it. */
interface FeedInterstitialAdExhibitor {
    /**
     * Takes the ad unit whose ad the interstitial shows.
     */
    fun showInterstitialAd(adUnitId: String)
    fun closeInterstitialAd()
}
