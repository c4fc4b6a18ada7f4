/*
 * Covers inventory item, ticket and item-use calls. Each function builds a bearer-authorized
 * Envelope and enqueues it with the reply class and the caller's callback; calls that return no
 * payload use ResVoid. Most bodies carry CashButtonSetting.appID and AppConstants.Account.userID,
 * read when the function runs, plus an item or store id. getTouchTicketUser differs and sends only
 * giveType. The functions keep no state, so any sequencing between calls is left to the callers.
 */
package com.zenrovel.sdk.cashbutton.core.repository.remote

import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.network.response.ResVoid
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResInventoryItem
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResInventoryItems
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTicket
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTicketCount
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.ResTouchTicketUser
import com.zenrovel.sdk.cashbutton.core.network.Envelope
import com.zenrovel.sdk.cashbutton.core.network.Envelope.AuthorizationType
import com.zenrovel.sdk.cashbutton.core.network.Envelope.MethodType
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback

object ApiInventory {
    /**
     * Looks up one item by storeID for the current user and expects ResInventoryItem back.
     */
    fun getItem(
        storeID: String,
        response: IEnvelopeCallback<in ResInventoryItem>,
    ) {
        Envelope(
            requestMethod = MethodType.GET,
            requestUrl = "/inventory/item",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "storeID" to storeID
            )
        ).enqueue(ResInventoryItem::class.java, response)
    }

    /**
     * type is sent as the string "1", whereas giveType elsewhere in this object is sent as an Int.
     */
    fun getItems(
        response: IEnvelopeCallback<in ResInventoryItems>,
    ) {
        Envelope(
            requestMethod = MethodType.GET,
            requestUrl = "/inventory/items",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "type" to "1",
            )
        ).enqueue(ResInventoryItems::class.java, response)
    }

    /**
     * giveType defaults to 1. Because response follows it, skipping giveType means passing
     * response by name or, if its type allows, as a trailing lambda.
     */
    fun getTicket(
        itemID: String,
        giveType: Int = 1,
        response: IEnvelopeCallback<in ResTicket>,
    ) {
        Envelope(
            requestMethod = MethodType.GET, requestUrl = "/inventory/item/ticket", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "itemID" to itemID,
                "giveType" to giveType
            )
        ).enqueue(ResTicket::class.java, response)
    }

    /**
     * The itemID array is flattened into one comma-separated string under the key itemIDs. For
     * example, arrayOf("a1", "b2") becomes "a1,b2", and a single id is sent with no comma.
     */
    fun getTicketCount(
        itemID: Array<String>,
        response: IEnvelopeCallback<in ResTicketCount>,
    ) {
        Envelope(
            requestMethod = MethodType.GET, requestUrl = "/inventory/item/ticket/count", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "itemIDs" to itemID.joinToString(","),
            )
        ).enqueue(ResTicketCount::class.java, response)
    }

    fun getTouchTicketUser(
        response: IEnvelopeCallback<in ResTouchTicketUser>,
    ) {
        // The body holds only giveType, fixed at 1; no appID or userID is added.
        Envelope(
            requestMethod = MethodType.GET,
            requestUrl = "/inventory/item/ticket/ads",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf("giveType" to 1)
        ).enqueue(ResTouchTicketUser::class.java, response)
    }

    /**
     * Uses the same path and body as getTicket but is sent as a POST with a ResVoid reply.
     * giveType defaults to 1 here too, with the same effect on positional calls.
     */
    fun postTicket(
        itemID: String,
        giveType: Int = 1,
        response: IEnvelopeCallback<in ResVoid>,
    ) {
        Envelope(
            requestMethod = MethodType.POST, requestUrl = "/inventory/item/ticket", acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "itemID" to itemID,
                "giveType" to giveType
            )
        ).enqueue(ResVoid::class.java, response)
    }

    // PUT ----------------------------------------------------
    fun putItemUse(
        storeID: String,
        response: IEnvelopeCallback<in ResVoid>,
    ) {
        // Sends appID, userID and storeID with PUT and expects only ResVoid back.
        Envelope(
            requestMethod = MethodType.PUT,
            requestUrl = "/inventory/item/use",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "storeID" to storeID
            )
        ).enqueue(ResVoid::class.java, response)
    }

    /**
     * Sends a body identical to putItemUse's; only the path differs, with /complete appended.
     */
    fun putItemUseComplete(
        storeID: String,
        response: IEnvelopeCallback<in ResVoid>,
    ) {
        Envelope(
            requestMethod = MethodType.PUT,
            requestUrl = "/inventory/item/use/complete",
            acceptVersion = "1.0.0",
            authType = AuthorizationType.BEARER,
            argsHeader = null,
            argsBody = hashMapOf(
                "appID" to CashButtonSetting.appID,
                "userID" to AppConstants.Account.userID,
                "storeID" to storeID
            )
        ).enqueue(ResVoid::class.java, response)
    }

}
