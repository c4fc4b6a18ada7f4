/*
 * Repository over a BaseRewardDataSource that forwards both calls unchanged, parameters and errors
 * included.
 */
package com.zenvitec.buzzad.benefit.core.reward.data.repository

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.reward.data.source.BaseRewardDataSource
import com.zenvitec.buzzad.benefit.core.reward.domain.repository.BaseRewardRepository
import io.reactivex.Completable
import io.reactivex.Single

class BaseRewardRepositoryImpl(private val baseRewardDataSource: BaseRewardDataSource) : BaseRewardRepository {
    /**
     * Adds no caching, so each call reaches the data source.
     */
    override fun fetchBaseReward(params: Map<String, String>): Single<BaseReward> = baseRewardDataSource.fetchBaseReward(params)

    /**
     * Completes when the data source's claim completes; no result value is read.
     */
    override fun requestBaseReward(params: Map<String, String>): Completable = baseRewardDataSource.requestBaseReward(params)
}
