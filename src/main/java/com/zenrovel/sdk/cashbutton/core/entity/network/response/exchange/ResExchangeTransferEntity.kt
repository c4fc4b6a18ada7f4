/*
 * Parses an exchange transfer response body, keeping only the transaction ID.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.exchange

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResExchangeTransferEntity : EnvelopeSuccess() {
    /**
     * Unlike the fields of the other responses, this one has a public setter. It stays empty until
     * makeBody reads transactionID.
     */
    var transactionID: String = ""

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            transactionID = this.toStringValue(key = "transactionID")
        }
    }
}
