/*
 * Builds DailyRewardBottomSheetViewModel with the given service whatever modelClass is requested,
 * so the unchecked cast holds only when callers ask for that class.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService

class DailyRewardBottomSheetViewModelFactory(
    private val dailyRewardService: DailyRewardService
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DailyRewardBottomSheetViewModel(dailyRewardService) as T
}
