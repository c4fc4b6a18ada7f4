/*
 * Supplies the fixed log text for hiding the dock when unauthenticated.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object HideDockLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> unAuthenticated -> executed -> hide -> dock"
    }
}
