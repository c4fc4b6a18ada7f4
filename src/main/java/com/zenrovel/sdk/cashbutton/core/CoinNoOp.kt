/*
 * A callback that accepts an Int amount and does nothing with it.
 */
package com.zenrovel.sdk.cashbutton.core

internal object CoinNoOp : (Int) -> Unit {
    override fun invoke(cash: Int) = onCompleted(cash)

    private fun onCompleted(cash: Int) {
    }
}
