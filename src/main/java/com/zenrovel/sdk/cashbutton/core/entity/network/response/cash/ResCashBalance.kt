/*
 * Parses a success response body into a single read-only balance, which stays 0 until makeBody has
 * run on this object.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResCashBalance : EnvelopeSuccess() {
    var balance: Int = 0
        private set

    override fun makeBody(responseValue: String) {
        val json = JSONObject(responseValue)
        with(JSONExtension) {
            this@ResCashBalance.balance = json.toIntValue("balance")
        }
    }
}
