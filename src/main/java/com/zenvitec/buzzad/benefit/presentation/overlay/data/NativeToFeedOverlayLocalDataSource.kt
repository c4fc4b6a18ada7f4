/*
 * Persists, in DataStore under one fixed key, the time the native-to-feed overlay was last shown,
 * and returns 0 when nothing has been stored yet.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.data

import com.zenvitec.buzzad.benefit.core.io.DataStore

class NativeToFeedOverlayLocalDataSource constructor(
    private val dataStore: DataStore,
) : NativeToFeedOverlayDataSource {
    override fun loadLastShownTimestamp(): Int =
        dataStore.get(KEY_LAST_SHOWN_TIMESTAMP, Int::class.java) ?: 0

    override fun saveLastShownTimestamp(timestamp: Int) {
        dataStore.set(KEY_LAST_SHOWN_TIMESTAMP, timestamp)
    }

    companion object {
        private const val KEY_LAST_SHOWN_TIMESTAMP =
            "com.zenvitec.buzzad.benefit.presentation.feedoverlay.KEY_LAST_SHOWN_TIMESTAMP"
    }
}
