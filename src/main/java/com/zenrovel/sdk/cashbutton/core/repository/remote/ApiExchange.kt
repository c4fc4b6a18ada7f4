/*
 * Lists exchange items and requests an exchange, each time by building an Envelope and enqueueing
 * it with the expected response class and the callback. The list call uses basic authorization and
 * sends only appID. The exchange call uses bearer authorization and sends only the item id.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.exchange.ResExchangeListEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.exchange.ResExchangeTransferEntity
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiExchange {
    // GET ----------------------------------------------------
    fun getList(response: IEnvelopeCallback<in ResExchangeListEntity>) {
        // The body carries only appID, with no user id.
        Envelope(
            requestMethod = MethodType.GET,
            requestUrl = "/shop/exchange/list",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BASIC,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID
            )
        ).enqueue(ResExchangeListEntity::class.java, response)
    }

    // POST ---------------------------------------------------
    fun postExchange(
        exchangeItemID: String,
        response: IEnvelopeCallback<in ResExchangeTransferEntity>
    ) {
        // argsHeader is left out, so Envelope's default for it applies. The body holds only
        // exchangeItemID as passed, with neither appID nor userID.
        Envelope(
            requestMethod = MethodType.POST,
            requestUrl = "/shop/exchange",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsBody = hashMapOf("exchangeItemID" to exchangeItemID),
        ).enqueue(ResExchangeTransferEntity::class.java, response)
    }
}
