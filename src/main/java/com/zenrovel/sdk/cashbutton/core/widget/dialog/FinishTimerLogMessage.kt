/*
 * Supplies the fixed log text for when FinishPopupDialog's countdown timer finishes.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

internal object FinishTimerLogMessage : () -> String {
    override fun invoke(): String {
        return "FinishPopupDialog -> CountDownTimer -> onFinish -> 1800000 isExpireMidiationPopAd : "
    }
}
