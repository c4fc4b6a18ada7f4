/*
 * Handles the ticket request result. On success it stores the age-verification flag and the
 * receivable ticket count and passes that count to the callback. A balance update is broadcast on
 * both success and failure.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTicket
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class TicketRequestCallback(
    private val callback: (count: Int) -> Unit
) : IEnvelopeCallback<ResTicket> {

    override fun onSuccess(success: ResTicket) {
        AppConstants.Account.needAgeVerification = success.needAgeVerification
        AppDataStore.TicketCondition.apply {
            // The receivable count is the configured limit minus the tickets already held. For
            // example, a limit of 10 with 3 held gives 7. It goes negative if more tickets are
            // held than the limit.
            receivableCount = AppConstants.Setting.App.cashTicket.limitCount - success.ticketCount
            callback(receivableCount)
            setTimeChecker()
        }
        LogTracer.i { "AppDataStore#TicketCondition -> synchronization:getTicket::onSuccess # ${success.rawValue} #" }

        FlowerBroadcast.updatedReceivableBalance()
    }

    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.e { "AppDataStore#TicketCondition -> synchronization:getTicket::onFailure # $failure #" }
        // On failure the callback receives 0, and the stored receivable count is left unchanged.
        callback(0)

        FlowerBroadcast.updatedReceivableBalance()
    }
}
