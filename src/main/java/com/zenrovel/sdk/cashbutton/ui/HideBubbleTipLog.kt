/*
 * Supplies the fixed log text for hiding the bubble tip when unauthenticated.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object HideBubbleTipLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> unAuthenticated -> executed -> hide -> bubble tip"
    }
}
