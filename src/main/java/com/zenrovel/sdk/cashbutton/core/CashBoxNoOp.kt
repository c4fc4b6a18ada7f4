/*
 * A no-argument completion callback whose invoke does nothing.
 */
package com.zenrovel.sdk.cashbutton.core

internal object CashBoxNoOp : () -> Unit{
    override fun invoke() = onCompleted()

    private fun onCompleted() {
    }
}
