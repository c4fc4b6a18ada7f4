/*
 * A no-argument success callback whose invoke does nothing.
 */
package com.zenrovel.sdk.cashbutton.core

internal object CashMoreNoOp : () -> Unit {
    override fun invoke() = onCompleted()

    private fun onCompleted() {
    }
}
