/*
 * Turns a history reply into a list of TicketHistoryData, one item per object in its history
 * array. mapper appends each parsed entry to a private list, and result exposes that list
 * directly.
 */
package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject
import kotlin.math.abs

internal class ResHistory : BehaviorFactory() {
    private val historyItems = arrayListOf<TicketHistoryData>()
    /**
     * This returns the backing list itself, so a second mapper call would show up here as appended
     * items rather than a replaced list.
     */
    val result: List<TicketHistoryData> get() = this.historyItems

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            // getJSONArray throws if history is missing, so the reply must carry the array even
            // when it is empty.
            val items = getJSONArray("history")
            // Amount keeps only its absolute value, e.g. -5 becomes 5, and each numeric field
            // passes 0 as its fallback.
            items.until { obj ->
                val item = TicketHistoryData(
                    type = obj.toIntValue("type", 0),
                    subType = obj.toIntValue("subType", 0),
                    amount = abs(obj.toIntValue("amount", 0)),
                    balance = obj.toIntValue("balance", 0),
                    title = obj.toStringValue("title"),
                    subject = obj.toStringValue("subject"),
                    description = obj.toStringValue("description"),
                    createDateTime = obj.toDateTimeValue("createDateTime")
                )
                this@ResHistory.historyItems.add(item)
            }
        }
    }
}
