/*
 * Wraps the item pick endpoints and the use-cash category lookup. Each function builds an Envelope
 * and passes it to enqueue with the response class and callback. The read calls use BASIC
 * authorization and send no userID, while postPick uses BEARER and adds userID from
 * AppConstants.Account. The two list calls build their argument map step by step, so optional
 * filters are sent only when given.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.ItemPickType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPick
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPickItem
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPickItems
import com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.ResPickWinners
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import java.util.HashMap

object ApiUseCash {
    fun getPickItem(
        pickItemID: String,
        response: IEnvelopeCallback<ResPickItem>
    ) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/itempick/pickitem",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "pickItemID" to pickItemID
            )
        ).enqueue(ResPickItem::class.java, response)
    }

    fun getPickItems(
        categoryID: String? = null,
        type: ItemPickType? = null,
        response: IEnvelopeCallback<ResPickItems>
    ) {
        // Starts from appID only. The map is typed HashMap<String, Any>, so it cannot hold null
        // values, and each optional filter is added only when it is non-null.
        val params: HashMap<String, Any> = hashMapOf("appID" to CashButtonSetting.appID)
        // Sends the type's value field, not the ItemPickType object. With categoryID = null and a
        // type given, the map ends up holding only appID and type.
        type?.let { params["type"] = it.value }
        categoryID?.let { params["categoryID"] = categoryID }
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/itempick/pickitems",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsBody = params
        ).enqueue(ResPickItems::class.java, response)
    }

    fun getPickWinners(
        pickItemID: String? = null, offset: Int = 0, limit: Int = 50,
        response: IEnvelopeCallback<ResPickWinners>
    ) {
        // offset and limit are always sent and default to 0 and 50, while pickItemID is optional.
        val params: HashMap<String, Any> = hashMapOf(
            "appID" to CashButtonSetting.appID,
            "offset" to offset,
            "limit" to limit
        )
        // Without a pickItemID the request carries no item filter. For example,
        // getPickWinners(response = cb) sends only appID, offset 0 and limit 50.
        pickItemID?.let {
            params["pickItemID"] = it
        }
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/itempick/pick/winner",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsBody = params
        ).enqueue(ResPickWinners::class.java, response)
    }

    /**
     * The only call in this object that uses BEARER authorization and sends a userID. It posts the
     * pick under the current account's userID.
     */
    fun postPick(
        pickItemID: String,
        response: IEnvelopeCallback<ResPick>
    ) {
        Envelope(
            requestMethod = Envelope.MethodType.POST,
            requestUrl = "/itempick/pick",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BEARER,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "pickItemID" to pickItemID
            )
        ).enqueue(ResPick::class.java, response)
    }

    fun getUseCashTabs(response: IEnvelopeCallback<ResVoid>) {
        Envelope(
            requestMethod = Envelope.MethodType.GET,
            requestUrl = "/app/useCategories",
            acceptVersion = "1.0.0",
            authType = Envelope.AuthorizationType.BASIC,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID
            )
        ).enqueue(ResVoid::class.java, response)
    }
}
