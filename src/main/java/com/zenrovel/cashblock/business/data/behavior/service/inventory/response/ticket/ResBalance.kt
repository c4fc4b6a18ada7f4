/*
 * Reads the ticket balance from an array of inventory entries, taking the count of the one
 * matching entry.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketBalanceData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONArray

internal class ResBalance : BehaviorFactory() {
    var result: TicketBalanceData = TicketBalanceData()
        private set
    override fun mapper(responseValue: String) {
        // The reply must be a JSON array, otherwise the JSONArray constructor throws.
        val historyItems = JSONArray(responseValue)
        // This stays 0 when no entry matches, so a missing ticket item reads as a zero balance.
        var count = 0
        // only the entry with this item ID supplies the count
        historyItems.until { items ->
            when (items.toStringValue("itemID")) {
                "2cb21818f26346fbb86173ae6b39bd14" -> {
                    // If several entries share the ID, the last one visited wins.
                    count = items.toIntValue("count")
                }
                else -> Unit
            }
        }
        this.result = TicketBalanceData(count)
    }
}
