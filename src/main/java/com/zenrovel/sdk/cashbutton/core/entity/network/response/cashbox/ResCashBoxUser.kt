/*
 * Parses a cash box user response body into availability, first-time, age-check and ad-display
 * flags. Callers read these flags after makeBody has filled them from the JSON object.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cashbox

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import org.json.JSONException
import org.json.JSONObject

class ResCashBoxUser : EnvelopeSuccess() {

    var isAvailable: Boolean = false
        private set
    var isFirst: Boolean = false
        private set
    var needAgeVerification: Boolean = false
        private set
    var showPopAD: Boolean = true
        private set
    var showInterstitial: Boolean = true
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            isAvailable = this.toBooleanValue(key = "isAvailable")
            isFirst = this.toBooleanValue(key = "isFirst")
            // Both ad flags fall back to true, matching their field defaults, so ads stay shown
            // unless the response sets them false. needAgeVerification falls back to false.
            showPopAD = this.toBooleanValue(key = "showPopAD", defaultValue = true)
            showInterstitial = this.toBooleanValue(key = "showInterstitial", defaultValue = true)
            needAgeVerification = this.toBooleanValue(key = "needAgeVerification", defaultValue = false)
        }
    }
}
