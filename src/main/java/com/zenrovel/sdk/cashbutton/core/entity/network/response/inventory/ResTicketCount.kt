package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONArray

/**
 * Only the count for one fixed itemID is kept; counts for other items are ignored.
 */
class ResTicketCount : EnvelopeSuccess() {

    var cashTicketCount: Int = 0

    override fun makeBody(responseValue: String) {
        JSONExtension.until(JSONArray(responseValue)) {
            val itemID = JSONExtension.toStringValue(it, "itemID")
            val ticketCount = JSONExtension.toIntValue(it, "count")
            //캐시 티켓 아이템의 개수만 저장함.
            when (itemID) {
                "e1af96f44db641a2b718bfb1d558eba4" -> {
                    // If that itemID is missing, the value stays 0. If it appears more than once,
                    // the last count wins.
                    cashTicketCount = ticketCount
                }
            }
        }
    }

}
