/*
 * A single-method callback: getCurrentWifiState reports the Wi-Fi state as a Boolean.
 */
package com.zenvitec.lib.covi

/**
 * Tells [BuzzCovi] whether the device is on Wi-Fi, for the ON_WIFI auto-play.
 */
interface BuzzCoviWifiStateChecker {
    fun getCurrentWifiState(): Boolean
}
