/*
 * BaseRewardDataSource that passes each parameter map straight to BaseRewardServiceApi. The remote
 * Single and Completable, with their network errors, reach the repository unchanged.
 */
package com.zenvitec.buzzad.benefit.core.reward.data.source.remote

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import com.zenvitec.buzzad.benefit.core.reward.data.source.BaseRewardDataSource
import io.reactivex.Completable
import io.reactivex.Single

class BaseRewardDataSourceRetrofit(private val baseRewardServiceApi: BaseRewardServiceApi) : BaseRewardDataSource {
    override fun fetchBaseReward(params: Map<String, String>): Single<BaseReward> = baseRewardServiceApi.fetchBaseReward(params)

    /**
     * Gets the fetch's map plus amount and, when present, reward_key, as built by
     * BaseRewardUseCase.
     */
    override fun requestBaseReward(params: Map<String, String>): Completable = baseRewardServiceApi.requestBaseReward(params)
}
