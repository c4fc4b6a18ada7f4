/*
 * Carries one offer wall entry's display data, every field defaulting to empty or zero.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dashboard

data class DashboardOfferWallItemEntity(
    val itemID: String = "",
    val title: String = "",
    val amount: Int = 0,
    val imageUrl: String = "",
    val actionName: String = "",
    val actionBGColor: String = ""
)
