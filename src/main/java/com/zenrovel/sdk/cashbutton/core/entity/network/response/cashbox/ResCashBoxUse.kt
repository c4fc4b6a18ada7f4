/*
 * Parses a cash box use response body into a win flag and reward text, which only makeBody
 * assigns.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cashbox

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResCashBoxUse : EnvelopeSuccess() {
    var isWin: Boolean = false
        private set
    var rewardText: String = ""
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            isWin = this.toBooleanValue("isWin")
            rewardText = this.toStringValue("rewardText")
        }
    }
}
