/*
 * Holds a voucher's description, usage text, product ID, PIN and used flag.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.inventory.item

data class InventoryVoucherEntity(
    val description: String,
    val usage: String,
    val productID: String,
    val pinNumber: String,
    val voucherUsed: Boolean
)
