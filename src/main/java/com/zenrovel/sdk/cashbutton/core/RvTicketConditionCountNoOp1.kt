/*
 * Count handler that accepts an Int and ignores it.
 */
package com.zenrovel.sdk.cashbutton.core

internal object RvTicketConditionCountNoOp1 : (Int) -> Unit {
    override fun invoke(count: Int) = Unit
}
