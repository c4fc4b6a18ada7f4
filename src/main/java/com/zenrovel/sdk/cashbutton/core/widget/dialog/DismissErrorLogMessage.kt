/*
 * Builds the log text for a failed LoadingDialog dismiss, including the thrown error.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

internal class DismissErrorLogMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String {
        return "LoadingDialog@dismiss::exception '$error'"
    }
}
