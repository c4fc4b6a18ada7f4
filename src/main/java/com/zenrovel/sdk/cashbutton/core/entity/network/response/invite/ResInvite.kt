/*
 * Holds the image URL, message and custom message read from one JSON object body, each exposed
 * read-only once makeBody has parsed it.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.invite

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResInvite : EnvelopeSuccess() {
    var imageUrl: String = ""
        private set

    var message: String = ""
        private set

    var customMessage: String = ""
        private set

    override fun makeBody(responseValue: String) {
        // JSONObject throws JSONException when responseValue is not a JSON object, so none of the
        // three fields is assigned.
        with(JSONObject(responseValue)) {
            this@ResInvite.imageUrl = toStringValue("imageUrl")
            this@ResInvite.message = toStringValue("message")
            this@ResInvite.customMessage = toStringValue("customMessage")
        }
    }
}
