/*
 * Holds one integer ticket balance, which defaults to zero.
 */
package com.zenrovel.cashblock.domain.model.Ticket.entity

internal data class TicketBalanceData(
    val balance: Int = 0
)
