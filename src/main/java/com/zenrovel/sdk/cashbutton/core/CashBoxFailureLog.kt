/*
 * Builds the log message for a failed cash-box user sync, with the failure's rawValue between #
 * markers.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class CashBoxFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#CashBox -> synchronization:getCashBoxUser::onFailure # ${failure.rawValue} #"
    }
}
