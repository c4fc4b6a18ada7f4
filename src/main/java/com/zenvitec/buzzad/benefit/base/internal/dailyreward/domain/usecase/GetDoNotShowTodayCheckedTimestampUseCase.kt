/*
 * Reads the repository's doNotShowTodayCheckedTimestamp property on every call, and the return
 * type is inferred from that property.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

class GetDoNotShowTodayCheckedTimestampUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke() = repository.doNotShowTodayCheckedTimestamp
}
