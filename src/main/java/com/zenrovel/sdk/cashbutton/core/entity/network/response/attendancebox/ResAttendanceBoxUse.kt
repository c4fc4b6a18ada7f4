/*
 * Parses the body of an attendance box use response: makeBody reads a JSON object and copies isWin
 * and rewardText into fields that only this class can set.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.attendancebox

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONException
import org.json.JSONObject

class ResAttendanceBoxUse : EnvelopeSuccess() {
    var isWin: Boolean = false
        private set
    var rewardText: String = ""
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        // The JSONObject constructor throws JSONException on malformed text, which leaves both
        // fields at their initial values.
        val root = JSONObject(responseValue)
        with(JSONExtension) {
            this@ResAttendanceBoxUse.isWin = root.toBooleanValue("isWin")
            this@ResAttendanceBoxUse.rewardText = root.toStringValue("rewardText")
        }
    }
}
