/*
 * Holds one exchange item's fields as mutable properties, each defaulting to an empty string or
 * zero so an instance can be built with no arguments.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.naverpay.item

data class ExchangeItemEntity(
    var exchangeItemID: String = "",
    var appID: String = "",
    var title: String = "",
    var state: Int = 0,
    var isTest: Int = 0,
    var imageUrl: String = "",
    var description: String = "",
    var useAmount: Int = 0,
    var exchangeAmount: Int = 0,
    var createDateTime: String = "",
    var lastUpdateDateTime: String = "",
    var bgResId: Int = 0
)
