/*
 * Holds one bank entry; isSelected is not filled from the response and starts false.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.item

data class BankItemEntity(
    val bankCode: String,
    val name: String,
    val status: Boolean,
    val imageUrl: String,
    val iconUrl: String,
    var isSelected: Boolean = false
)
