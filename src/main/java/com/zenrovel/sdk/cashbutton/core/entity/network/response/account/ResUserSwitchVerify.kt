/*
 * Reads into one flag whether a switch is available, taken from the response body.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import org.json.JSONObject

class ResUserSwitchVerify : EnvelopeSuccess() {

    /**
     * This stays false until makeBody assigns it. Unlike the other response fields, it has a
     * public setter.
     */
    var switchAvailable = false

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            this@ResUserSwitchVerify.switchAvailable = this.toBooleanValue("switchAvailable")
        }
    }
}
