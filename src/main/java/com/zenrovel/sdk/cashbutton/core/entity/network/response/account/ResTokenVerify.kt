/*
 * Parses the user ID returned by a token verification response. userID is lateinit, so reading it
 * before makeBody runs throws.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResTokenVerify : EnvelopeSuccess() {

    lateinit var userID: String
        private set

    override fun makeBody(responseValue: String) {
        val responseJsonObject = JSONObject(responseValue)
        this.userID = responseJsonObject.toStringValue("userID")
    }
}
