/*
 * Requests one page of ticket history for a given day and passes the parsed list to the caller.
 * invoke splits the DateTime into separate date fields and adds the paging values. It then sends a
 * GET with BEARER token type, and ResHistory maps the reply into TicketHistoryData items that the
 * IResponse wraps in a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket.ResHistory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockTokenType
import org.joda.time.DateTime

internal class RetrieveHistory(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        dateTime: DateTime,
        pageNo: Int,
        pageCount: Int,
        response: (BehaviorResult<List<TicketHistoryData>>) -> Unit
    ) {
        BehaviorExecutor(
            this.behaviorContext.context, this.behaviorContext.appId, BlockTokenType.BEARER,
            this.behaviorContext.behaviorVerifier,
            "inventory/item/ticket/history",
            "1.0.0",
            BehaviorExecutor.Method.GET,
            argsBody = hashMapOf(
                "year" to dateTime.year,
                "month" to dateTime.monthOfYear,
                "date" to dateTime.dayOfMonth,
                "page" to pageNo,
                "count" to pageCount
            ),
            responseClass = ResHistory::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResHistory> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResHistory) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
