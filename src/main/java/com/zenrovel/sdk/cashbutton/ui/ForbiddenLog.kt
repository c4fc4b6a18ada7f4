/*
 * Supplies the fixed log text for the layout's forbidden state.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object ForbiddenLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout@forbidden"
    }
}
