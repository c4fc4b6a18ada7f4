/*
 * Server side of the daily reward: fetch its state, or post attendance on a path; each answers one
 * DailyReward.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single

interface RemoteDailyRewardDataSource {
    fun fetchDailyReward(): Single<DailyReward>
    fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward>
}
