/*
 * Holds one parsed cash history row. Every field is fixed except hasMoreFooter, which defaults to
 * false and takes part in data class equality.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item

import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryRelationType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryType
import org.joda.time.DateTime

data class HistoryCashEntity(
    val cash: Int,
    val balance: Int,
    val historyType: CashHistoryType,
    val historyRelationType: CashHistoryRelationType,
    val subject: String,
    val description: String,
    val createDateTime: DateTime?,
    var hasMoreFooter: Boolean = false
)
