/*
 * Builds the info log line for a failed offerwall tab request, ending with the failure's rawValue.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class OfferwallTabSyncFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke() =
        "AppDataStore#OfferwallTab -> synchronization -> getOfferwallTabs -> onFailure -> ${failure.rawValue}"
}
