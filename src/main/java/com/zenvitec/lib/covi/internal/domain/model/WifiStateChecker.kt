/*
 * One Boolean query; LoadVideoViewParams carries an implementation to the code that builds the
 * view.
 */
package com.zenvitec.lib.covi.internal.domain.model

/**
 * Tells whether the device is on Wi-Fi, for the ON_WIFI auto-play.
 */
interface WifiStateChecker {
    fun isWifiEnabled(): Boolean
}
