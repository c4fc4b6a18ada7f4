/*
 * Parses the access token and token type from a login response body. Both are lateinit with
 * private setters, so only makeBody can set them, and reading them first throws
 * UninitializedPropertyAccessException.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResUserLogin : EnvelopeSuccess() {

    lateinit var accessToken: String
        private set
    lateinit var tokenType: String
        private set

    override fun makeBody(responseValue: String) {
        val responseJsonObject = JSONObject(responseValue)
        this.accessToken = responseJsonObject.toStringValue("accessToken")
        this.tokenType = responseJsonObject.toStringValue("tokenType")
    }
}
