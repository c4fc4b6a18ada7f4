/*
 * Fetches client events with a bearer-authorized GET whose body names the app and the current
 * user, passing ResEvent and the caller's callback to Envelope.enqueue.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.client.ResEvent
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiClient {
    // GET ----------------------------------------------------
    fun getEvent(response: IEnvelopeCallback<in ResEvent>) {
        // appID and userID are read at call time, so the request reflects whatever account is
        // stored when getEvent runs.
        Envelope(
            requestMethod = MethodType.GET, requestUrl = "/client/event", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResEvent::class.java, response)
    }
}
