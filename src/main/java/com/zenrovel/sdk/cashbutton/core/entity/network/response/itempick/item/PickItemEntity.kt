/*
 * Holds one pick item; title is the only var, and winDateTime defaults to null, making it the only
 * parameter that may be omitted.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item

import org.joda.time.DateTime

data class PickItemEntity(
    val pickItemID: String,
    var title: String,
    val imageUrl: String,
    val amount: Int,
    val promotionAmount: Int,
    val brandName: String,
    val nickname: String,
    val entryCount: Int,
    val winDateTime: DateTime? = null,
    val absolute: Boolean,
    val extendedData: String
)
