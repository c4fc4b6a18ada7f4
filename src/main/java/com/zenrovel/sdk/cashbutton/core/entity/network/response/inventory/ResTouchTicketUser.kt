/*
 * Reads the showPopAD and showInterstitial flags from a JSON object into properties that only
 * makeBody can change.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory

import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResTouchTicketUser : EnvelopeSuccess() {

    var showPopAD: Boolean = true
        private set
    var showInterstitial: Boolean = true
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            // The default of true matches the field initializers, so an instance reads the same
            // before makeBody as it does when the helper falls back to its default.
            showPopAD = this.toBooleanValue("showPopAD", defaultValue = true)
            showInterstitial = this.toBooleanValue("showInterstitial", defaultValue = true)
        }
    }

}
