/*
 * Supplies the fixed log text for hiding the button when unauthenticated.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object HideButtonLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> unAuthenticated -> executed -> hide -> button"
    }
}
