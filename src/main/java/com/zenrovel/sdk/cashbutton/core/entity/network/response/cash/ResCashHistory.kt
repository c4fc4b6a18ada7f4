/*
 * Turns a success response body into a total count, a button value and a list of history entries,
 * each built from one item of the history array.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash

import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryRelationType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item.HistoryCashEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResCashHistory : EnvelopeSuccess() {
    var button = 0
        private set
    var totalCount = 0
        private set
    /**
     * Only makeBody appends to this list, and it never clears it, so parsing twice into the same
     * object adds every entry again.
     */
    val history = mutableListOf<HistoryCashEntity>()

    override fun makeBody(responseValue: String) {
        val json = JSONObject(responseValue)
        with(JSONExtension) {
            this@ResCashHistory.totalCount = json.toIntValue("totalCount")
            this@ResCashHistory.button = json.toIntValue("button")
            // The safe call skips the loop when toJSONArrayValue returns null, which leaves
            // history empty. The integer type and relationType values go through the enum from
            // functions.
            json.toJSONArrayValue("history")?.until { item ->
                history.add(
                    HistoryCashEntity(
                        cash = item.toIntValue("cash"),
                        balance = item.toIntValue("balance"),
                        historyType = CashHistoryType.from(item.toIntValue("type")),
                        historyRelationType = CashHistoryRelationType.from(item.toIntValue("relationType")),
                        subject = item.toStringValue("subject"),
                        description = item.toStringValue("description"),
                        createDateTime = item.toDateTimeValue("createDateTime")
                    )
                )
            }
        }
    }
}
