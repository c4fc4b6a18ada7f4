/*
 * Forwards a status-check URL to the reward repository and returns its Single unchanged, adding no
 * scheduling or error handling of its own.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single

class RequestRewardCheckStatusUseCase(
        private val rewardRepository: RewardRepository) {

    fun execute(requestCheckUrl: String): Single<RewardStatusCheckResponse> {
        return rewardRepository.requestStatusCheck(requestCheckUrl)
    }
}
