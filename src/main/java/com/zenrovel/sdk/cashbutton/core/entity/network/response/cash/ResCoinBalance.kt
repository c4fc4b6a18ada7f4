/*
 * Parses a success response body into a coin count, accumulated cash and an age verification flag,
 * all set only once makeBody runs.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResCoinBalance : EnvelopeSuccess() {
    var coin: Int = 0
        private set
    var accumulatedCash: Int = 0
        private set
    var needAgeVerification: Boolean = false
        private set

    override fun makeBody(responseValue: String) {
        val json = JSONObject(responseValue)
        with(JSONExtension) {
            // The coin field is read from the "cash" key, not a "coin" key, so a change on either
            // side must keep this mapping.
            this@ResCoinBalance.coin = json.toIntValue("cash")
            this@ResCoinBalance.accumulatedCash = json.toIntValue("accumulatedCash")
            this@ResCoinBalance.needAgeVerification = json.toBooleanValue("needAgeVerification", false)
        }
    }
}
