/*
 * Domain-side daily reward access: a cache check, two reads, the attendance request on a reward
 * path, and the do-not-show-today timestamp.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single

interface DailyRewardRepository {
    fun hasDailyRewardCache(): Boolean
    fun getDailyReward(): Single<DailyReward>
    fun fetchDailyReward(): Single<DailyReward>
    fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward>
    var doNotShowTodayCheckedTimestamp: Long
}
