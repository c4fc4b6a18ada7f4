/*
 * Count handler that accepts an Int and ignores it.
 */
package com.zenrovel.sdk.cashbutton.core

internal object TicketConditionCountNoOp2 : (Int) -> Unit {
    override fun invoke(count: Int) = Unit
}
