/*
 * Reads a successful pop box use response into a win flag and reward text. Both fields have
 * private setters, so only makeBody changes them. Until it runs they stay false and empty.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.poppopbox

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResPopPopBoxUse : EnvelopeSuccess() {

    var isWin: Boolean = false
        private set
    var rewardText: String = ""
        private set

    override fun makeBody(responseValue: String) {
        val jsonObject = JSONObject(responseValue)
        with(JSONExtension) {
            isWin = jsonObject.toBooleanValue("isWin")
            rewardText = jsonObject.toStringValue("rewardText")
        }
    }
}
