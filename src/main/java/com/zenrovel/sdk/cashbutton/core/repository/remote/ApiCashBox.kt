/*
 * Two cash-box calls share one body shape, appID plus a userID, and hand the reply type and
 * callback to Envelope.enqueue. Unlike the other cash calls, these read the user id from
 * PrefRepository.Account rather than from AppConstants.Account.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cashbox.ResCashBoxUse
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cashbox.ResCashBoxUser
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository

object ApiCashBox {
    // GET ----------------------------------------------------
    fun getCashBoxUser(response: IEnvelopeCallback<in ResCashBoxUser>) {
        // Both ids are read when the call is made, so whatever user id PrefRepository holds at
        // that moment is sent unchanged.
        Envelope(
            requestMethod = MethodType.GET, requestUrl = "/cashbox/user", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID,
            )
        ).enqueue(ResCashBoxUser::class.java, response)
    }

    // POST ---------------------------------------------------
    fun postCashBoxUse(response: IEnvelopeCallback<in ResCashBoxUse>) {
        // Sends the same body as getCashBoxUser, but as a POST to /cashbox/use, and expects
        // ResCashBoxUse instead.
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/cashbox/use", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to PrefRepository.Account.userID,
            )
        ).enqueue(ResCashBoxUse::class.java, response)
    }
}
