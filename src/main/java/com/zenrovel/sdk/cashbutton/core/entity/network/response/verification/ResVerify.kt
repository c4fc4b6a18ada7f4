/*
 * Parses a success response's JSON body into the isInUse flag.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.verification

import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import org.json.JSONObject

class ResVerify : EnvelopeSuccess() {
    /**
     * False until makeBody assigns it; the private setter lets only this class change it.
     */
    var isInUse: Boolean = false
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            isInUse = toBooleanValue("isInUse")
        }
    }
}
