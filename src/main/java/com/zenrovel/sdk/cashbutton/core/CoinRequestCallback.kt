/*
 * Handles the coin-save response. On success it stores the coin balance and accumulated cash in
 * AppDataStore.Coin, passes the new balance to the callback and broadcasts clickCashButton. On
 * failure it passes -1, shows the failure as a toast on the given activity and broadcasts
 * updatedReceivableBalance.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Activity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCoinBalance
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.network.showToast
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class CoinRequestCallback(
    private val callback: (Int) -> Unit,
    private val activity: Activity
) : IEnvelopeCallback<ResCoinBalance> {
    override fun onSuccess(success: ResCoinBalance) {
        LogTracer.i { CoinRequestSuccessLog(success).invoke() }
        AppDataStore.Coin.apply {
            balance = success.coin
            accumulatedCash = success.accumulatedCash
        }
        with(AppDataStore.Coin) {
            callback.invoke(balance)
        }
        FlowerBroadcast.clickCashButton()
    }

    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.i { CoinRequestFailureLog(failure).invoke() }
        // On failure -1 is passed instead of the stored balance, and AppDataStore.Coin is not
        // touched.
        callback.invoke(-1)
        failure.showToast(activity)
        FlowerBroadcast.updatedReceivableBalance()
    }
}
