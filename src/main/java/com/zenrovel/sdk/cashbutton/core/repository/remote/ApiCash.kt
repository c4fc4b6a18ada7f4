/*
 * Wraps the cash endpoints as one-shot calls. Each function fills an Envelope with a method, a
 * path, an accepted version, bearer authorization and a body map. It then enqueues the Envelope
 * with the expected response class and the caller's callback. Nothing is returned, so results
 * reach the caller only through that callback. appID and userID come from CashButtonSetting and
 * AppConstants.Account and are read at the moment each function runs, so a call made before they
 * are set sends whatever they hold then.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ReqCashHistory
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCashBalance
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCashHistory
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCashUse
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.ResCoinBalance
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiCash {

    /**
     * Requests the balance for the current app and user, expecting ResCashBalance back.
     */
    fun getBalance(
        response: IEnvelopeCallback<in ResCashBalance>,
    ) {
        Envelope(
            requestMethod = MethodType.GET,
            requestUrl = "/cash/balance",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
            )
        ).enqueue(ResCashBalance::class.java, response)
    }

    /**
     * Uses the same path and payload as postButton; only the method differs, GET here, and both
     * expect ResCoinBalance.
     */
    fun getButton(
        response: IEnvelopeCallback<in ResCoinBalance>,
    ) {
        Envelope(
            requestMethod = MethodType.GET,
            requestUrl = "/cash/button",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
            )
        ).enqueue(ResCoinBalance::class.java, response)
    }

    fun postButton(
        response: IEnvelopeCallback<in ResCoinBalance>,
    ) {
        Envelope(
            requestMethod = MethodType.POST,
            requestUrl = "/cash/button",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
            )
        ).enqueue(ResCoinBalance::class.java, response)
    }

    /**
     * The body is exactly reqEntity.bodyArgs, so any app or user identifiers must already be in
     * it. This is the only cash call that asks for version 1.1.0.
     */
    fun getHistory(
        reqEntity: ReqCashHistory,
        response: IEnvelopeCallback<in ResCashHistory>,
    ) {
        Envelope(
            requestMethod = MethodType.GET,
            requestUrl = "/cash/history",
            acceptVersion = "1.1.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = reqEntity.bodyArgs
        ).enqueue(ResCashHistory::class.java, response)
    }

    /**
     * Forwards cash, subType and description as given, with no range or emptiness check here. For
     * example, cash = 100 and subType = 2 put those two integers in the body beside appID and
     * userID.
     */
    fun postUse(
        cash: Int,
        subType: Int,
        description: String,
        response: IEnvelopeCallback<in ResCashUse>,
    ) {
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/cash/use", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "cash" to cash,
                "subType" to subType,
                "description" to description
            )
        ).enqueue(ResCashUse::class.java, response)
    }
}
