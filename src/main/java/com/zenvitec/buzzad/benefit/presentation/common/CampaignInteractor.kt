/*
 * Wraps a CampaignEventDispatcher and a Launcher for one context. impress and callClickBeacons
 * send one request per url. click sends beacons only for ads and then hands control back. open
 * turns a url into LaunchInfo and passes it to the launcher. The three-argument constructor leaves
 * sessionId null.
 */
package com.zenvitec.buzzad.benefit.presentation.common

import android.content.Context
import android.net.Uri
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.NativeCampaign
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface

/**
 * Sends a campaign's impression and click events and opens its landing page through the
 * launcher.
 */
class CampaignInteractor(
    private val context: Context,
    private val sessionId: String?,
    private val campaignEventDispatcher: CampaignEventDispatcher,
    private val launcher: Launcher,
) {
    constructor(context: Context, campaignEventDispatcher: CampaignEventDispatcher, launcher: Launcher) :
        this(context, null, campaignEventDispatcher, launcher)

    fun impress(impressionUrls: List<String>) {
        // An empty list sends nothing, and a url listed twice is requested twice.
        impressionUrls.forEach { campaignEventDispatcher.requestImpression(it) }
    }

    fun callClickBeacons(clickBeacons: List<String>) {
        clickBeacons.forEach { campaignEventDispatcher.requestClickBeacon(it) }
    }

    /** Reports the first impression of an ad; later calls do nothing. */
    fun impress(nativeAd: NativeAd) {
        // The urls are sent first, and only then does onImpressed mark the ad.
        if (nativeAd.isImpressed) return
        impress(nativeAd.ad.impressionUrls)
        nativeAd.onImpressed()
    }

    /** Reports the click of an ad, then lets the caller go on (to open the landing page). */
    fun click(nativeCampaign: NativeCampaign?, onLoggedInListener: OnLoggedInListener) {
        // Articles and null skip the beacons; for every campaign, the listener then runs
        // synchronously on the calling thread.
        if (nativeCampaign is NativeAd) {
            callClickBeacons(nativeCampaign.ad.clickBeacons)
            nativeCampaign.onClicked()
        }
        onLoggedInListener.onLoggedIn()
    }

    fun open(
        url: String,
        nativeCampaign: NativeCampaign?,
        listener: Launcher.LauncherEventListener?,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface?>>?,
    ) {
        // Only a NativeAd puts its ad into the launch info. For articles or null the ad stays
        // null, which makes DefaultLauncher send an ACTION_VIEW intent.
        val launchInfo = LaunchInfo.Builder(Uri.parse(url)).ad((nativeCampaign as? NativeAd)?.ad).build()
        launcher.launch(context, launchInfo, listener, javascriptInterfaces)
    }
}
