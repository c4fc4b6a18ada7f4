/*
 * Parses a bank account name lookup response, copying bankCode, accountName and accountNumber from
 * a JSON object into lateinit fields that only makeBody sets.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.banking

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONException
import org.json.JSONObject

class ResRealNameEntity : EnvelopeSuccess() {
    lateinit var bankCode: String
        private set
    lateinit var accountName: String
        private set
    lateinit var accountNumber: String
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        val root = JSONObject(responseValue)
        with(JSONExtension) {
            // The fields are set one at a time, so if a later read throws, the earlier fields stay
            // set and the later ones remain uninitialized.
            this@ResRealNameEntity.bankCode = root.toStringValue("bankCode")
            this@ResRealNameEntity.accountName = root.toStringValue("accountName")
            this@ResRealNameEntity.accountNumber = root.toStringValue("accountNumber")
        }
    }
}
