/*
 * Parses a success response's JSON body, keeping its verificationID string.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.verification

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResVerificationCode : EnvelopeSuccess() {
    /**
     * Stays unset until makeBody runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var verificationID: String
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            verificationID = toStringValue("verificationID")
        }
    }
}
