/*
 * Implements RewardRepository by forwarding the status check url to RewardDataSource and returning
 * its Single unchanged.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single

class RewardRepositoryImpl(private val rewardDataSource: RewardDataSource) : RewardRepository {
    /**
     * Nothing is checked or transformed here; the url reaches the data source exactly as given.
     */
    override fun requestStatusCheck(requestCheckUrl: String): Single<RewardStatusCheckResponse> =
        rewardDataSource.requestStatusCheck(requestCheckUrl)
}
