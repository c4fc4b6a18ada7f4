/*
 * Builds the per-tick log line with the dialog's refresh deadline and whether it has passed, read
 * only when invoked.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

internal class TimerTickLogMessage(private val dialog: FinishPopupDialog) : () -> String {
    override fun invoke(): String {
        return "FinishPopupDialog -> CountDownTimer -> onTick -> finishPopupAdRefreshDateTime ${dialog.refreshDatetime} ${dialog.isExpireRefreshTime()}"
    }
}
