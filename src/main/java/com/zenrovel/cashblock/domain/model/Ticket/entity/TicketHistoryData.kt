/*
 * Holds one ticket history entry: integer codes and amounts, three required text fields, and an
 * optional Joda creation time.
 */
package com.zenrovel.cashblock.domain.model.Ticket.entity

import org.joda.time.DateTime

/**
 * Only title, subject and description have no default, so they must always be passed.
 */
internal data class TicketHistoryData(
    val type: Int = 0,
    val subType: Int = 0,
    val amount: Int = 0,
    val balance: Int = 0,
    val title: String,
    val subject: String,
    val description: String,
    val createDateTime: DateTime? = null
)
