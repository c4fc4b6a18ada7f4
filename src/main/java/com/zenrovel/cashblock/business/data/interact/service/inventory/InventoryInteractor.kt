/*
 * Wraps InventoryDataBehavior.Ticket so callers can fetch a ticket balance and a paged ticket
 * history. Each method forwards its arguments to the lazily created behavior. It then hands the
 * behavior's result, together with the caller's callback, to the inherited sendResponse.
 */
package com.zenrovel.cashblock.business.data.interact.service.inventory

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.inventory.InventoryDataBehavior
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataContract
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.domain.basement.block.IBlockConfig
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import org.joda.time.DateTime

internal object InventoryInteractor {

    class Ticket internal constructor(
        context: Context,
        blockConfig: IBlockConfig,
    ) : InteractDataContract(context, blockConfig) {
        /**
         * Created on first access from behaviorContext; Kotlin's default lazy is synchronized, so
         * concurrent first calls share one instance.
         */
        private val behavior by lazy {
            InventoryDataBehavior.Ticket(behaviorContext)
        }

        fun retrieveBalance(response: (InteractDataResult<TicketBalanceData>) -> Unit) {
            behavior.retrieveBalance.invoke { result ->
                sendResponse(result, response)
            }
        }

        /**
         * dateTime, pageNo and pageCount go to the behavior unchanged and in that order, and no
         * range checks happen here.
         */
        fun retrieveHistory(dateTime: DateTime, pageNo: Int, pageCount: Int, response: (InteractDataResult<List<TicketHistoryData>>) -> Unit) {
            behavior.retrieveHistory.invoke(
                dateTime, pageNo, pageCount
            ) { result ->
                sendResponse(result, response)
            }
        }
    }
}
