/*
 * Parses the user's consent-to-terms status from a JSON response body into an agreement flag and
 * the time it was applied.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import org.joda.time.DateTime
import org.json.JSONObject

class ResGetUserConsentTerms : EnvelopeSuccess() {

    var agreement: Boolean = false
        private set
    var applyDateTime: DateTime = DateTime()
        private set

    override fun makeBody(responseValue: String) {
        val responseJsonObject = JSONObject(responseValue)
        this.agreement = responseJsonObject.toBooleanValue("agreement", false)
        // A null from the helper is also replaced by the current time, so the field is never null.
        this.applyDateTime = responseJsonObject.toDateTimeValue("applyDateTime", DateTime()) ?: DateTime()
    }
}
