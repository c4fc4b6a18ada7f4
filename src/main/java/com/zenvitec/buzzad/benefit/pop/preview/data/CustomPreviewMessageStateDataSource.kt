/*
 * Each saved value is read back by the matching load method. The repository treats a negative
 * value from loadLastShownTime or loadLastUpdatedTime as never.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data

/**
 * Stored counters and times of the custom preview message.
 */
interface CustomPreviewMessageStateDataSource {
    /**
     * Times are compared against System.currentTimeMillis, so they are epoch milliseconds.
     */
    fun loadDailyClickCount(): Long
    fun loadDailyImpressionCount(): Long
    fun loadLastFrequencyCappingUpdatedTime(): Long
    fun loadLastShownTime(): Long
    fun loadLastUpdatedTime(): Long
    fun loadTotalClickCount(): Long
    fun loadTotalImpressionCount(): Long

    fun saveDailyClickCount(count: Long)
    fun saveDailyImpressionCount(count: Long)
    fun saveLastFrequencyCappingUpdatedTime(lastFrequencyCappingUpdatedTime: Long)
    fun saveLastShownTime(lastShownTime: Long)
    fun saveLastUpdatedTime(lastUpdatedTime: Long)
    fun saveTotalClickCount(count: Long)
    fun saveTotalImpressionCount(count: Long)
}
