/*
 * Stores the response's cash ticket count in AppDataStore.Ticket.quantity, then signals completion
 * and logs.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTicketCount
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class TicketSyncCallback(
    private val callback: () -> Unit
) : IEnvelopeCallback<ResTicketCount> {
    override fun onFailure(failure: EnvelopeFailure) {
        // Failure still invokes the callback, before logging, and leaves the stored quantity
        // unchanged.
        callback.invoke()
        LogTracer.e { TicketSyncFailureLog(failure).invoke() }
    }

    override fun onSuccess(success: ResTicketCount) {
        AppDataStore.Ticket.quantity = success.cashTicketCount
        callback.invoke()
        LogTracer.i { TicketSyncSuccessLog(success).invoke() }
    }
}
