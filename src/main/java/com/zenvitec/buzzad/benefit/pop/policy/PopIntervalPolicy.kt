/*
 * Decides whether a pop may preload, show, or show its preview, using timestamps read from
 * DataStore and intervals from PopRemoteConfig. Every check returns true when its timestamp was
 * never stored. It also returns true when the stored time is later than now, as after a clock
 * change, so a bad timestamp cannot block pops. This class only reads the stored keys.
 */
package com.zenvitec.buzzad.benefit.pop.policy

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig

class PopIntervalPolicy(
    private val dataStore: DataStore,
    private val popRemoteConfig: PopRemoteConfig,
    private val popConfig: PopConfig?
) {
    /**
     * Blocks only while inside the minimum interval. With last=1000 and min=500, now=1500 is
     * blocked because the comparison is inclusive, and now=1501 is allowed. A minimum of 0 or less
     * never blocks.
     */
    fun canPreload(nowInMillis: Long): Boolean {
        val lastPopTimestamp = loadLastPopTimestamp() ?: return true

        if (isAfter(lastPopTimestamp, nowInMillis)) {
            return true
        }

        if (popRemoteConfig.getPopFrequencyMinInterval() > 0) {
            if (nowInMillis <= lastPopTimestamp + popRemoteConfig.getPopFrequencyMinInterval()) {
                return false
            }
        }

        return true
    }

    /**
     * Both comparisons are strict. Example: last=0, min=60000, max=3600000, min ads=3. At
     * now=100000, 2 ads gives false and 3 ads gives true. At now=3600001 the result is true for
     * any ad count.
     */
    fun canShow(nowInMillis: Long, adsSize: Int, articlesSize: Int): Boolean {
        val lastPopTimestamp = loadLastPopTimestamp() ?: return true

        if (isAfter(lastPopTimestamp, nowInMillis)) {
            return true
        }

        // Show the pop again after maxInterval
        if (nowInMillis > lastPopTimestamp + popRemoteConfig.getPopFrequencyMaxInterval()) {
            return true
        }

        // Show the pop again if there's more ads after minInterval
        if (nowInMillis > lastPopTimestamp + popRemoteConfig.getPopFrequencyMinInterval() && adsSize >= popRemoteConfig.getPopFrequencyMinAdsCount()) {
            return true
        }

        return false
    }

    fun canShowPreview(nowInMillis: Long): Boolean {
        // The config value, or 1800000 ms when popConfig is null, is passed as the fallback to the
        // remote config lookup.
        val previewInterval = popRemoteConfig.getPreviewInterval(
            popConfig?.previewIntervalInMillis ?: 1800000L // default interval(30min)
        )
        val lastPreviewTurnOn = loadLastPreviewTurnOnTimestamp() ?: return true

        if (isAfter(lastPreviewTurnOn, nowInMillis)) {
            return true
        }

        // With a 1800000 ms interval and last=0, now=1800000 is still blocked and 1800001 is
        // allowed. A non-positive interval never blocks.
        if (previewInterval > 0) {
            if (lastPreviewTurnOn + previewInterval >= nowInMillis) {
                return false
            }
        }

        return true
    }

    private fun isAfter(lastPopShown: Long, nowInMillis: Long): Boolean {
        return lastPopShown > nowInMillis
    }

    private fun loadLastPopTimestamp(): Long? {
        return dataStore.get("last-timestamp", Long::class.java)
    }

    private fun loadLastPreviewTurnOnTimestamp(): Long? {
        return dataStore.get(
            "pop-handler-last-preview-turn-on-timestamp",
            Long::class.java
        )
    }

}
