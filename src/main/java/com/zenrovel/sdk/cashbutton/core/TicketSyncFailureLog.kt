/*
 * Builds the error log line for a failed ticket count request, ending with the failure's rawValue.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class TicketSyncFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String =
        "AppDataStore#Ticket -> synchronization:getTicketCount::onFailure # ${failure.rawValue} #"
}
