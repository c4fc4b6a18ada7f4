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

/**
 * Some calls here leave out url and bodyArgs, so those take Envelope's defaults.
 */
internal object ApiBanking {

    /**
     * Sends no body arguments and uses BASIC authorization.
     */
    fun getBanks(response: IEnvelopeCallback<in ResBanksEntity>) {
        Envelope(
            method = Envelope.MethodType.GET,
            endPoint = "/banking/banks",
            apiVersion = "1.0.0",
            authorization = Envelope.AuthorizationType.BASIC
        ).enqueue(ResBanksEntity::class.java, response)
    }

    fun getProduct(response: IEnvelopeCallback<in ResProductEntity>) {
        Envelope(
            method = Envelope.MethodType.GET,
            endPoint = "/banking/product",
            apiVersion = "1.0.0",
            authorization = Envelope.AuthorizationType.BEARER,
            url = null,
            bodyArgs = mapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID
            )
        ).enqueue(ResProductEntity::class.java, response)
    }

    /**
     * A GET that uses BASIC authorization with a caller-built body; none of the account fields are
     * added.
     */
    fun getRealName(reqEntity: ReqRealName, response: IEnvelopeCallback<in ResRealNameEntity>) {
        Envelope(
            method = Envelope.MethodType.GET,
            endPoint = "/banking/realname",
            apiVersion = "1.0.0",
            authorization = Envelope.AuthorizationType.BASIC,
            bodyArgs = reqEntity.bodyArgs
        ).enqueue(ResRealNameEntity::class.java, response)
    }

    /**
     * The body comes only from reqEntity.bodyArgs under BEARER authorization, so any appID or
     * userID must already be in the request entity.
     */
    fun postTransfer(reqEntity: ReqTransfer, response: IEnvelopeCallback<in ResTransferEntity>) {
        Envelope(
            method = Envelope.MethodType.POST,
            endPoint = "/banking/transfer",
            apiVersion = "1.0.0",
            authorization = Envelope.AuthorizationType.BEARER,
            bodyArgs = reqEntity.bodyArgs
        ).enqueue(ResTransferEntity::class.java, response)
    }
}
