/*
 * Decides whether the native-to-feed overlay may be shown and records when it was shown.
 * canUseNativeToFeedOverlay needs three things at once: a feed unit id, enough time since the
 * stored timestamp, and a native ad that was both impressed and clicked with a non-video creative.
 * updateLastShownTimestamp stores the current time, and the next check measures from it.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.domain

import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.di.FeedUnitId
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog

class NativeToFeedOverlayUseCase constructor(
    private val repository: NativeToFeedOverlayRepository,
    private val timeService: TimeService,
    @FeedUnitId private val feedUnitId: String?,
) {
    private fun isIntervalElapsed(lastShownTimestamp: Int): Boolean {
        // With the interval of 60, an elapsed value of 59 fails and 60 passes.
        return timeService.getElapsedTimeFrom(lastShownTimestamp) >= repository.loadMinimumDisplayInterval()
    }

    private fun isNonVideoCreative(creative: Creative?): Boolean {
        // A null creative is ineligible, as are the VAST, VIDEO and VIDEO_SDK_COVI types.
        return (creative != null && creative.type != Creative.Type.VAST && creative.type != Creative.Type.VIDEO && creative.type != Creative.Type.VIDEO_SDK_COVI)
    }

    private fun isNativeAdEligible(nativeAd: NativeAd?): Boolean {
        return nativeAd != null &&
                nativeAd.isImpressed &&
                nativeAd.isClicked &&
                isNonVideoCreative(nativeAd.ad.creative)
    }

    fun canUseNativeToFeedOverlay(nativeAd: NativeAd?): Boolean {
        val hasFeedUnitId = feedUnitId != null
        // All three checks run before the log line, so each result is logged even when an earlier
        // one already fails.
        val isTimestampEligible = isIntervalElapsed(repository.loadLastShownTimestamp())
        val isNativeEligible = isNativeAdEligible(nativeAd)

        BuzzLog.d("NativeToFeedOverlayUseCase", "feedUnitId: $feedUnitId isTimestampEligible: $isTimestampEligible isNativeAdEligible:$isNativeEligible")

        return hasFeedUnitId && isTimestampEligible && isNativeEligible
    }

    fun updateLastShownTimestamp() {
        val timestampInSeconds = timeService.currentTimestamp
        repository.saveLastShownTimestamp(timestampInSeconds)
    }
}
