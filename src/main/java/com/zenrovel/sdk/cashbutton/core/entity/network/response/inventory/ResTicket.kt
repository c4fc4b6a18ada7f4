/*
 * Parses a ticket status JSON object for one item into its ticket count, its limit count and an
 * age verification flag.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory

import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResTicket : EnvelopeSuccess() {

    /**
     * This is lateinit, so reading itemID before makeBody runs throws.
     */
    lateinit var itemID: String
    var ticketCount: Int = 0
    var ticketLimitCount: Int = 0
    var needAgeVerification: Boolean = false

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            itemID = this.toStringValue("itemID")
            ticketCount = this.toIntValue("ticketCount")
            ticketLimitCount = this.toIntValue("ticketLimitCount")
            // Unlike the other keys, this one passes an explicit default of false to
            // toBooleanValue.
            needAgeVerification = this.toBooleanValue("needAgeVerification", defaultValue = false)
        }
    }

}
