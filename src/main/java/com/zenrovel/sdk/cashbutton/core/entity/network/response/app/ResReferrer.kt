/*
 * Reads the referrer response, taking needUpdate from the JSON body. A body that is not a JSON
 * object throws a JSONException to the caller, with no local catch.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.app

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import org.json.JSONException
import org.json.JSONObject

class ResReferrer : EnvelopeSuccess() {
    var needUpdate: Boolean = false

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        val result = JSONObject(responseValue)
        this.needUpdate = result.toBooleanValue("needUpdate")
    }
}
