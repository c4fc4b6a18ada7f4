package com.zenrovel.sdk.cashbutton.core.entity.settings

/**
 * Cash ticket period, limit, position and interval; all four are required.
 */
data class CashTicketSetting(
    val period: Int,
    val limitCount: Int,
    val position: Float,
    val interval: Int
)
