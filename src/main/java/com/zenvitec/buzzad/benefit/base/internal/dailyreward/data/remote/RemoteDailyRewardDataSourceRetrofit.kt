/*
 * Calls DailyRewardApi for one ad unit and maps each response to DailyReward. Each call builds the
 * bearer header, and for fetches the user and app keys, from the BuzzAdBenefitBase singleton. Both
 * requests run on the IO scheduler and deliver their results on the Android main thread.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RemoteDailyRewardDataSourceRetrofit (
    private val unitId: String,
    private val dailyRewardApi: DailyRewardApi
) : RemoteDailyRewardDataSource{

    override fun fetchDailyReward(): Single<DailyReward> {
        // These values are read on each call rather than stored, so the current token and user id
        // are sent.
        val authToken = BuzzAdBenefitBase.getInstance().core.authManager.authToken
        val appKey = BuzzAdBenefitBase.getInstance().config.appId
        val userKey = BuzzAdBenefitBase.getInstance().core.userProfile.userId
        return dailyRewardApi.fetchDailyReward("Bearer $authToken", unitId, userKey, appKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The map comes after observeOn, so the conversion runs on the main thread.
                it.toDailyReward()
            }

    }

    /**
     * The attendance request sends only the token, the unit id and the reward path, with no user
     * or app key.
     */
    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        val authToken = BuzzAdBenefitBase.getInstance().core.authManager.authToken
        return dailyRewardApi.requestRewardAttendance("Bearer $authToken", unitId, rewardPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.toDailyReward() }
    }
}
