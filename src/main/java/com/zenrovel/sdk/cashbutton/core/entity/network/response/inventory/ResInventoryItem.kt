package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory

import com.zenrovel.sdk.cashbutton.core.entity.base.InventoryItemType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item.InventoryCashEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item.InventoryVoucherEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * Parses one inventory item; the voucher or cash detail is filled only for the matching item type,
 * so the other stays null.
 */
class ResInventoryItem : EnvelopeSuccess() {

    lateinit var storeID: String
        private set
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

    /**
     * The lateinit fields are all assigned here, so reading them before makeBody runs throws
     * UninitializedPropertyAccessException.
     */
    override fun makeBody(responseValue: String) {
        JSONObject(responseValue).apply {
            storeID = JSONExtension.toStringValue(this, "storeID")
            inventoryID = JSONExtension.toStringValue(this, "inventoryID")
            itemID = JSONExtension.toStringValue(this, "itemID")
            isUsed = JSONExtension.toBooleanValue(this, "isUsed")
            isDisplay = JSONExtension.toBooleanValue(this, "isDisplay")
            expireDateTime = JSONExtension.toDateTimeValue(this, "expireDateTime")
            name = JSONExtension.toStringValue(this, "name")
            // The numeric "type" field is mapped through InventoryItemType.from, and the branch
            // below depends on that result.
            itemType = InventoryItemType.from(JSONExtension.toIntValue(this, "type"))
            imageUrl = JSONExtension.toStringValue(this, "imageUrl")
            // Only VOUCHER and CASH carry extra fields; any other type leaves both voucherEntity
            // and cashEntity null.
            if (itemType == InventoryItemType.VOUCHER) {
                voucherEntity = InventoryVoucherEntity(
                        description = JSONExtension.toStringValue(this, "description"),
                        usage = JSONExtension.toStringValue(this, "usage"),
                        productID = JSONExtension.toStringValue(this, "productID"),
                        pinNumber = JSONExtension.toStringValue(this, "pinNumber"),
                        voucherUsed = JSONExtension.toBooleanValue(this, "voucherUsed")
                )
            } else if (itemType == InventoryItemType.CASH) {
                cashEntity = InventoryCashEntity(
                        accumulateType = JSONExtension.toIntValue(this, "accumulateType"),
                        amount = JSONExtension.toIntValue(this, "amount"),
                        cashTransactionID = JSONExtension.toStringValue(this, "cashTransactionID")
                )
            }
        }

    }

}
