/*
 * Supplies the fixed log text for hiding the popups when unauthenticated.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object HidePopupsLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> unAuthenticated -> executed -> hide -> popups"
    }
}
