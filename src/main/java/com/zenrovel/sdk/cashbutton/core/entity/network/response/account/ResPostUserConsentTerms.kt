/*
 * Parses the time at which posted consent to terms was applied from a JSON response body.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import org.joda.time.DateTime
import org.json.JSONObject

class ResPostUserConsentTerms : EnvelopeSuccess() {

    var applyDateTime: DateTime = DateTime()
        private set

    override fun makeBody(responseValue: String) {
        val responseJsonObject = JSONObject(responseValue)
        // If the helper returns null, the current time at parse is stored instead.
        this.applyDateTime = responseJsonObject.toDateTimeValue("applyDateTime", DateTime()) ?: DateTime()
    }
}
