/*
 * Recent bank account entry with bank details; isSelected is its only mutable field.
 */
package com.zenrovel.sdk.cashbutton.core.entity.banking

data class BankingRecentlyEntity(
    val bankCode: String,
    val bankName: String,
    val bankIcon: String,
    val imageUrl: String,
    val bankAccountName: String,
    val bankAccountNumber: String,
    var isSelected: Boolean = false
)
