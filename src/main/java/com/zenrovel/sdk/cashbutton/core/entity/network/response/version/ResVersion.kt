/*
 * Models a version-check response: makeBody turns the raw response string into a JSONObject and
 * copies each field out of it. Every property has a private setter, so makeBody is the only place
 * that assigns them, and the lateinit properties throw if read before it has run.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.version

import com.zenrovel.sdk.cashbutton.core.entity.base.AppOSType
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import org.joda.time.DateTime
import org.json.JSONObject

class ResVersion : EnvelopeSuccess() {
    lateinit var description: String
        private set
    /**
     * Nullable with a null default, so reading it before makeBody returns null instead of throwing
     * like the lateinit properties.
     */
    var createDateTime: DateTime? = null
        private set
    lateinit var versionID: String
        private set
    lateinit var osType: AppOSType
        private set
    var minVersionCode: Int = 0
        private set
    lateinit var minVersionName: String
        private set
    var lastVersionCode: Int = 0
        private set
    lateinit var lastVersionName: String
        private set

    override fun makeBody(responseValue: String) {
        // The JSONObject constructor throws JSONException if responseValue is not a JSON object,
        // and in that case none of the properties get set.
        JSONObject(responseValue).apply {
            versionID = toStringValue("versionID")
            osType = AppOSType.from(toIntValue("osType"))
            minVersionCode = toIntValue( "minVersionCode")
            minVersionName = toStringValue("minVersionName")
            lastVersionCode = toIntValue("lastVersionCode")
            lastVersionName = toStringValue("lastVersionName")
            description = toStringValue("description")
            createDateTime = toDateTimeValue("createDateTime")
        }

    }
}
