/*
 * Supplies the fixed log text for the handler step of the unauthenticated flow.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object HandlerLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> unAuthenticated -> executed -> handler"
    }
}
