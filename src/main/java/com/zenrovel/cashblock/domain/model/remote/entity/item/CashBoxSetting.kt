/*
 * Holds three ticket identifiers, each defaulting to an empty string.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

internal data class CashBoxSetting(
    val ticketBoxID: String = "",
    val touchTicketID: String = "",
    val videoTicketID: String = ""
)
