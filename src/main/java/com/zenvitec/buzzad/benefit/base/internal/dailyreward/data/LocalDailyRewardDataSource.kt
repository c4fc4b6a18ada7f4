/*
 * Device-side store for the daily reward: a cached reward that is null when none is kept, and a
 * read-write do-not-show-today timestamp.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.local.CachedDailyReward

internal interface LocalDailyRewardDataSource {
    fun getCachedDailyReward(): CachedDailyReward?
    fun setCachedDailyReward(cachedDailyReward: CachedDailyReward)
    var doNotShowTodayCheckedTimestamp: Long
}
