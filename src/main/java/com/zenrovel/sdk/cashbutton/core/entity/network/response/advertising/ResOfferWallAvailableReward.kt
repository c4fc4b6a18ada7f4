/*
 * Reads the total reward still available on the offer wall into one integer, which stays 0 until
 * makeBody sets it.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import org.json.JSONObject

class ResOfferWallAvailableReward : EnvelopeSuccess() {
    var totalAvailableReward: Int = 0
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            // This passes 0 as the second argument, the same value the field starts with.
            this@ResOfferWallAvailableReward.totalAvailableReward = this.toIntValue("totalAvailableReward", 0)
        }
    }
}
