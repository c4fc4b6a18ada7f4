/*
 * Sends an attendance request for the given rewardPath through the repository and returns the
 * resulting DailyReward as a Single. The path is passed on unchanged, with no checking here.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import io.reactivex.Single

class RequestDailyRewardAttendanceUseCase(
    private val repository: DailyRewardRepository,
) {
    operator fun invoke(
        rewardPath: String,
    ): Single<DailyReward> = repository.requestDailyRewardAttendance(rewardPath)
}
