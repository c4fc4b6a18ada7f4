/*
 * Counts each empty-coin tip: invoking the object adds one to the stored dashboard tip counter and
 * passes 1 to AppDataStore.Cash.plus.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

internal object EmptyCoinTipAction : () -> Unit {
    override fun invoke() {
        recordCoinFly()
    }

    private fun recordCoinFly() {
        PrefRepository.Tips.run {
            showDashBoardEmptyCoinTipsCount += 1
        }
        AppDataStore.Cash.plus(1)
    }
}
