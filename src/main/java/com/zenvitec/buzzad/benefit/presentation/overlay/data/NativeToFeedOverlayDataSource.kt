/*
 * Storage contract for one integer: the overlay's last display time.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.data

/** Where the overlay's last-shown time is kept. */
interface NativeToFeedOverlayDataSource {
    fun loadLastShownTimestamp(): Int
    fun saveLastShownTimestamp(timestamp: Int)
}
