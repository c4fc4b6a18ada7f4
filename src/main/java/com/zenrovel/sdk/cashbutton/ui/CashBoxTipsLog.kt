/*
 * Returns a constant log message naming a CashButtonLayout step on every invocation.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object CashBoxTipsLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout@showCashBoxTips"
    }
}
