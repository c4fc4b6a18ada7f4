/*
 * Parses app credentials and an access token from a login-by-auth-code response. Callers inside
 * the module can then pack them into a ZenrovelAccountData.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.account

import com.zenrovel.sdk.cashbutton.core.entity.cashmore.ZenrovelAccountData
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.json.JSONObject

class ResUserLoginAuthCode : EnvelopeSuccess() {

    lateinit var appID: String
        private set
    lateinit var appName: String
        private set
    lateinit var appSecret: String
        private set
    lateinit var accessToken: String
        private set
    lateinit var tokenType: String
        private set

    /**
     * Call only after makeBody has run, since every field read here is lateinit. Arguments are
     * positional, so appName comes before appID; tokenType is not passed.
     */
    internal fun makeAccountData(): ZenrovelAccountData {
        return ZenrovelAccountData(
            appName,
            appID,
            appSecret,
            accessToken,
        )
    }

    override fun makeBody(responseValue: String) {
        val responseJsonObject = JSONObject(responseValue)
        this.appID = responseJsonObject.toStringValue("appID")
        this.appName = responseJsonObject.toStringValue("appName")
        this.appSecret = responseJsonObject.toStringValue("appSecret")
        this.accessToken = responseJsonObject.toStringValue("accessToken")
        this.tokenType = responseJsonObject.toStringValue("tokenType")
    }
}
