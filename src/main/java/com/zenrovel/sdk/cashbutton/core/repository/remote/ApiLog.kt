/*
 * Sends crash reports and analytics events. Both bodies carry appID and the user id from
 * PrefRepository.Account, read at call time. Crash reports use basic authorization and event logs
 * use bearer.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import org.json.JSONObject

object ApiLog {
    // POST ---------------------------------------------------
    fun postCrash(
        message: String,
        stackTrace: String,
        response: IEnvelopeCallback<in ResVoid>
    ) {
        // message and stackTrace are sent as plain strings exactly as passed, with no trimming or
        // length limit applied here.
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/log/crash", acceptVersion = "1.0.0",
            authType = AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID,
                "message" to message,
                "stackTrace" to stackTrace
            )
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * eventParams defaults to a fresh empty JSONObject, which serializes to "{}". The object is
     * turned into a JSON string before it goes into the body.
     */
    fun postLog(
        eventKey: String,
        eventParams: JSONObject = JSONObject(),
        response: IEnvelopeCallback<in ResVoid>,
    ) {
        // response comes after the defaulted eventParams, so a call that omits eventParams must
        // name response or pass it as a trailing lambda where that is allowed.
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/log/event", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID,
                "eventKey" to eventKey,
                "eventParams" to eventParams.toString()
            )
        ).enqueue(ResVoid::class.java, response)
    }
}
