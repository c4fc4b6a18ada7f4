/*
 * Exposes the repository's getDailyReward as a callable object and returns its Single untouched,
 * leaving the choice of data source to the repository.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

class GetDailyRewardUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(): Single<DailyReward> = repository.getDailyReward()
}
