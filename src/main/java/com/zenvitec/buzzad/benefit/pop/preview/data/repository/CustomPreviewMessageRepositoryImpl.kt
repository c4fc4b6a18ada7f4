/*
 * canShowCustomPreviewMessage runs a fixed chain of checks, and any of them can return false. The
 * chain is the feature flag, a stored config with a message, the period and hour window, four
 * caps, and finally the minimum interval since the last show. The counters and times live in
 * stateDataSource and the config in localDataSource; remoteDataSource is only used to fetch.
 * Refreshing takes three calls that nothing here chains: shouldUpdate, fetchConfig, then
 * saveConfig with the result. Daily counters restart only when resetFrequencyCappingCountIfNeeded
 * is called.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.repository

import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import java.util.Calendar

/**
 * Keeps the server's custom preview message config on the device, refreshes it at most once per
 * UPDATE_INTERVAL_MILLIS while the remote config enables the feature, and decides from the stored
 * counters whether the message may show now. Daily counters start again each calendar day.
 */
class CustomPreviewMessageRepositoryImpl(
    private val remoteDataSource: CustomPreviewMessageConfigDataSource,
    private val stateDataSource: CustomPreviewMessageStateDataSource,
    private val localDataSource: CustomPreviewMessageConfigDataSource,
    private val popRemoteConfig: PopRemoteConfig,
) : CustomPreviewMessageRepository {

    override fun canShowCustomPreviewMessage(timestampInMillis: Long): Boolean {
        if (!popRemoteConfig.getCustomPreviewMessageEnabled()) return false
        val config = getCustomPreviewMessageConfig() ?: return false
        // A config whose message is null or empty never shows.
        if (config.message.isNullOrEmpty()) return false
        if (!isValidPeriodAndTime(timestampInMillis, config)) return false
        if (isCapped(config.dailyImpressionCap, stateDataSource.loadDailyImpressionCount())) return false
        if (isCapped(config.totalImpressionCap, stateDataSource.loadTotalImpressionCount())) return false
        if (isCapped(config.dailyClickCap, stateDataSource.loadDailyClickCount())) return false
        if (isCapped(config.totalClickCap, stateDataSource.loadTotalClickCount())) return false
        val lastShownTime = stateDataSource.loadLastShownTime()
        // A negative last shown time means the message was never shown. For example,
        // minIntervalMillis 600000 with a last show at 1000000 allows a show from 1600000 on.
        return lastShownTime < 0 || timestampInMillis - lastShownTime >= config.minIntervalMillis
    }

    /**
     * A cap of 0 or less never caps. With a cap of 3, counts 0 to 2 pass and 3 fails.
     */
    private fun isCapped(cap: Long, count: Long) = cap > 0 && count >= cap

    /**
     * Reads the device copy on every call, so each getter below loads it again.
     */
    override fun getCustomPreviewMessageConfig(): CustomPreviewMessageConfig? = localDataSource.loadConfig()

    override fun getIconUrl(): String? = getCustomPreviewMessageConfig()?.iconUrl

    override fun getLandingUrl(): String? = getCustomPreviewMessageConfig()?.landingUrl

    override fun getMessage(): String? = getCustomPreviewMessageConfig()?.message

    /**
     * Daily and total counts rise together, each as a separate load then save.
     */
    override fun increaseClickCount() {
        stateDataSource.saveDailyClickCount(stateDataSource.loadDailyClickCount() + 1)
        stateDataSource.saveTotalClickCount(stateDataSource.loadTotalClickCount() + 1)
    }

    override fun increaseImpressionCount() {
        stateDataSource.saveDailyImpressionCount(stateDataSource.loadDailyImpressionCount() + 1)
        stateDataSource.saveTotalImpressionCount(stateDataSource.loadTotalImpressionCount() + 1)
    }

    /**
     * A start or end of 0 leaves that side of the period open; the hour of day must be in
     * [startHour, endHour).
     */
    override fun isValidPeriodAndTime(
        timestampInMillis: Long,
        customPreviewMessageConfig: CustomPreviewMessageConfig
    ): Boolean {
        val config = customPreviewMessageConfig
        // startAt is inclusive and endAt exclusive: endAt 5000 rejects 5000 but accepts 4999.
        if (config.startAt > 0 && timestampInMillis < config.startAt) return false
        if (config.endAt > 0 && timestampInMillis >= config.endAt) return false
        // Uses the default time zone, so the hour window follows the device clock.
        val hour = Calendar.getInstance().apply { timeInMillis = timestampInMillis }.get(Calendar.HOUR_OF_DAY)
        // For example, startHour 9 and endHour 21 allow 09:00 to 20:59; a startHour equal to
        // endHour allows no hour.
        return hour >= config.startHour && hour < config.endHour
    }

    override fun resetFrequencyCappingCountIfNeeded() {
        val now = System.currentTimeMillis()
        // Compares calendar days in the default time zone, so the first call after local midnight
        // resets the counts. Stamping now makes further calls that day do nothing.
        if (!isSameDay(stateDataSource.loadLastFrequencyCappingUpdatedTime(), now)) {
            stateDataSource.saveDailyImpressionCount(0L)
            stateDataSource.saveDailyClickCount(0L)
            stateDataSource.saveLastFrequencyCappingUpdatedTime(now)
        }
    }

    private fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        // The year must match too, so the same day of year in two different years counts as
        // different days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    override fun saveLastShownTime(lastShownTime: Long) {
        stateDataSource.saveLastShownTime(lastShownTime)
    }

    override fun shouldUpdate(): Boolean {
        if (!popRemoteConfig.getCustomPreviewMessageEnabled()) return false
        val lastUpdatedTime = stateDataSource.loadLastUpdatedTime()
        // A negative stored time means never updated. For example, an update at 10:00 allows the
        // next one from 11:00.
        return lastUpdatedTime < 0 || System.currentTimeMillis() - lastUpdatedTime >= UPDATE_INTERVAL_MILLIS
    }

    /**
     * A failed fetch is not reported, so the stored config stays and the next update tries again.
     */
    override fun fetchConfig(unitId: String, onFetchedListener: CustomPreviewMessageRepository.OnFetchedListener) {
        remoteDataSource.fetchConfig(unitId, object : CustomPreviewMessageConfigDataSource.OnFetchedListener {
            override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
                // A successful fetch does not save anything; the caller passes the result to
                // saveConfig.
                onFetchedListener.onSuccess(customPreviewMessageConfig)
            }

            override fun onFail() {
            }
        })
    }

    /**
     * A null config (none set on the server) removes the stored one.
     */
    override fun saveConfig(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
        if (customPreviewMessageConfig == null) {
            localDataSource.deleteConfig()
        } else {
            localDataSource.saveConfig(customPreviewMessageConfig)
        }
        // The time is stamped on both save and delete, so shouldUpdate waits a full interval even
        // after an empty result.
        stateDataSource.saveLastUpdatedTime(System.currentTimeMillis())
    }

    companion object {
        /**
         * One hour: 60 × 60 × 1000 = 3,600,000 ms.
         */
        const val UPDATE_INTERVAL_MILLIS = 60 * 60 * 1000L
    }
}
