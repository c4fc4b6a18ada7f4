/*
 * Parses one inventory item from a JSON object response into read-only properties, filling the
 * common fields first and then at most one type-specific detail object chosen by the parsed item
 * type. makeBody must run before the lateinit properties are read, or Kotlin throws
 * UninitializedPropertyAccessException. voucherEntity and cashEntity stay null unless the type is
 * VOUCHER or CASH respectively.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory

import com.zenrovel.sdk.cashbutton.support.JSONExtension.toBooleanValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toIntValue
import com.zenrovel.sdk.cashbutton.support.JSONExtension.toStringValue
import com.zenrovel.sdk.cashbutton.core.entity.base.InventoryItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item.InventoryCashEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item.InventoryVoucherEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.joda.time.DateTime
import org.json.JSONObject

class ResInventoryItem : EnvelopeSuccess() {

    lateinit var storeID: String
        private set
    /**
     * Unlike the lateinit string fields, inventoryID starts as an empty string, so it can be read
     * without an exception before makeBody runs.
     */
    var inventoryID: String = ""
        private set
    lateinit var itemID: String
        private set
    var isUsed: Boolean = false
        private set
    var isDisplay: Boolean = false
        private set
    var expireDateTime: DateTime? = null
        private set
    lateinit var name: String
        private set
    lateinit var itemType: InventoryItemType
        private set
    lateinit var imageUrl: String
        private set
    var voucherEntity: InventoryVoucherEntity? = null
        private set
    var cashEntity: InventoryCashEntity? = null
        private set

    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            storeID = this.toStringValue("storeID")
            inventoryID = this.toStringValue("inventoryID")
            itemID = this.toStringValue("itemID")
            isUsed = this.toBooleanValue("isUsed")
            isDisplay = this.toBooleanValue("isDisplay")
            expireDateTime = this.toDateTimeValue("expireDateTime")
            name = this.toStringValue("name")
            // The numeric type key decides which detail object is built below, so itemType has to
            // be assigned before the branch that compares it.
            itemType = InventoryItemType.from(this.toIntValue("type"))
            imageUrl = this.toStringValue("imageUrl")
            // Voucher and cash items read different extra keys from the same object. For any other
            // type, neither detail property is assigned, so both stay null on a fresh instance.
            if (itemType == InventoryItemType.VOUCHER) {
                voucherEntity = InventoryVoucherEntity(
                        description = this.toStringValue("description"),
                        usage = this.toStringValue("usage"),
                        productID = this.toStringValue("productID"),
                        pinNumber = this.toStringValue("pinNumber"),
                        voucherUsed = this.toBooleanValue("voucherUsed")
                )
            } else if (itemType == InventoryItemType.CASH) {
                cashEntity = InventoryCashEntity(
                        accumulateType = this.toIntValue("accumulateType"),
                        amount = this.toIntValue("amount"),
                        cashTransactionID = this.toStringValue("cashTransactionID")
                )
            }
        }

    }

}
