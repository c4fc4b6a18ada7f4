package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.client.ResEvent
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

/**
 * Holds a single event lookup for the current app and user.
 */
object ApiClient {
    // GET ----------------------------------------------------
    fun getEvent(response: IEnvelopeCallback<in ResEvent>) {
        // Bearer authorization with appID and userID read at call time; an unset userID is sent as
        // it stands.
        Envelope(
            methodType = MethodType.GET, endPoint = "/client/event", apiVer = "1.0.0",
            authorizationType = AuthorizationType.BEARER,
            headers = null,
            bodyArgs = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResEvent::class.java, response)
    }
}
