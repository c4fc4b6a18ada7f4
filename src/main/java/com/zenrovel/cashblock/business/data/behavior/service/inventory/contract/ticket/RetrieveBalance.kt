/*
 * Requests the ticket count from the inventory service and reports it as a BehaviorResult. invoke
 * sends a GET with BEARER token type and no arguments. ResBalance turns the reply into
 * TicketBalanceData, and the anonymous IResponse forwards either outcome to the callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket.ResBalance
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType

internal class RetrieveBalance(private val behaviorContext: BehaviorContext) {

    operator fun invoke(response: (BehaviorResult<TicketBalanceData>) -> Unit) {
        // The arguments up to the method are positional. Unlike the settings call, this one uses
        // BEARER rather than BASIC token type and passes no argsBody.
        BehaviorExecutor(
            this.behaviorContext.context, this.behaviorContext.appId, BlockTokenType.BEARER,
            this.behaviorContext.behaviorVerifier,
            "inventory/item/ticket/count",
            "1.0.0",
            BehaviorExecutor.Method.GET,
            responseClass = ResBalance::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResBalance> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResBalance) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
