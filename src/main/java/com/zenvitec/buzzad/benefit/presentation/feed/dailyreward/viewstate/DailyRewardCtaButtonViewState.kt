/*
 * States for the daily reward call-to-action button: it either shows a given daily reward or
 * reports the type of an ad error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.core.ad.AdError

sealed class DailyRewardCtaButtonViewState {
    data class Show(
        val dailyReward: DailyReward
    ) : DailyRewardCtaButtonViewState()

    data class Error(val errorType: AdError.AdErrorType) : DailyRewardCtaButtonViewState()
}
