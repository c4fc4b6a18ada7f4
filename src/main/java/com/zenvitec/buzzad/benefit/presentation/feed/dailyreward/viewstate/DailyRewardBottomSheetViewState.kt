/*
 * Tells the daily reward bottom sheet to show, with an optional toast message, or to close.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

sealed class DailyRewardBottomSheetViewState {
    data class Show(val toastMessage: String? = null) : DailyRewardBottomSheetViewState()
    object Close : DailyRewardBottomSheetViewState()
}
