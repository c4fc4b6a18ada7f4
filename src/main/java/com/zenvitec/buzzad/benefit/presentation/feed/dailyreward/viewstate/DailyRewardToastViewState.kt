/*
 * Tells the daily reward toast to show a message, which may be null, or to hide.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

sealed class DailyRewardToastViewState {
    data class Show(val message: String?) : DailyRewardToastViewState()
    object Hide : DailyRewardToastViewState()
}
