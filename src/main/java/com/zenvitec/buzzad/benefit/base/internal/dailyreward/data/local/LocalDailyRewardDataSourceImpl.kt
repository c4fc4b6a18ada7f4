/*
 * Persists daily-reward state as two FileUtils cache entries. One holds the CachedDailyReward
 * JSON, and the other holds the "do not show today" timestamp as a decimal string. Each getter
 * parses back what its matching setter wrote.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local

import android.content.Context
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.LocalDailyRewardDataSource
import com.zenvitec.buzzad.benefit.core.utils.FileUtils

internal class LocalDailyRewardDataSourceImpl(
    private val context: Context,
) : LocalDailyRewardDataSource {
    override fun getCachedDailyReward(): CachedDailyReward? {
        val jsonString = FileUtils.readCache(context, CACHE_KEY)
        // A parse failure returns null from fromJsonString, which the repository treats the same
        // as having no cache.
        return CachedDailyReward.fromJsonString(jsonString)
    }

    override fun setCachedDailyReward(cachedDailyReward: CachedDailyReward) =
        FileUtils.writeCache(
            context,
            CACHE_KEY,
            cachedDailyReward.toJsonString(),
        )

    override var doNotShowTodayCheckedTimestamp: Long
        get() =
            try {
                FileUtils.readCache(context, DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP_CACHE_KEY).toLong()
            } catch (e: Exception) {
                0L
            }
        set(value) =
            FileUtils.writeCache(
                context,
                DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP_CACHE_KEY,
                value.toString(),
            )

    companion object {
        private const val CACHE_KEY =
            "com.zenvitec.buzzad.benefit.base.internal.dailyreward.cached_daily_reward.json"
        private const val DO_NOT_SHOW_TODAY_CHECKED_TIMESTAMP_CACHE_KEY =
            "com.zenvitec.buzzad.benefit.base.internal.dailyreward.do_not_show_today_checked_timestamp.txt"
    }
}
