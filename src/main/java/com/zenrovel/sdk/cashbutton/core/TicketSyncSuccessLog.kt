/*
 * Builds the info log line for a successful ticket count request, with the response's rawValue
 * between # markers.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTicketCount

internal class TicketSyncSuccessLog(
    private val count: ResTicketCount
) : () -> String {
    override fun invoke(): String =
        "AppDataStore#Ticket -> synchronization:getTicketCount::onSuccess # ${count.rawValue} #"
}
