/*
 * Groups the ticket inventory contracts, so callers reach balance and history lookups through one
 * Ticket object that shares a single BehaviorContext.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket.RetrieveBalance
import com.zenrovel.cashblock.business.data.behavior.service.inventory.contract.ticket.RetrieveHistory

internal object InventoryDataBehavior {
    class Ticket(private val behaviorContext: BehaviorContext) {
        /**
         * Each contract is created on first access and then reused.
         */
        val retrieveBalance: RetrieveBalance by lazy { RetrieveBalance(behaviorContext) }
        val retrieveHistory: RetrieveHistory by lazy { RetrieveHistory(behaviorContext) }
    }
}
