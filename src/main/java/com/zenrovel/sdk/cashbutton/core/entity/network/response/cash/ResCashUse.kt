/*
 * Parses the response to a cash use into a transaction ID and the balance that follows it.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResCashUse : EnvelopeSuccess() {
    /**
     * This is lateinit, so reading it before makeBody sets it throws
     * UninitializedPropertyAccessException, while balance would just read 0.
     */
    lateinit var cashTransactionID: String
        private set
    var balance: Int = 0
        private set

    override fun makeBody(responseValue: String) {
        val json = JSONObject(responseValue)
        with(JSONExtension) {
            this@ResCashUse.cashTransactionID = json.toStringValue("cashTransactionID")
            this@ResCashUse.balance = json.toIntValue("balance")
        }
    }
}
