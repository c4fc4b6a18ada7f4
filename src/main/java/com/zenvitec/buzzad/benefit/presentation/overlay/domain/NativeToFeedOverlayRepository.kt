/*
 * Domain view of overlay timing: the stored last-shown time, plus a minimum interval between
 * displays, both as Int.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.domain

/** When the native-to-feed overlay was last shown, and how often it may be shown. */
interface NativeToFeedOverlayRepository {
    fun loadLastShownTimestamp(): Int
    fun saveLastShownTimestamp(timestamp: Int)
    fun loadMinimumDisplayInterval(): Int
}
