/*
 * Reads a win flag and a balance from a JSON object body into two read-only fields, which stay
 * false and 0 until makeBody runs.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import org.json.JSONObject

class ResPick : EnvelopeSuccess() {
    var isWin: Boolean = false
        private set

    var balance: Int = 0
        private set

    override fun makeBody(responseValue: String) {
        // Input that is not a JSON object throws here, before either field is set.
        with(JSONObject(responseValue)) {
            this@ResPick.isWin = toBooleanValue("isWin")
            this@ResPick.balance = toIntValue("balance")
        }
    }
}
