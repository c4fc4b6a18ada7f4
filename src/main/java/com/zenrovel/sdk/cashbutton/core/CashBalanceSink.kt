/*
 * A (balance, isInspectionRequired) callback that accepts both values and does nothing with them.
 */
package com.zenrovel.sdk.cashbutton.core

internal object CashBalanceSink : (Int, Boolean) -> Unit {
    override fun invoke(balance: Int, isInspectionRequired: Boolean) = onCompleted(balance, isInspectionRequired)

    private fun onCompleted(balance: Int, isInspectionRequired: Boolean) {
    }
}
