/*
 * Builds the log message for a successful balance request, with the ResCashBalance rawValue
 * between # markers.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCashBalance

internal class CashSuccessLog(
    private val balance: ResCashBalance
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#Cash -> synchronization:getBalance::onSuccess # ${balance.rawValue} #"
    }
}
