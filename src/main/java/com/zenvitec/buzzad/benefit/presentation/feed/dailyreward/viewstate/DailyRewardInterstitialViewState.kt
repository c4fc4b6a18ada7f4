/*
 * Two states that tell the daily reward interstitial to show or close.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.viewstate

sealed class DailyRewardInterstitialViewState {
    object Show : DailyRewardInterstitialViewState()
    object Close : DailyRewardInterstitialViewState()
}
