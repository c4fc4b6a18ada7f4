package com.zenrovel.cashblock.business.data.behavior.service.inventory.response.ticket

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.Ticket.entity.TicketHistoryData
import com.zenrovel.cashblock.domain.support.extension.toDateTimeValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject
import kotlin.math.abs

/**
 * Collects history entries in the order they appear in the response's "history" array.
 */
class ResHistory : BehaviorFactory() {
    private val historyItems = arrayListOf<TicketHistoryData>()
    val result: List<TicketHistoryData> get() = this.historyItems

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).run {
            // getJSONArray throws when "history" is absent, so the array is required while its
            // entries' fields fall back to defaults.
            val items = getJSONArray("history")
            until(items) { obj ->
                val item = TicketHistoryData(
                    type = toIntValue(obj, "type", 0),
                    subType = toIntValue(obj, "subType", 0),
                    amount = abs(toIntValue(obj, "amount", 0)),
                    balance = toIntValue(obj, "balance", 0),
                    title = toStringValue(obj, "title"),
                    subject = toStringValue(obj, "subject"),
                    description = toStringValue(obj, "description"),
                    dateTime = toDateTimeValue(obj, "createDateTime")
                )
                // Entries are appended, so mapping twice on the same instance would accumulate
                // both lists.
                this@ResHistory.historyItems.add(item)
            }
        }
    }
}
