/*
 * Supplies the fixed log text for when FinishPopupDialog starts its timer.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

internal object StartTimerLogMessage : () -> String {
    override fun invoke(): String {
        return "FinishPopupDialog -> CountDownTimer -> startTimer"
    }
}
