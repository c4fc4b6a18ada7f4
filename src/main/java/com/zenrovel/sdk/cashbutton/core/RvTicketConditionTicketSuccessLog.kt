/*
 * Builds the info log line for a successful ticket request, with the response's rawValue between #
 * markers.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTicket

internal class RvTicketConditionTicketSuccessLog(
    private val ticket: ResTicket
) : () -> String {
    override fun invoke(): String =
        "AppDataStore#RvTicketCondition -> synchronization:getTicket::onSuccess # ${ticket.rawValue} #"
}
