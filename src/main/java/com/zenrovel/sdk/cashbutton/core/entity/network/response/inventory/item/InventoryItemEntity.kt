/*
 * Models one inventory item from a network response, using a Joda DateTime for its optional expiry
 * and nesting optional cash or voucher details.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item

import com.zenrovel.sdk.cashbutton.core.entity.base.InventoryItemStatusType
import com.zenrovel.sdk.cashbutton.core.entity.base.InventoryItemType
import org.joda.time.DateTime

/**
 * The expiry, cash and voucher fields default to null, so callers may omit them.
 */
data class InventoryItemEntity(
    val storeID: String,
    val inventoryID: String,
    val itemID: String,
    val isUsed: Boolean,
    val isDisplay: Boolean,
    val expireDateTime: DateTime? = null,
    val name: String,
    val itemType: InventoryItemType,
    val imageUrl: String,
    val status: InventoryItemStatusType,
    val cashEntity: InventoryCashEntity? = null,
    val voucherEntity: InventoryVoucherEntity? = null
)
