/*
 * Wraps the NaverPay exchange endpoints of the shop API. Each function builds one Envelope from an
 * HTTP method, a path, accept version 1.0.0, bearer authorization and a key-value argument map,
 * then passes it to enqueue together with the response entity class and the caller's callback. No
 * state is kept here. appID and userID are read from CashButtonSetting and AppConstants.Account
 * each time a function runs, so a changed userID shows up in the next request.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay.ResNaverPayExchangeDetailEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay.ResNaverPayExchangeEntity
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiNaverPay {

    /**
     * Sends a GET to the same path that postTransaction posts to, so only the method tells the two
     * apart. It names the platform with the fixed value android and sends no userID.
     */
    fun getExchangeDetail(exchangeItemID: String, response: IEnvelopeCallback<ResNaverPayExchangeDetailEntity>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/shop/npayexchange",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "exchangeItemID" to exchangeItemID,
                "appID" to CashButtonSetting.appID,
                "platformType" to "android"
            )
        ).enqueue(ResNaverPayExchangeDetailEntity::class.java, response)
    }

    fun getExchangeList(response: IEnvelopeCallback<ResNaverPayExchangeEntity>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/shop/npayexchange/list",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResNaverPayExchangeEntity::class.java, response)
    }

    /**
     * Passes the caller's sessionKey unchanged, next to the item, app and account keys.
     */
    fun postTransaction(sessionKey: String, exchangeItemID: String, response: IEnvelopeCallback<ResVoid>) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/shop/npayexchange",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "sessionKey" to sessionKey,
                "exchangeItemID" to exchangeItemID,
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResVoid::class.java, response)
    }
}
