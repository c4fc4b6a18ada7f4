/*
 * Builds the log message for a successful coin-save request, with the ResCoinBalance rawValue
 * between # markers.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCoinBalance

internal class CoinRequestSuccessLog(
    private val balance: ResCoinBalance
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#Coin -> requestSaveCoin::onSuccess -> # ${balance.rawValue} #"
    }
}
