/*
 * Pairs an induce period in seconds with a ticket count; both have defaults.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class NotificationSetting(
    val inducePeriodSec: Int = 2_592_000, // (1일: 86400, 1주일: 604800, 1달: 2592000)
    val induceTicketCount: Int = 5
)
