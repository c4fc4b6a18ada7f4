/*
 * Parses a transfer result response, reading success and balance from a JSON object in makeBody.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.banking

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONException
import org.json.JSONObject

class ResTransferEntity : EnvelopeSuccess() {
    var success: Boolean = false
        private set
    /**
     * Both fields hold false and 0 until makeBody completes the matching read, and only this class
     * can change them.
     */
    var balance: Int = 0
        private set

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        val root = JSONObject(responseValue)
        with(JSONExtension) {
            this@ResTransferEntity.success = root.toBooleanValue("success")
            this@ResTransferEntity.balance = root.toIntValue("balance")
        }
    }
}
