/*
 * Declares the reward status check by url, which RewardRepositoryImpl forwards to
 * RewardDataSource.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import io.reactivex.Single

/**
 * Reward calls of the campaign event server.
 */
interface RewardRepository {
    fun requestStatusCheck(requestCheckUrl: String): Single<RewardStatusCheckResponse>
}
