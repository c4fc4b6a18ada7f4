/*
 * Parses the password-compare response into comparison counters, a success flag and token
 * credentials, and can pack those credentials into a ZenrovelAccountData. Every setter is private,
 * so makeBody is the only writer of the fields. Until it runs, they keep their defaults of 0,
 * false and empty strings.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAccountData
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toJSONObjectValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResUserPasswordCompare : EnvelopeSuccess() {

    var compareCount: Int = 0
        private set
    var maxCompareCount: Int = 0
        private set
    var success: Boolean = false
        private set
    var appID: String = ""
        private set
    var appName: String = ""
        private set
    var appSecret: String = ""
        private set
    var accessToken: String = ""
        private set
    var tokenType: String = ""
        private set

    /**
     * This reads the current field values, so calling it before makeBody yields four empty
     * strings. tokenType is not passed on.
     */
    internal fun makeAccountData() = ZenrovelAccountData(appName, appID, appSecret, accessToken)

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            this@ResUserPasswordCompare.success = this.toBooleanValue("success", false)

            // The token object may be null. In that case the ?. chain and the ?: fallback leave
            // all five token fields as empty strings, while success and both counters are still
            // read from the top level.
            val tokenObject = this.toJSONObjectValue("token")
            this@ResUserPasswordCompare.appID = tokenObject?.toStringValue("appID") ?: ""
            this@ResUserPasswordCompare.appName = tokenObject?.toStringValue("appName") ?: ""
            this@ResUserPasswordCompare.appSecret = tokenObject?.toStringValue("appSecret") ?: ""
            this@ResUserPasswordCompare.accessToken = tokenObject?.toStringValue("accessToken") ?: ""
            this@ResUserPasswordCompare.tokenType = tokenObject?.toStringValue("tokenType") ?: ""

            this@ResUserPasswordCompare.compareCount = this.toIntValue("compareCount")
            this@ResUserPasswordCompare.maxCompareCount = this.toIntValue("maxCompareCount")
        }
    }
}
