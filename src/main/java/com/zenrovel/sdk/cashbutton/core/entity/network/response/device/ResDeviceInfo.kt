/*
 * Parses a device info response into a version string and a value string.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.device

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONException
import org.json.JSONObject

class ResDeviceInfo : EnvelopeSuccess() {
    /**
     * Because version is lateinit, reading it before makeBody has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var version: String
        private set
    /**
     * Holds the JSON text "{}" until makeBody replaces it.
     */
    var value: String = "{}"
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            version = this.toStringValue(key = "version")
            value = this.toStringValue(key = "value")
        }
    }
}
