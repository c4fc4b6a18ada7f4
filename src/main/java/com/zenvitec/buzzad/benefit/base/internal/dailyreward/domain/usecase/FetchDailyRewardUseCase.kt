/*
 * Exposes the repository's fetchDailyReward as a callable object and returns its Single unchanged,
 * so threading and errors are whatever the repository defines.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

class FetchDailyRewardUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(): Single<DailyReward> = repository.fetchDailyReward()
}
