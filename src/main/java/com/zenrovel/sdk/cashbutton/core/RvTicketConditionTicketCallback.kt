/*
 * Turns the ticket response into a receivable count, passes that count to the callback, records
 * the check time and broadcasts a balance update. On failure the callback gets 0 and the broadcast
 * still fires.
 */
package com.zenrovel.sdk.cashbutton.core

import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTicket
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class RvTicketConditionTicketCallback(
    private val callback: (Int) -> Unit
) : IEnvelopeCallback<ResTicket> {
    override fun onFailure(failure: EnvelopeFailure) {
        LogTracer.e { RvTicketConditionTicketFailureLog(failure).invoke() }
        callback.invoke(0)
        FlowerBroadcast.updatedReceivableBalance()
    }

    override fun onSuccess(success: ResTicket) {
        AppConstants.Account.needAgeVerification = success.needAgeVerification
        // The count is limitCount minus the tickets already held; for example, a limit of 10 and a
        // ticketCount of 3 give 7. The value is not clamped, so a ticketCount above the limit
        // gives a negative count.
        AppDataStore.RvTicketCondition.receivableCount =
            AppConstants.Setting.App.rvTicket.limitCount - success.ticketCount
        callback.invoke(AppDataStore.RvTicketCondition.receivableCount)
        AppDataStore.RvTicketCondition.setTimeChecker()
        LogTracer.i { RvTicketConditionTicketSuccessLog(success).invoke() }
        FlowerBroadcast.updatedReceivableBalance()
    }
}
