/*
 * Parses an attendance box user status response: makeBody reads a JSON object and fills four flags
 * that outside code can read but not write. Until makeBody succeeds, the flags keep their initial
 * values.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONException
import org.json.JSONObject

class ResAttendanceBoxUser : EnvelopeSuccess() {
    var isAvailable: Boolean = false
        private set
    var needAgeVerification: Boolean = false
        private set
    var showPopAD: Boolean = true
        private set
    var showInterstitial: Boolean = true
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        val root = JSONObject(responseValue)
        with(JSONExtension) {
            this@ResAttendanceBoxUser.isAvailable = root.toBooleanValue("isAvailable")
            // The two ad flags and needAgeVerification are read with a second argument equal to
            // their initializer, while isAvailable is read without one.
            this@ResAttendanceBoxUser.showPopAD = root.toBooleanValue("showPopAD", true)
            this@ResAttendanceBoxUser.showInterstitial = root.toBooleanValue("showInterstitial", true)
            this@ResAttendanceBoxUser.needAgeVerification = root.toBooleanValue("needAgeVerification", false)
        }
    }
}
