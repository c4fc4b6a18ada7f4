/*
 * Reads a user's pop box state from a successful response: availability, first use, two ad display
 * flags and an age check flag. Because the setters are private, only makeBody changes these
 * fields. Before it runs, each field holds its initializer.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.poppopbox

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONObject

class ResPopPopBoxUser : EnvelopeSuccess() {

    var isAvailable: Boolean = false
        private set
    var isFirst: Boolean = false
        private set
    var showPopAD: Boolean = true
        private set
    var showInterstitial: Boolean = true
        private set
    var needAgeVerification: Boolean = true
        private set

    /**
     * The JSONObject constructor throws if responseValue is not a JSON object, so no field is set
     * from a body that is not one.
     */
    override fun makeBody(responseValue: String) {
        val jsonObject = JSONObject(responseValue)
        with(JSONExtension) {
            isAvailable = jsonObject.toBooleanValue("isAvailable")
            isFirst = jsonObject.toBooleanValue("isFirst")
            showPopAD = jsonObject.toBooleanValue("showPopAD", true)
            showInterstitial = jsonObject.toBooleanValue("showInterstitial", true)
            needAgeVerification = jsonObject.toBooleanValue("needAgeVerification", false)
        }
    }
}
