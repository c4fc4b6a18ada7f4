/*
 * Supplies the fixed log text for when FinishPopupDialog stops its timer.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

internal object StopTimerLogMessage : () -> String {
    override fun invoke(): String {
        return "FinishPopupDialog -> CountDownTimer -> stopTimer"
    }
}
