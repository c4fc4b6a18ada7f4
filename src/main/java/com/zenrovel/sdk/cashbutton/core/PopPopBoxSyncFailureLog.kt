/*
 * Builds the error log line for a failed PopPopBox user request, ending with the failure's
 * rawValue.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class PopPopBoxSyncFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke() =
        "AppDataStore#PopPopBox -> synchronization -> getPopPopBoxUser -> onFailure -> ${failure.rawValue}"
}
