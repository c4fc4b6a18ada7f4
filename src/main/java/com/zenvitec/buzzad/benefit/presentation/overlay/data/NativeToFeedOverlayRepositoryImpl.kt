/*
 * Passes the last-shown timestamp straight through to the data source and supplies a fixed minimum
 * display interval.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.data

import com.zenvitec.buzzad.benefit.presentation.overlay.domain.NativeToFeedOverlayRepository

class NativeToFeedOverlayRepositoryImpl constructor(
    private val dataSource: NativeToFeedOverlayDataSource,
) : NativeToFeedOverlayRepository {
    override fun loadLastShownTimestamp(): Int = dataSource.loadLastShownTimestamp()

    override fun saveLastShownTimestamp(timestamp: Int) {
        dataSource.saveLastShownTimestamp(timestamp)
    }

    /**
     * Fixed at 60 and compared against TimeService elapsed time by the use case.
     */
    override fun loadMinimumDisplayInterval(): Int = 60
}
