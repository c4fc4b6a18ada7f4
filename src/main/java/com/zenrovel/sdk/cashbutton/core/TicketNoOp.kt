/*
 * Empty () -> Unit completion handler that does nothing when called.
 */
package com.zenrovel.sdk.cashbutton.core

internal object TicketNoOp : () -> Unit {
    override fun invoke() = Unit
}
