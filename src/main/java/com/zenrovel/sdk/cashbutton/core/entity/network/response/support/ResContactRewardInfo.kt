/*
 * Extends EnvelopeSuccess to parse a contactRequireMsg string from the raw response body as JSON.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.support

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResContactRewardInfo : EnvelopeSuccess() {

    /**
     * Reading this before makeBody sets it throws UninitializedPropertyAccessException; only this
     * class can assign it.
     */
    lateinit var contactRequireMsg: String ; private set

    override fun makeBody(responseValue: String) {
        val body = JSONObject(responseValue)
        this.contactRequireMsg = body.toStringValue("contactRequireMsg")
    }
}
