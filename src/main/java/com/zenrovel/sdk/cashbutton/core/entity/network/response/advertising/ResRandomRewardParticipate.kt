/*
 * Reads the clickID and landingUrl strings from a successful participation response body,
 * overwriting the empty-string defaults each time makeBody runs.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResRandomRewardParticipate : EnvelopeSuccess() {

    var clickID: String = ""
    var landingUrl: String = ""

    override fun makeBody(responseValue: String) {
        with(JSONObject(responseValue)) {
            clickID = this.toStringValue("clickID")
            landingUrl = this.toStringValue("landingUrl")
        }
    }
}
