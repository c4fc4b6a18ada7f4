/*
 * Returns the repository's hasDailyRewardCache result as is, and its type is inferred from that
 * method.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

class HasDailyRewardCacheUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke() = repository.hasDailyRewardCache()
}
