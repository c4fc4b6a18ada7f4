/*
 * Parses a successful internal CPC response body into ten properties with private setters.
 * makeBody assigns each one from the key of the same name, except rewardAble. Defaults such as the
 * null script and the false rewardAble apply only before makeBody runs.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toLongValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResRewardInternalCpc : EnvelopeSuccess() {

    var cpcID: String = ""
        private set
    var script: String? = null
        private set
    var width: Int = 0
        private set
    var height: Int = 0
        private set
    /**
     * Kept as the raw integer from the "inAppBrowser" key rather than converted to a Boolean.
     */
    var inAppBrowser: Int = 0
        private set
    var reward: Int = 0
        private set
    var rewardDelay: Long = 0L
        private set
    var customer: String = ""
        private set
    /**
     * Read from the lowercase "rewardable" key.
     */
    var rewardAble: Boolean = false
        private set
    var landingUrl: String = ""
        private set

    /**
     * The JSONObject constructor throws JSONException on malformed input, so a bad body leaves
     * every property at its previous value.
     */
    override fun makeBody(responseValue: String) {
        with(JSONObject(responseValue)) {
            cpcID = this.toStringValue("cpcID")
            script = this.toStringValue("script")
            width = this.toIntValue("width")
            height = this.toIntValue("height")
            inAppBrowser = this.toIntValue("inAppBrowser")
            reward = this.toIntValue("reward")
            rewardDelay = this.toLongValue("rewardDelay")
            customer = this.toStringValue("customer")
            rewardAble = this.toBooleanValue("rewardable")
            landingUrl = this.toStringValue("landingUrl")
        }
    }
}
