/*
 * Extracts four strings from a CPC click response body. Each is lateinit with a private setter, so
 * only makeBody assigns them and readers must wait until it has run.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResRewardCpcClick : EnvelopeSuccess() {
    /**
     * Reading any of these properties before makeBody throws UninitializedPropertyAccessException.
     */
    lateinit var clickID: String
        private set
    lateinit var landingUrl: String
        private set
    lateinit var destUrl: String
        private set
    lateinit var packageName: String
        private set

    override fun makeBody(responseValue: String) {
        with(JSONObject(responseValue)) {
            clickID = this.toStringValue("clickID")
            landingUrl = this.toStringValue("landingUrl")
            destUrl = this.toStringValue("destUrl")
            packageName = this.toStringValue("packageName")
        }
    }
}
