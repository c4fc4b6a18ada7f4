/*
 * Reads a click ID and a landing URL from an offer wall click response.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResOfferWallClick : EnvelopeSuccess() {
    /**
     * Both fields are lateinit, so reading either before makeBody assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickID: String
        private set
    lateinit var landingUrl: String
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            this@ResOfferWallClick.clickID = this.toStringValue("clickID")
            this@ResOfferWallClick.landingUrl = this.toStringValue("landingUrl")
        }
    }
}
