/*
 * Supplies the fixed log text for the step that updates the button's dismiss state.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object DismissUpdateLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout -> updateCashButtonDismiss"
    }
}
