/*
 * Reads a banner script and its width and height from the response body.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.advertising

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResNoRewardCpc : EnvelopeSuccess() {
    var script: String = ""
        private set
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            // The script property is filled from the bannerScript key. Until makeBody runs, script
            // stays empty and both sizes stay 0.
            this@ResNoRewardCpc.script = this.toStringValue("bannerScript")
            this@ResNoRewardCpc.width = this.toIntValue("width")
            this@ResNoRewardCpc.height = this.toIntValue("height")
        }
    }
}
