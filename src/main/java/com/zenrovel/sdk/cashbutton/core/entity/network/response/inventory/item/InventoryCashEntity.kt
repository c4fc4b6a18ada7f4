/*
 * Holds a cash inventory entry's accumulate type, amount and transaction ID.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item

data class InventoryCashEntity(
    val accumulateType: Int,
    val amount: Int,
    val cashTransactionID: String
)
