/*
 * Reads from the response body whether a direct banner can pay a reward, and how much.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import org.json.JSONObject

class ResCheckDirectBanner : EnvelopeSuccess() {
    /**
     * Both fields keep false and 0 until makeBody runs. reward is read independently of
     * rewardable, so a value is stored even when rewardable is false.
     */
    var rewardable: Boolean = false
        private set
    var reward: Int = 0
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            this@ResCheckDirectBanner.rewardable = this.toBooleanValue("rewardable")
            this@ResCheckDirectBanner.reward = this.toIntValue("reward")
        }
    }
}
