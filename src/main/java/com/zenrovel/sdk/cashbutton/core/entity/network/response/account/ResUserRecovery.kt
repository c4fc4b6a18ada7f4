/*
 * Reads an email address and a recovery code from a recovery response body.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResUserRecovery : EnvelopeSuccess() {

    /**
     * Both fields are lateinit, so reading either one before makeBody assigns it throws
     * UninitializedPropertyAccessException. A body that is not a JSON object makes the JSONObject
     * constructor throw before any field is set.
     */
    lateinit var email: String
        private set
    lateinit var recoveryCode: String
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            this@ResUserRecovery.email = this.toStringValue("email")
            this@ResUserRecovery.recoveryCode = this.toStringValue("recoveryCode")
        }
    }
}
