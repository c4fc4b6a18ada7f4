/*
 * Supplies the fixed log text for an action that is ignored because the button is closed.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object IgnoreCloseLog : () -> String {
    override fun invoke(): String {
        return "Ignore Action 'isCloseCashButton is true'"
    }
}
