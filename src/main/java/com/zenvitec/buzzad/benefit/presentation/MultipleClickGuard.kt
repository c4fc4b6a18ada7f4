package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.lib.BuzzLog

/**
 * @constructor Create empty Multiple click guard
 * Provides guard to avoid click is performing multiple time in interval.
 *
 */
class MultipleClickGuard {

    companion object {
        const val TAG = "MultipleClickGuard"

        /**
         * Default interval millis.
         * Default value is `1000L`
         */
        const val DEFAULT_INTERVAL = 1000L
    }

    /**
     * Starts at 0, so the first click with a real wall-clock time always passes the interval
     * check.
     */
    private var lastClickTimeMillis = 0L

    /**
     * Click interval in millis
     * Default value is `1000L`
     */
    var interval: Long = DEFAULT_INTERVAL

    private fun isIntervalPassed(clickTimeMillis: Long): Boolean {
        // Exactly one interval later counts as passed, e.g. last 1000, interval 1000, click at
        // 2000 runs.
        return (clickTimeMillis - lastClickTimeMillis) >= interval
    }

    private fun isClockRewound(clickTimeMillis: Long): Boolean {
        return lastClickTimeMillis > clickTimeMillis
    }

    /**
     * Try [onClick] after checking interval passed.
     *
     * @param clickTimeMillis Current click time millis. default value is `System.currentTimeMillis()`
     * @param onClick Action for clicking.
     */
    fun tryClick(clickTimeMillis: Long = System.currentTimeMillis(), onClick: () -> Unit) {
        when {
            // A click time earlier than the last recorded one means the clock moved back, so the
            // click runs and resets the baseline; otherwise the difference would stay negative and
            // block every click until the clock caught up.
            isClockRewound(clickTimeMillis) -> {
                lastClickTimeMillis = clickTimeMillis
                onClick()
            }
            isIntervalPassed(clickTimeMillis) -> {
                lastClickTimeMillis = clickTimeMillis
                onClick()
            }
            else -> {
                BuzzLog.d(TAG, "MultipleClickGuard: tryClick: interval not passed")
            }
        }
    }
}
