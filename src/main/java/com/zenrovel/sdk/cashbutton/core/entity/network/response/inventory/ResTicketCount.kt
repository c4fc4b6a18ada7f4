/*
 * Scans a JSON array of per-item counts and keeps only the count whose itemID matches the single
 * fixed ID in the when branch. Every other entry is read and then ignored.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory

import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.until
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONArray

class ResTicketCount : EnvelopeSuccess() {

    var cashTicketCount: Int = 0

    override fun makeBody(responseValue: String) {
        JSONArray(responseValue).until {
            val itemID = it.toStringValue("itemID")
            val ticketCount = it.toIntValue("count")
            //캐시 티켓 아이템의 개수만 저장함.
            when (itemID) {
                "e1af96f44db641a2b718bfb1d558eba4" -> {
                    // If no entry matches, cashTicketCount keeps its initial 0. If several entries
                    // match, the last one read overwrites the earlier ones.
                    cashTicketCount = ticketCount
                }
            }
        }
    }

}
