/*
 * Parses a successful random-reward response body into mutable fields through the EnvelopeSuccess
 * makeBody hook. The initial values last only until makeBody runs, because it reassigns all five
 * fields.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResRandomReward : EnvelopeSuccess() {

    var script: String = ""
    var imageUrl: String = ""
    var advertiseID: String = ""
    var limitSeconds: Int = 7
    var displayInterval: Int = 180 // 3분

    /**
     * If responseValue is malformed, the JSONObject constructor throws JSONException before any
     * field changes.
     */
    override fun makeBody(responseValue: String) {
        with(JSONObject(responseValue)) {
            script = this.toStringValue("script")
            imageUrl = this.toStringValue("imageUrl")
            advertiseID = this.toStringValue("advertiseID")
            limitSeconds = this.toIntValue("limitSeconds")
            displayInterval = this.toIntValue("displayInterval")
        }
    }
}
