/*
 * Wraps the PopPopBox endpoints: a GET for the user's state and a POST to use it. Both use bearer
 * authorization, accept version 1.0.0 and the same appID and userID arguments.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.poppopbox.ResPopPopBoxUse
import com.zenrovel.sdk.cashbutton.core.entity.network.response.poppopbox.ResPopPopBoxUser
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

/**
 * Unlike the other remote objects here, both functions take userID from PrefRepository.Account
 * rather than AppConstants.Account. The value sent is whatever that repository holds at call time.
 */
object ApiPopPopBox {
    fun getPopPopBoxUser(response: IEnvelopeCallback<ResPopPopBoxUser>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/poppopbox/user",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID
            )
        ).enqueue(ResPopPopBoxUser::class.java, response)
    }

    /**
     * Takes no item argument, so the request is identified only by appID and userID.
     */
    fun postPopPopBoxUse(response: IEnvelopeCallback<ResPopPopBoxUse>) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/poppopbox/use",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID
            )
        ).enqueue(ResPopPopBoxUse::class.java, response)
    }
}
