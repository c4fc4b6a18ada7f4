/*
 * Handles the coin balance sync response. On success it updates the age-verification flag and
 * AppDataStore.Coin.balance, passes the stored balance to the callback and broadcasts
 * updatedReceivableBalance. Unlike CoinRequestCallback, it does not store accumulated cash.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCoinBalance
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class CoinSyncCallback(
    private val callback: (Int) -> Unit
) : IEnvelopeCallback<ResCoinBalance> {
    override fun onSuccess(success: ResCoinBalance) {
        AppConstants.Account.needAgeVerification = success.needAgeVerification
        LogTracer.i { CoinSyncSuccessLog(success).invoke() }
        AppDataStore.Coin.balance = success.coin
        with(AppDataStore.Coin) {
            callback.invoke(balance)
        }
        FlowerBroadcast.updatedReceivableBalance()
    }

    override fun onFailure(failure: EnvelopeFailure) {
        // Failure does not invoke the callback; it only logs and still broadcasts
        // updatedReceivableBalance.
        LogTracer.i { CoinSyncFailureLog(failure).invoke() }
        FlowerBroadcast.updatedReceivableBalance()
    }
}
