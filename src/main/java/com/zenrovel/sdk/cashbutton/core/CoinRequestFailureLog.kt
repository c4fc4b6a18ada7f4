/*
 * Builds the log message for a failed coin-save request from the failure's string form.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class CoinRequestFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#Coin -> requestSaveCoin::onFailure # $failure #"
    }
}
