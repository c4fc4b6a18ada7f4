/*
 * Maps a successful external CPC response body to properties that callers can only read. makeBody
 * assigns all seven, and the private setters keep every other caller from changing them.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toLongValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResRewardExternalCpc : EnvelopeSuccess() {

    /**
     * Filled from the "bannerScript" key, not from "script".
     */
    var script: String = ""
        private set
    var width: Int = 0
        private set
    var height: Int = 0
        private set
    var reward: Int = 0
        private set
    /**
     * The true default holds only until makeBody overwrites it from the lowercase "rewardable"
     * key.
     */
    var rewardAble: Boolean = true
        private set
    var rewardDelay: Long = 0L
        private set
    /**
     * Read from the "bannerID" key.
     */
    var bannerId: String = ""
        private set

    /**
     * If the body is malformed, the JSONObject constructor throws before any property changes.
     */
    override fun makeBody(responseValue: String) {
        with(JSONObject(responseValue)) {
            script = this.toStringValue("bannerScript")
            width = this.toIntValue("width")
            height = this.toIntValue("height")
            reward = this.toIntValue("reward")
            rewardAble = this.toBooleanValue("rewardable")
            rewardDelay = this.toLongValue("rewardDelay")
            bannerId = this.toStringValue("bannerID")
        }
    }
}
