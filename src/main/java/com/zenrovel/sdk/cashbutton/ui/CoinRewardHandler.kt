/*
 * Handles a reward count passed in as an Int. Negative counts are dropped. For any other count, it
 * flies a coin on the activity's UI thread, then updates the stored counters, fires the custom
 * button event, and starts account verification. The caller's callback runs last and receives the
 * original count.
 */
package com.zenrovel.sdk.cashbutton.ui

import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.VerifyAccountLinkHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.VerifyAccountActionType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal class CoinRewardHandler(
    private val layout: CashButtonLayout,
    private val callback: (count: Int) -> Unit
) : (Int) -> Unit {

    override fun invoke(reward: Int) {
        this.onRewardCount(reward)
    }

    private fun onRewardCount(reward: Int) {
        // Only negative counts are ignored, so a count of zero still runs the full animation and
        // verification path.
        if (reward < 0) return

        layout.activity.runOnUiThread {
            // When coinFlyAnimator is null the safe call skips the block, so no counters change
            // and the callback is not called.
            layout.coinFlyAnimator?.requestFlyCoin {
                PrefRepository.Tips.showDashBoardEmptyCoinTipsCount = PrefRepository.Tips.showDashBoardEmptyCoinTipsCount + 1
                // Stored cash rises by exactly one whatever the count is; for example, a reward of
                // 5 still adds 1.
                AppDataStore.Cash.plus(1)

                layout.sendCustomButtonEvent()
                VerifyAccountLinkHelper.verifyAccount(
                    activity = layout.activity,
                    actionType = VerifyAccountActionType.ACQUIRE_CASH,
                    callback = { callback(reward) }
                )
            }
        }
    }
}
