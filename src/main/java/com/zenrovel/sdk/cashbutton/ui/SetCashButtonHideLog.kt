/*
 * Supplies the fixed log text for the layout's setCashButtonHide step.
 */
package com.zenrovel.sdk.cashbutton.ui

internal object SetCashButtonHideLog : () -> String {
    override fun invoke(): String {
        return "CashButtonLayout@setCashButtonHide"
    }
}
