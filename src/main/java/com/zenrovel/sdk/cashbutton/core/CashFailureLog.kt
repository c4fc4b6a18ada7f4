/*
 * Builds the log message for a failed balance request from the whole failure's string form, not
 * its rawValue.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class CashFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#Cash -> synchronization:getBalance::onFailure # $failure #"
    }
}
