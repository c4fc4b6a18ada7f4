/*
 * Builds the log message for a failed coin sync from the failure's serverMessage rather than its
 * rawValue.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class CoinSyncFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#Coin -> synchronization::onFailure # ${failure.serverMessage} #"
    }
}
