/*
 * Builds the error log line for a failed ticket request, interpolating the failure object's
 * toString rather than its rawValue.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure

internal class RvTicketConditionTicketFailureLog(
    private val failure: EnvelopeFailure
) : () -> String {
    override fun invoke(): String =
        "AppDataStore#RvTicketCondition -> synchronization:getTicket::onFailure # $failure #"
}
