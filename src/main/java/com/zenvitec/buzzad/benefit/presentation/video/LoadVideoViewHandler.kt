/*
 * Answers the player's Wi-Fi query by building a new NetworkStatus on each call, so the answer
 * reflects the active network at that moment.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.os.NetworkStatus
import com.zenvitec.lib.covi.BuzzCoviWifiStateChecker

/** Tells the video player whether the device is on Wi-Fi, for its autoplay setting. */
internal class LoadVideoViewHandler(private val context: Context) : BuzzCoviWifiStateChecker {
    override fun getCurrentWifiState(): Boolean = NetworkStatus(context).isWifiConnected
}
