/*
 * Writes the given timestamp as is to the repository's doNotShowTodayCheckedTimestamp property,
 * which GetDoNotShowTodayCheckedTimestampUseCase reads back.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

class SetDoNotShowTodayCheckedTimestampUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(checkedTimestamp: Long) {
        repository.doNotShowTodayCheckedTimestamp = checkedTimestamp
    }
}
