/*
 * Meets the same data source contract without real credentials: the auth header, unit id and user
 * key go out as empty strings, and only the app key is supplied.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward

import io.reactivex.Single

class RemoteDailyRewardDataSourceStub(
    private val dailyRewardApi: DailyRewardApi,
    private val appKey: String
) : RemoteDailyRewardDataSource{

    override fun fetchDailyReward(): Single<DailyReward> {
        // No subscribeOn or observeOn is applied here, so threading is left to the caller.
        return dailyRewardApi.fetchDailyReward("","","", appKey).map {
            it.toDailyReward()
        }
    }

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        return dailyRewardApi.requestRewardAttendance("","", rewardPath).map { it.toDailyReward() }
    }

}
