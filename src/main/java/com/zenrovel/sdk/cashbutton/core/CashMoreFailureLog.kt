/*
 * Builds the log message for a failed cash-more sync from the failure's rawValue, using arrow
 * separators.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class CashMoreFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String {
        return "AppDataStore#CashMore -> synchronization -> onFailure -> ${failure.rawValue}"
    }
}
