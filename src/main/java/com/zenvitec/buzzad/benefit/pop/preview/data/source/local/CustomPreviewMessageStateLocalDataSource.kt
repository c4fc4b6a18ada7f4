/*
 * Persists the counters and timestamps that decide when the custom preview message may be shown,
 * one DataStore entry per value under its own fixed key. Every load falls back to a default when
 * nothing is stored, and every save overwrites the entry with the value given. Incrementing or
 * resetting a counter is therefore a load followed by a save, done by the caller. Daily and total
 * counts use separate keys, so resetting one leaves the other untouched.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource

class CustomPreviewMessageStateLocalDataSource(val dataStore: DataStore) :
    CustomPreviewMessageStateDataSource {

    private val lastUpdatedTimeKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_UPDATED_TIME"
    private val lastShownTimeKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_SHOWN_TIME"

    private val dailyImpressionCountKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_IMPRESSION_COUNT"
    private val totalImpressionCountKey= "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_IMPRESSION_COUNT"

    private val dailyClickCountKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_DAILY_CLICK_COUNT"
    private val totalClickCountKey: String = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_TOTAL_CLICK_COUNT"

    /**
     * Kept apart from lastUpdatedTimeKey, so the config refresh time and the capping reset time
     * are saved and read independently.
     */
    private val lastFrequencyCappingUpdatedKey = "com.zenvitec.buzzad.benefit.pop.KEY_CUSTOM_PREVIEW_MESSAGE_LAST_FREQUENCY_CAPPING_UPDATED"

    override fun loadDailyClickCount(): Long {
        return dataStore.get(dailyClickCountKey, Long::class.java) ?: 0L
    }

    override fun loadDailyImpressionCount(): Long {
        return dataStore.get(dailyImpressionCountKey, Long::class.java) ?: 0L
    }

    /**
     * Defaults to 0, unlike the shown and updated times below.
     */
    override fun loadLastFrequencyCappingUpdatedTime(): Long {
        return dataStore.get(lastFrequencyCappingUpdatedKey, Long::class.java) ?: 0L
    }

    /**
     * Returns -1 when nothing has been saved, so a stored 0 and a missing entry stay distinct.
     */
    override fun loadLastShownTime(): Long {
        return dataStore.get(lastShownTimeKey, Long::class.java) ?: -1L
    }

    override fun loadLastUpdatedTime(): Long {
        return dataStore.get(lastUpdatedTimeKey, Long::class.java) ?: -1L
    }

    override fun loadTotalClickCount(): Long {
        return dataStore.get(totalClickCountKey, Long::class.java) ?: 0L
    }

    override fun loadTotalImpressionCount(): Long {
        return dataStore.get(totalImpressionCountKey, Long::class.java) ?: 0L
    }

    /**
     * Overwrites the stored value rather than adding to it; for example, after loadDailyClickCount
     * returns 4, the caller saves 5 to record one more click.
     */
    override fun saveDailyClickCount(count: Long) {
        dataStore.set(dailyClickCountKey, count)
    }

    override fun saveDailyImpressionCount(count: Long) {
        dataStore.set(dailyImpressionCountKey,count)
    }

    override fun saveLastFrequencyCappingUpdatedTime(lastFrequencyCappingUpdatedTime: Long) {
        dataStore.set(lastFrequencyCappingUpdatedKey, lastFrequencyCappingUpdatedTime)
    }

    override fun saveLastShownTime(lastShownTime: Long) {
        dataStore.set(lastShownTimeKey, lastShownTime)
    }

    override fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        dataStore.set(lastUpdatedTimeKey, lastUpdatedTime)
    }

    override fun saveTotalClickCount(count: Long) {
        dataStore.set(totalClickCountKey, count)
    }

    override fun saveTotalImpressionCount(count: Long) {
        dataStore.set(totalImpressionCountKey,count)
    }
}
