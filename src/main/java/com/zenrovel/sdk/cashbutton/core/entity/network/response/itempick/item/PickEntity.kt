/*
 * Holds one pick category with its items; name alone is var, so it can be changed after parsing
 * while every other field stays fixed.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.itempick.item

import com.zenrovel.sdk.cashbutton.core.entity.base.PickItemListStateType
import com.zenrovel.sdk.cashbutton.core.entity.base.PickItemListType

data class PickEntity(
    val appID: String,
    val categoryID: String,
    val state: PickItemListStateType,
    var name: String,
    val imageUrl: String,
    val type: PickItemListType,
    val items: List<PickItemEntity>
)
