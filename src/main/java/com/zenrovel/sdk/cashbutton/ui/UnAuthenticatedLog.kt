/*
 * Supplies the fixed log text for entering the layout's unauthenticated flow.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object UnAuthenticatedLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> unAuthenticated"
    }
}
