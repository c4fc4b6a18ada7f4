/*
 * Returns a fixed log message string each time it is invoked as a function.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object CoinTipLog : () -> String {
    override fun invoke(): String {
        return "C-0"
    }
}
