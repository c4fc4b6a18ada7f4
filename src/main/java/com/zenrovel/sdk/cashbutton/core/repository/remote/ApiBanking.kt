/*
 * Wraps the banking endpoints for banks, product, realname and transfer, each as one Envelope
 * passed to enqueue with its response class and callback. getBanks and getRealName use BASIC
 * authorization, while getProduct and postTransfer use BEARER. Only getProduct builds its own
 * appID and userID map. getRealName and postTransfer send their request entity's bodyArgs, and
 * getBanks supplies no arguments at all.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.request.banking.ReqRealName
import com.zenrovel.sdk.cashbutton.core.entity.network.request.banking.ReqTransfer
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.ResBanksEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.ResProductEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.ResRealNameEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.ResTransferEntity
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

internal object ApiBanking {

    fun getBanks(response: IEnvelopeCallback<in ResBanksEntity>) {
        // argsHeader and argsBody are left to the Envelope constructor's defaults, so this method
        // sets no appID, userID or other argument.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/banking/banks",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC
        ).enqueue(ResBanksEntity::class.java, response)
    }

    fun getProduct(response: IEnvelopeCallback<in ResProductEntity>) {
        // The only banking call that builds its own appID and userID map; both values are read at
        // call time.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/banking/product",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResProductEntity::class.java, response)
    }

    fun getRealName(reqEntity: ReqRealName, response: IEnvelopeCallback<in ResRealNameEntity>) {
        // The argument map comes entirely from ReqRealName.bodyArgs, and argsHeader falls back to
        // its default as in getBanks.
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/banking/realname",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsBody = reqEntity.bodyArgs
        ).enqueue(ResRealNameEntity::class.java, response)
    }

    fun postTransfer(reqEntity: ReqTransfer, response: IEnvelopeCallback<in ResTransferEntity>) {
        // The BEARER-authorized POST body is ReqTransfer.bodyArgs unchanged; this method adds no
        // app or user identifiers and leaves argsHeader at its default.
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/banking/transfer",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = reqEntity.bodyArgs
        ).enqueue(ResTransferEntity::class.java, response)
    }
}
