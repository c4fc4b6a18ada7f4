/*
 * Builds the log message for a successful coin sync, with the ResCoinBalance rawValue between #
 * markers.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCoinBalance

internal class CoinSyncSuccessLog(
    private val balance: ResCoinBalance
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#Coin -> synchronization::onSuccess # ${balance.rawValue} #"
    }
}
